/*
 * Overrides getInititalLoggedInformation again and points it back at the user path used by
 * Service_1_6_4_191105. Subclasses of this class therefore do not call the messenger path set in
 * Service_1_6_5.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_6;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;

public class Service_1_6_5_191105 extends Service_1_6_5 {

    @Override
    public ConsumerSDK getInititalLoggedInformation(Context context) throws Exception {
        ConsumerSDK sdk = new ConsumerSDK(context);

        // This string matches the one in Service_1_6_4_191105 character for character.
        sdk.setUrlFull(sdk.getHost() + "/mobile/api/rest/user/getInititalLoggedInformation/startScreen,enableDocumentSecurityOnMobile,editableProfile");
        sdk.setMethodHttpType(MethodHttpType.GET);

        String payload = CacheManager.getDataJSONObject(sdk);
        sdk.setReturnJson(payload);

        return sdk;
    }

}
