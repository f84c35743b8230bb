/*
 * Implements LoginDataSource with a local source that never has data to give: each of its eight
 * overrides returns a failed ApiResponse built by one private helper, so a caller gets an error
 * result back rather than an exception. The private constructor leaves getInstance as the only way
 * in, and it creates one shared instance on the first call and reuses it afterwards.
 */
package sdk.welrelia.com.core.login.source

import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.CompaniesCountReturn
import sdk.welrelia.com.core.api.v1.model.CompanyInformationReturn
import sdk.welrelia.com.core.api.v1.model.JwtReturn
import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.pojos.internal.ApplicationType
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * The device keeps no copy of what these calls return: every answer comes from the identity
 * service or the server, so each call here fails with INFORMATION_NOT_AVAILABLE.
 */
class LocalLoginRepository private constructor() : LoginDataSource {

    companion object {

        /**
         * Null until the first getInstance call, and set exactly once after that.
         */
        private var instance: LocalLoginRepository? = null

        /**
         * The field is read once without the lock and again inside it. Two threads racing on the
         * first call therefore build one instance, because the second thread finds the field
         * already set when it gets the lock.
         */
        @JvmStatic
        fun getInstance(): LocalLoginRepository =
            instance ?: synchronized(LocalLoginRepository::class.java) {
                instance ?: LocalLoginRepository().also { instance = it }
            }
    }

    /**
     * T is only the success type the caller's signature promises, and no value of it is ever made,
     * so one helper serves every return type. The message names the call: getVersionServer gives
     * "getVersionServer is only answered remotely".
     */
    private fun <T> notAvailable(call: String): ApiResponse<T> = ApiResponse.failure(
        WelreliaException.createWelreliaException(
            message = "$call is only answered remotely",
            errorType = WelreliaException.WelreliaErrorType.INFORMATION_NOT_AVAILABLE
        )
    )

    /**
     * All arguments are ignored, so the failure does not depend on what is passed.
     */
    override suspend fun getCompaniesCount(email: String) =
        notAvailable<CompaniesCountReturn>("getCompaniesCount")

    override suspend fun getApplicationsUrl(email: String, password: String, applicationType: ApplicationType?) =
        notAvailable<List<CompanyInformationReturn>>("getApplicationsUrl")

    /**
     * Both getTokenIdentity overloads pass the same name, so the message does not tell the
     * password form from the two-token form.
     */
    override suspend fun getTokenIdentity(username: String, password: String, domain: String, applicationType: ApplicationType?) =
        notAvailable<TokenIdentityReturn>("getTokenIdentity")

    override suspend fun getTokenIdentity(mfaToken: String, totpToken: String) =
        notAvailable<TokenIdentityReturn>("getTokenIdentity")

    override suspend fun getVersionServer(urlServer: String) = notAvailable<VersionServiceReturn>("getVersionServer")

    /**
     * The nullable arguments are not checked either, and any mix of nulls gets the same failure.
     */
    override suspend fun getAccessToken(serverUrl: String, consumer: String, idmAccessToken: String?, idpCompanyID: String?,
                                        idmURL: String?, login: String?, password: String?) =
        notAvailable<AccessTokenReturn>("getAccessToken")

    override suspend fun getCurrentUser(urlServer: String, authorization: String, useFuigRegisteredUser: Boolean,
                                        expands: Array<String>) =
        notAvailable<PaginatedItemUsersVO>("getCurrentUser")

    override suspend fun getJwtOauth(urlServer: String, consumerKey: String, consumerSecret: String, token: String,
                                     tokenSecret: String) =
        notAvailable<JwtReturn>("getJwtOauth")
}
