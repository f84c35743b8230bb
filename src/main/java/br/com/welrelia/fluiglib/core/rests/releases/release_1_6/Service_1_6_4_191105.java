/*
 * Requests the initial logged-in information from the user REST path as a GET and stores the JSON
 * object text on the returned sdk.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_6;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;

public class Service_1_6_4_191105 extends Service_1_6 {

    @Override
    public ConsumerSDK getInititalLoggedInformation(Context context) throws Exception {
        ConsumerSDK sdk = new ConsumerSDK(context);

        // The last path segment lists three names, comma-separated, in a single segment.
        sdk.setUrlFull(sdk.getHost() + "/mobile/api/rest/user/getInititalLoggedInformation/startScreen,enableDocumentSecurityOnMobile,editableProfile");
        sdk.setMethodHttpType(MethodHttpType.GET);

        // There is no session check or token step, so the request relies on the sdk's own host and
        // state.
        String payload = CacheManager.getDataJSONObject(sdk);
        sdk.setReturnJson(payload);

        return sdk;
    }

}
