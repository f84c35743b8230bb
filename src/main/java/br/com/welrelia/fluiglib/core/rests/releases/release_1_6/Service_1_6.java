/*
 * Fetches a document's download URL with a GET to a path that ends in the document id. It returns
 * the response text from CacheManager.getData directly instead of an sdk.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_6;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_5.Service_1_5_13;
import br.com.welrelia.fluiglib.core.utils.Functions;

public class Service_1_6 extends Service_1_5_13 {

    @Override
    public String getDownloadURL(Context context, String documentId) throws Exception {
        Functions.sessionExpired(context);

        String loc = "/api/public/2.0/documents/getDownloadURL/";
        // The id is appended as given; documentId 42 gives
        // /api/public/2.0/documents/getDownloadURL/42.
        loc       += documentId;

        ConsumerSDK consumerSDK = new ConsumerSDK(context);

        consumerSDK.setUrlFull(consumerSDK.getHost() + loc);
        consumerSDK.setMethodHttpType(MethodHttpType.GET);

        String json = CacheManager.getData(consumerSDK);

        return json;
    }

}
