/*
 * Implements LoginDataSource by handing each call to one IdentityApiCoroutineExecution and
 * returning its result unchanged. The only work done here is turning the optional ApplicationType
 * into the string form the execution takes. Each override's return type is inferred from the
 * execution method it calls, so a change there must still match what LoginDataSource declares.
 * Like the local source, it is one shared instance reached through getInstance.
 */
package sdk.welrelia.com.core.login.source

import sdk.welrelia.com.core.api.v1.login.IdentityApiCoroutineExecution
import sdk.welrelia.com.core.pojos.internal.ApplicationType

/**
 * Makes each login call over the network, to the identity service or to the server, through
 * IdentityApiCoroutineExecution.
 */
class RemoteLoginRepository private constructor() : LoginDataSource {

    companion object {

        /**
         * Null until the first getInstance call, and set exactly once after that.
         */
        private var instance: RemoteLoginRepository? = null

        /**
         * This is the same double check as the local repository: the inner test under the lock
         * keeps racing first calls from building two repositories.
         */
        @JvmStatic
        fun getInstance(): RemoteLoginRepository =
            instance ?: synchronized(RemoteLoginRepository::class.java) {
                instance ?: RemoteLoginRepository().also { instance = it }
            }
    }

    /**
     * Created with the repository, so every call made through the shared instance uses this one
     * execution object.
     */
    private val execution = IdentityApiCoroutineExecution()

    override suspend fun getCompaniesCount(email: String) = execution.getCompaniesCount(email)

    // Without an application type the execution's default one is sent.
    override suspend fun getApplicationsUrl(email: String, password: String, applicationType: ApplicationType?) =
        if (applicationType == null) execution.getApplicationsUrl(login = email, password = password)
        else execution.getApplicationsUrl(applicationType.toString(), email, password)

    /**
     * Unlike getApplicationsUrl, a null type is not left out here. It is sent as an empty
     * originApplication string.
     */
    override suspend fun getTokenIdentity(username: String, password: String, domain: String, applicationType: ApplicationType?) =
        execution.getTokenIdentity(username = username, password = password, domain = domain,
            originApplication = applicationType?.toString() ?: "")

    /**
     * The named arguments select the execution's overload that takes the MFA token and the TOTP
     * token.
     */
    override suspend fun getTokenIdentity(mfaToken: String, totpToken: String) =
        execution.getTokenIdentity(mfaToken = mfaToken, totpToken = totpToken)

    override suspend fun getVersionServer(urlServer: String) = execution.getVersionServer(urlServer)

    /**
     * Each nullable argument is passed on as is and in the same order. Which of them the execution
     * needs is decided there, not here.
     */
    override suspend fun getAccessToken(serverUrl: String, consumer: String, idmAccessToken: String?, idpCompanyID: String?,
                                        idmURL: String?, login: String?, password: String?) =
        execution.getAccessToken(serverUrl, consumer, idmAccessToken, idpCompanyID, idmURL, login, password)

    /**
     * The expands array is passed on as the same array object, not a copy.
     */
    override suspend fun getCurrentUser(urlServer: String, authorization: String, useFuigRegisteredUser: Boolean,
                                        expands: Array<String>) =
        execution.getCurrentUser(urlServer, authorization, useFuigRegisteredUser, expands)

    override suspend fun getJwtOauth(urlServer: String, consumerKey: String, consumerSecret: String, token: String,
                                     tokenSecret: String) =
        execution.getJwtOauth(urlServer, consumerKey, consumerSecret, token, tokenSecret)
}
