/*
 * Keeps the request shape of Service_1_6_4_191105.getInititalLoggedInformation but sends the GET
 * to the messenger path instead of the user path. The JSON object text is stored on the returned
 * sdk.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_6;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;

public class Service_1_6_5 extends Service_1_6_4_191105 {

    @Override
    public ConsumerSDK getInititalLoggedInformation(Context context) throws Exception {
        ConsumerSDK sdk = new ConsumerSDK(context);

        // Only the segment after /rest/ differs from the parent; the same three names follow the
        // final slash.
        sdk.setUrlFull(sdk.getHost() + "/mobile/api/rest/messenger/getInititalLoggedInformation/startScreen,enableDocumentSecurityOnMobile,editableProfile");
        sdk.setMethodHttpType(MethodHttpType.GET);

        String payload = CacheManager.getDataJSONObject(sdk);
        sdk.setReturnJson(payload);

        return sdk;
    }

}
