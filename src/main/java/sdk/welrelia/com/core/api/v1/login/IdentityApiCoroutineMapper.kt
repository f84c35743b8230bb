/*
 * Exposes the identity and server login calls as coroutine Deferred results. Each method except
 * the last asks the shared Retrofit factory for coroutine mode, sets a base URL, calls build(),
 * creates the IdentityApiCoroutineDefinition service and returns that service's Deferred without
 * awaiting it, so the caller decides when to await the result. Calls to the central identity
 * service use URL_IDENTITY, while the version, access-token and current-user calls use the
 * serverUrl the caller passes. JWT renewal is handed to RenewJwtTokenExecution instead of the
 * factory, and no state is kept between calls.
 */
package sdk.welrelia.com.core.api.v1.login

import kotlinx.coroutines.Deferred
import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.CompaniesCountReturn
import sdk.welrelia.com.core.api.v1.model.CompanyInformationReturn
import sdk.welrelia.com.core.api.v1.model.JwtReturn
import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.api.v1.rest.RenewJwtTokenExecution
import sdk.welrelia.com.core.rest.RetrofitFactory
import sdk.welrelia.com.core.rest.RetrofitFactory.Companion.getRetrofitFactory
import sdk.welrelia.com.core.utils.URL_IDENTITY

/**
 * Every method sets its base URL right before build(), so a request never depends on the URL an
 * earlier call used.
 */
class IdentityApiCoroutineMapper {

    fun getCompaniesCount(email: String): Deferred<CompaniesCountReturn> {
        return getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE)
            .apply {
                baseUrl(URL_IDENTITY)
            }.build()
            .create(IdentityApiCoroutineDefinition::class.java).getCompaniesCount(email)
    }

    fun getApplicationsUrl(applicationType: String, login: String, password: String): Deferred<List<CompanyInformationReturn>> {
        return getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE)
            .apply {
                baseUrl(URL_IDENTITY)
            }.build()
            .create(IdentityApiCoroutineDefinition::class.java).getApplicationsUrl(applicationType, login, password)
    }

    /**
     * Both getTokenIdentity overloads use URL_IDENTITY and differ only in what they send. This one
     * forwards the username, password, domain and origin application.
     */
    fun getTokenIdentity(grantType: String, username: String, password: String, domain: String, originApplication: String): Deferred<TokenIdentityReturn> {
        return getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE)
            .apply {
                baseUrl(URL_IDENTITY)
            }.build()
            .create(IdentityApiCoroutineDefinition::class.java).getTokenIdentity(grantType, username, password, domain, originApplication)
    }

    /**
     * This overload forwards an MFA token and a TOTP code instead of account credentials.
     */
    fun getTokenIdentity(grantType: String, mfaToken: String, totpToken: String): Deferred<TokenIdentityReturn> {
        return getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE)
            .apply {
                baseUrl(URL_IDENTITY)
            }.build()
            .create(IdentityApiCoroutineDefinition::class.java).getTokenIdentity(grantType, mfaToken, totpToken)
    }

    /**
     * serverUrl is used twice: once as the base URL the request resolves against and again as an
     * argument of the service method.
     */
    fun getVersionServer(serverUrl: String): Deferred<VersionServiceReturn>{
        return getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE)
            .apply {
                baseUrl(serverUrl)
            }.build()
            .create(IdentityApiCoroutineDefinition::class.java).getVersionServer(serverUrl)
    }

    /**
     * The five nullable credential arguments are passed through unchanged, so the caller chooses
     * which set to fill.
     */
    fun getAccessToken(serverUrl: String, consumerKey: String, idmAccessToken: String?, idpCompanyID: String?, idmURL: String?, login: String?, password: String?): Deferred<AccessTokenReturn> {
        return getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE)
            .apply {
                baseUrl(serverUrl)
            }.build()
            .create(IdentityApiCoroutineDefinition::class.java).getAccessToken(serverUrl, consumerKey, idmAccessToken, idpCompanyID, idmURL, login, password)
    }

    fun getCurrentUser(serverUrl: String, token: String, currentUser: Boolean, vararg expand: String): Deferred<PaginatedItemUsersVO> {
        return getRetrofitFactory(RetrofitFactory.Companion.ApiType.COROUTINE)
            .apply {
                baseUrl(serverUrl)
            }.build()
            .create(IdentityApiCoroutineDefinition::class.java).getCurrentUser(serverUrl, token, currentUser, *expand)
    }

    /**
     * Bypasses the Retrofit factory and delegates to RenewJwtTokenExecution with the same five
     * arguments in the same order.
     */
    fun getJwtTokenDeferred(urlConnection: String, consumerKey: String, consumerSecret: String, accessToken: String, privateToken: String): Deferred<JwtReturn> {
        return RenewJwtTokenExecution.getJwtTokenDeferred( urlConnection, consumerKey, consumerSecret, accessToken, privateToken)
    }
}
