/*
 * Builds and runs the dataset journaling request for one dataset, paging by start record and row
 * count, and reports two feature flags as on. getDatasetJournaling checks the session, attaches
 * tokens from the given server information, and sets up a gzip GET with query parameters. The
 * caller's MethodType then picks which CacheManager read fetches the JSON array, and that text is
 * stored on the returned sdk.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_5;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.utils.ConstantsLibrary;
import br.com.welrelia.fluiglib.core.utils.Functions;

public class Service_1_5_5 extends Service_1_5_2 {

    @Override
    public ConsumerSDK getDatasetJournaling(Context context, ServerInformation serverInformation, MethodType methodType, String datasetID, long startRecord, int numberOfRows)  throws Exception {
        // The session check runs first, before any request object exists.
        Functions.sessionExpired(context);
        ConsumerSDK sdk = new ConsumerSDK(context);

        // The returned consumer replaces sdk, so every later setter acts on the object that
        // carries the tokens.
        sdk = Functions.getConsumerWithTokens(sdk, serverInformation);

        sdk.setMethodHttpType(MethodHttpType.GET);
        sdk.setUrlFull(sdk.getHost() + "/api/public/ecm/dataset/datasetJournaling");
        sdk.setCacheTime(ConstantsLibrary.CACHE_TIME);
        sdk.AddParam("datasetId", datasetID);
        // Numbers are sent as text; startRecord 100 with numberOfRows 50 gives startRecord=100 and
        // numberOfRows=50.
        sdk.AddParam("startRecord", "" + startRecord);
        sdk.AddParam("numberOfRows", "" + numberOfRows);

        sdk.setUseGZipEncoding(true);

        String json = "";
        // Null switches the sdk's cache flag on and leaves the choice to getDataJSONArray.
        // CACHE_TIME passes an extra true to the server read. A methodType matching none of the
        // branches leaves json as the empty string on the returned sdk.
        if (methodType == null) {
            sdk.setUseCache(true);
            json = CacheManager.getDataJSONArray(sdk);
        } else if (methodType.equals(MethodType.CACHE_YES)) {
            json = CacheManager.getDataJSONArrayCache(sdk);
        } else if (methodType.equals(MethodType.CACHE_TIME)) {
            json = CacheManager.getDataJSONArrayServer(sdk, false, true);
        }else if (methodType.equals(MethodType.CACHE_NO)) {
            json = CacheManager.getDataJSONArrayServer(sdk, true);
        }

        sdk.setReturnJson(json);

        return sdk;
    }

    @Override
    public Boolean isCommunityPermissionsAvailable() { return true; }

    @Override
    public boolean isEnabledRichPost() { return true; }

}
