/*
 * Lists community pages whose name matches a filter, optionally only mobile ones. After a session
 * check it builds a GET on the sdk's host with three query parameters. The MethodType picks the
 * CacheManager read, and the sdk is returned holding the JSON text.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_5;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.utils.Functions;

public class Service_1_5_7 extends Service_1_5_5 {

    @Override
    public ConsumerSDK findPageWithCode(Context context, MethodType methodType, String filterPage, boolean onlyMobile)  throws Exception {
        Functions.sessionExpired(context);
        // No server information is taken here, so no tokens are attached; the host comes from the
        // sdk itself.
        ConsumerSDK consumerSDK = new ConsumerSDK(context);

        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.setUrlFull(consumerSDK.getHost() + "/api/public/social/community/listPagesWithComunities");

        String json = "";

        consumerSDK.AddParam("isMobile", "" + onlyMobile);
        consumerSDK.AddParam("filter", filterPage);
        // internalPages is sent as true whatever the arguments are.
        consumerSDK.AddParam("internalPages", "" + true);

        if (methodType == null) {
            consumerSDK.setUseCache(true);
            json = CacheManager.getDataJSONArray(consumerSDK);
        } else if (methodType.equals(MethodType.CACHE_YES)) {
            json = CacheManager.getDataJSONArrayCache(consumerSDK);
        } else if (methodType.equals(MethodType.CACHE_TIME)) {
            // CACHE_TIME uses the two-argument server read with false and CACHE_NO passes true.
            // Null and unmatched values behave as in getDatasetJournaling.
            json = CacheManager.getDataJSONArrayServer(consumerSDK, false);
        } else if (methodType.equals(MethodType.CACHE_NO)) {
            json = CacheManager.getDataJSONArrayServer(consumerSDK, true);
        }

        consumerSDK.setReturnJson(json);

        return consumerSDK;
    }

}
