/*
 * Runs an advanced search as a POST whose body is a JSON-serialised SearchObjectParam, restricted
 * to document and post results ordered by relevance. Tokens come from the server information. The
 * raw response text from CacheManager.getData is stored on the returned sdk.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_5;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.fluiglib.core.rests.json.SearchObjectParam;
import br.com.welrelia.fluiglib.core.utils.Functions;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Service_1_5_9 extends Service_1_5_7 {

    @Override
    public ConsumerSDK searchGeneral(Context context, ServerInformation serverInformation, String userCode, String pattern, String limit, String offset) throws Exception {
        ConsumerSDK sdk = new ConsumerSDK(context);

        sdk = Functions.getConsumerWithTokens(sdk, serverInformation);

        sdk.setMethodHttpType(MethodHttpType.POST_);
        sdk.setUrlFull(sdk.getHost() + "/api/public/search/advanced");

        // Limit and offset pass through unchanged as strings; userCode is stored as the search
        // type.
        SearchObjectParam param = new SearchObjectParam();
        param.setLimit(limit);
        param.setOffset(offset);
        param.setPattern(pattern);
        param.setSearchType(userCode);

        // The order of adding sets the order of the types array in the JSON body: DOCUMENT, then
        // POST.
        ArrayList<String> listTypes = new ArrayList<>();
        listTypes.add("DOCUMENT");
        listTypes.add("POST");

        param.setTypes(listTypes);
        param.setOrdering("RELEVANT");

        Gson gsonEnabled = new Gson();

        // Gson serialises against the declared class, and getBytes uses the platform default
        // charset, which is UTF-8 on Android.
        sdk.AddBinaryBodyParam(gsonEnabled.toJson(param, SearchObjectParam.class).getBytes());

        sdk.setReturnJson(CacheManager.getData(sdk));

        return sdk;
    }
}
