/*
 * Adds use-policy term handling: a flag marking terms as enabled, server checks for whether terms
 * are on and whether the user has accepted them, a listing of the current term documents, and an
 * accept call. Each network method checks the session first, builds a request on the sdk's host
 * and reads through CacheManager. getDownloadURL repeats the Service_1_6 request.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_7;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_6.Service_1_6_5_191105;
import br.com.welrelia.fluiglib.core.utils.Functions;

public class Service_1_7_0 extends Service_1_6_5_191105 {
    @Override
    public Boolean userTermsEnable() { return true; }

    @Override
    public boolean userTermsNeeded(Context context) throws Exception {
        Functions.sessionExpired(context);
        ConsumerSDK consumerSDK = new ConsumerSDK(context);

        consumerSDK.setUrlFull(consumerSDK.getHost() + "/usepolicyapi/api/rest/usepolicy/is/enabled");

        consumerSDK.setMethodHttpType(MethodHttpType.GET);

        // The response is read as a boolean, so the result is the server's answer itself.
        return CacheManager.getDataBoolean(consumerSDK);

    }

    @Override
    public boolean userHasAccepted(Context context) throws Exception {
        Functions.sessionExpired(context);
        ConsumerSDK consumerSDK = new ConsumerSDK(context);

        consumerSDK.setUrlFull(consumerSDK.getHost() + "/usepolicyapi/api/rest/usepolicy/has/accepted");
        consumerSDK.setMethodHttpType(MethodHttpType.GET);

        return CacheManager.getDataBoolean(consumerSDK);
    }

    @Override
    public ConsumerSDK listDocumentsTerms(Context context) throws Exception {
        Functions.sessionExpired(context);
        ConsumerSDK consumerSDK = new ConsumerSDK(context);

        consumerSDK.setMethodHttpType(MethodHttpType.GET);
        consumerSDK.setUrlFull(consumerSDK.getHost() + "/usepolicyapi/api/rest/usepolicy/find/current");

        // This read always uses the server call with true, so the listing takes no MethodType
        // cache choice.
        String json = CacheManager.getDataJSONArrayServer(consumerSDK, true);

        consumerSDK.setReturnJson(json);

        return consumerSDK;
    }

    /**
     * Same request as Service_1_6.getDownloadURL: a GET on the path plus documentId, returning the
     * raw response text.
     */
    @Override
    public String getDownloadURL(Context context, String documentId) throws Exception {
        Functions.sessionExpired(context);

        String loc = "/api/public/2.0/documents/getDownloadURL/";
        loc       += documentId;

        ConsumerSDK consumerSDK = new ConsumerSDK(context);

        consumerSDK.setUrlFull(consumerSDK.getHost() + loc);
        consumerSDK.setMethodHttpType(MethodHttpType.GET);

        String json = CacheManager.getData(consumerSDK);

        return json;
    }

    @Override
    public void acceptConsentTerms(Context context) throws Exception {
        Functions.sessionExpired(context);
        ConsumerSDK consumerSDK = new ConsumerSDK(context);

        consumerSDK.setUrlFull(consumerSDK.getHost() + "/usepolicyapi/api/rest/usepolicy/accept");
        consumerSDK.setMethodHttpType(MethodHttpType.POST);
        // A form content type is set although no parameters are added.
        consumerSDK.setContentType("application/x-www-form-urlencoded; charset=\"UTF-8\"");

        // The boolean from getDataBoolean is not used, so callers get no value back from this
        // method.
        CacheManager.getDataBoolean(consumerSDK);
    }
}
