/*
 * Implements the Retrofit login contract by delegation. Each override calls getRetrofitFactory
 * without an api type, sets the base URL, creates a proxy of IdentityApiRetrofitDefinition and
 * passes its own arguments to the same method. The returned Call has not run yet, so the caller
 * chooses execute or enqueue, and a Call can run only once. Identity calls use URL_IDENTITY;
 * version, access-token, current-user and logout use the given serverUrl. Overrides inherit the
 * interface defaults, so callers of this class can still omit grantType, applicationType,
 * consumerKey, currentUser or expand.
 */
package sdk.welrelia.com.core.api.v1.login

import retrofit2.Call
import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.CompaniesCountReturn
import sdk.welrelia.com.core.api.v1.model.CompanyInformationReturn
import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.rest.RetrofitFactory.Companion.getRetrofitFactory
import sdk.welrelia.com.core.utils.URL_IDENTITY

/**
 * Implements the same interface it proxies, so each override is a thin pass-through with no state
 * between calls.
 */
class IdentityApiRetrofitExecution: IdentityApiRetrofitDefinition {

    override fun getCompaniesCount(email: String): Call<CompaniesCountReturn> {
        return getRetrofitFactory()
            .apply {
                baseUrl(URL_IDENTITY)
            }.build()
            .create(IdentityApiRetrofitDefinition::class.java).getCompaniesCount(email)
    }

    override fun getApplicationsUrl(applicationType: String?, login: String, password: String): Call<List<CompanyInformationReturn>> {
        return getRetrofitFactory()
            .apply {
                baseUrl(URL_IDENTITY)
            }.build()
            .create(IdentityApiRetrofitDefinition::class.java).getApplicationsUrl(applicationType, login, password)
    }

    /**
     * The fifth parameter, named applicationType here, fills the originApplication query parameter
     * of the interface method.
     */
    override fun getTokenIdentity(grantType: String, username: String, password: String, domain: String, applicationType: String): Call<TokenIdentityReturn> {
        return getRetrofitFactory()
            .apply {
                baseUrl(URL_IDENTITY)
            }.build()
            .create(IdentityApiRetrofitDefinition::class.java).getTokenIdentity(grantType, username, password, domain, applicationType)
    }

    override fun getTokenIdentity(grantType: String, mfaToken: String, totpToken: String): Call<TokenIdentityReturn> {
        return getRetrofitFactory()
            .apply {
                baseUrl(URL_IDENTITY)
            }.build()
            .create(IdentityApiRetrofitDefinition::class.java).getTokenIdentity(grantType, mfaToken, totpToken)
    }

    /**
     * serverUrl serves both as the base URL and as the value of the baseUrl header.
     */
    override fun getVersionServer(serverUrl: String): Call<VersionServiceReturn>?{
        return getRetrofitFactory()
            .apply {
                baseUrl(serverUrl)
            }.build()
            .create(IdentityApiRetrofitDefinition::class.java).getVersionServer(serverUrl)
    }

    /**
     * Null credential arguments reach the proxy unchanged, and Retrofit leaves those fields out of
     * the form body.
     */
    override fun getAccessToken(serverUrl: String, consumerKey: String, idmAccessToken: String?, idpCompanyID: String?, idmURL: String?, login: String?, password: String?): Call<AccessTokenReturn>? {
        return getRetrofitFactory()
            .apply {
                baseUrl(serverUrl)
            }.build()
            .create(IdentityApiRetrofitDefinition::class.java).getAccessToken(serverUrl, consumerKey, idmAccessToken, idpCompanyID, idmURL, login, password)
    }

    /**
     * expand is spread back into the proxy call, so each element becomes its own expand query
     * parameter; with the inherited default the query carries expand=serverInfoDTO and
     * expand=tenantInfoDTO.
     */
    override fun getCurrentUser(serverUrl: String, token: String, currentUser: Boolean, vararg expand: String): Call<PaginatedItemUsersVO>? {
        return getRetrofitFactory()
            .apply {
                baseUrl(serverUrl)
            }.build()
            .create(IdentityApiRetrofitDefinition::class.java).getCurrentUser(serverUrl, token, currentUser, *expand)
    }

    /**
     * Unlike the other calls, logout sends the token as an Authorization header and the consumer
     * key as a query parameter named token.
     */
    override fun logout(serverUrl: String, token: String, consumerKey: String): Call<Boolean>? {
        return getRetrofitFactory()
            .apply {
                baseUrl(serverUrl)
            }.build()
            .create(IdentityApiRetrofitDefinition::class.java).logout(serverUrl, token, consumerKey)
    }
}
