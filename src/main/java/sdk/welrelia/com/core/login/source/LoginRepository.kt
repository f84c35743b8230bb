/*
 * Provides a process-wide LoginDataSource that forwards every call unchanged to the remote source
 * it was built with. The companion keeps one lazily created instance: getInstance builds it on
 * first use and destroyInstance drops it. The sources in use are therefore those passed to the
 * first getInstance call after creation or a reset.
 */
package sdk.welrelia.com.core.login.source

import kotlin.jvm.JvmStatic
import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.CompaniesCountReturn
import sdk.welrelia.com.core.api.v1.model.CompanyInformationReturn
import sdk.welrelia.com.core.api.v1.model.JwtReturn
import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.pojos.internal.ApplicationType
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Each override below delegates to loginRemoteRepository and returns its ApiResponse as is, with
 * no caching, retry or transformation here.
 */
class LoginRepository(private val loginRemoteRepository: LoginDataSource,
                      loginLocalRepository: LoginDataSource) : LoginDataSource {

    companion object {

        /**
         * Holds the shared instance between getInstance and destroyInstance; null means the next
         * getInstance will construct one.
         */
        private var instance: LoginRepository? = null

        @JvmStatic
        fun getInstance(tasksRemoteDataSource: LoginDataSource,
                        tasksLocalDataSource: LoginDataSource): LoginRepository {
            // The first check skips locking once an instance exists. The second check, inside the
            // lock on the class object, keeps two threads that both saw null from each building
            // one. Once the instance is set, later calls return the existing repository and ignore
            // the sources they pass.
            return instance ?: synchronized(LoginRepository::class.java) {
                instance ?: LoginRepository(tasksRemoteDataSource, tasksLocalDataSource).also { instance = it }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // Only clears the reference: holders of the old repository keep using it, and the next
            // getInstance builds a fresh one from its own arguments.
            instance = null
        }

    }

    override suspend fun getCompaniesCount(email: String): ApiResponse<CompaniesCountReturn> {
        return loginRemoteRepository.getCompaniesCount(email)
    }

    override suspend fun getApplicationsUrl(email: String, password: String, applicationType: ApplicationType?): ApiResponse<List<CompanyInformationReturn>> {
        return loginRemoteRepository.getApplicationsUrl(email, password, applicationType)
    }

    override suspend fun getTokenIdentity(username: String, password: String, domain: String, applicationType: ApplicationType?): ApiResponse<TokenIdentityReturn> {
        return loginRemoteRepository.getTokenIdentity(username, password, domain, applicationType)
    }

    override suspend fun getTokenIdentity(mfaToken: String, totpToken: String): ApiResponse<TokenIdentityReturn> {
        return loginRemoteRepository.getTokenIdentity(mfaToken, totpToken)
    }

    override suspend fun getVersionServer(serverUrl: String): ApiResponse<VersionServiceReturn> {
        return loginRemoteRepository.getVersionServer(serverUrl)
    }

    /**
     * No default is repeated here because an override may not declare one; the interface's default
     * for consumer still applies to calls on this class.
     */
    override suspend fun getAccessToken(serverUrl: String,
                                        consumer: String,
                                        idmAccessToken: String?,
                                        idpCompanyID: String?,
                                        idmURL: String?,
                                        login: String?,
                                        password: String?): ApiResponse<AccessTokenReturn> {
        // Arguments are forwarded by position, so their order must stay aligned with the interface
        // declaration.
        return loginRemoteRepository.getAccessToken(serverUrl, consumer, idmAccessToken, idpCompanyID, idmURL, login, password);
    }

    /**
     * Parameter names differ from the interface, but values go through by position: token is the
     * authorization and currentUser the useFuigRegisteredUser flag.
     */
    override suspend fun getCurrentUser(serverUrl: String,
                                        token: String,
                                        currentUser: Boolean,
                                        expand: Array<String>): ApiResponse<PaginatedItemUsersVO> {
        // The expand array is passed on as it is.
        return loginRemoteRepository.getCurrentUser(serverUrl, token, currentUser, expand);
    }

    /**
     * accessToken and privateToken fill the interface's token and tokenSecret positions.
     */
    override suspend fun getJwtOauth(urlConnection: String,
                                     consumerKey: String,
                                     consumerSecret: String,
                                     accessToken: String,
                                     privateToken: String): ApiResponse<JwtReturn> {
        return loginRemoteRepository.getJwtOauth(urlConnection, consumerKey, consumerSecret, accessToken, privateToken);
    }

}
