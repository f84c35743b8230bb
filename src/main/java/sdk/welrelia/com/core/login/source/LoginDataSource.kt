/*
 * Declares the suspending operations of a login flow, from looking up the companies for an email
 * through identity and access tokens to fetching the current user and an OAuth JWT. Every call
 * returns its model wrapped in ApiResponse, so outcomes are reported through that wrapper rather
 * than as return types of their own. LoginRepository implements it by forwarding to another
 * LoginDataSource.
 */
package sdk.welrelia.com.core.login.source

import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.CompaniesCountReturn
import sdk.welrelia.com.core.api.v1.model.CompanyInformationReturn
import sdk.welrelia.com.core.api.v1.model.JwtReturn
import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.pojos.internal.ApplicationType
import sdk.welrelia.com.core.rest.ApiResponse

interface LoginDataSource {

    suspend fun getCompaniesCount(email: String): ApiResponse<CompaniesCountReturn>

    suspend fun getApplicationsUrl(email: String,
                                   password: String,
                                   applicationType: ApplicationType?): ApiResponse<List<CompanyInformationReturn>>

    suspend fun getTokenIdentity(username: String,
                                 password: String,
                                 domain: String,
                                 applicationType: ApplicationType?):
            ApiResponse<TokenIdentityReturn>

    /**
     * Second overload, taking only an MFA token and a TOTP code with no domain or application
     * type; calls are told apart from the four-argument form by arity.
     */
    suspend fun getTokenIdentity(mfaToken: String,
                                 totpToken: String):
            ApiResponse<TokenIdentityReturn>

    suspend fun getVersionServer(urlServer: String): ApiResponse<VersionServiceReturn>

    /**
     * The consumer default is declared only here; overrides inherit it, so calls that omit
     * consumer get it whether made through this interface or an implementing class. Every
     * parameter after consumer is nullable.
     */
    suspend fun getAccessToken(serverUrl: String,
                               consumer: String = "",
                               idmAccessToken: String?,
                               idpCompanyID: String?,
                               idmURL: String?,
                               login: String?,
                               password: String?): ApiResponse<AccessTokenReturn>

    /**
     * Named arguments resolve against the parameter names of the static type, so a caller holding
     * this interface uses these names even where an override renames them.
     */
    suspend fun getCurrentUser(urlServer: String,
                               authorization: String,
                               useFuigRegisteredUser: Boolean,
                               expands: Array<String>): ApiResponse<PaginatedItemUsersVO>

    suspend fun getJwtOauth(urlServer: String,
                            consumerKey: String,
                            consumerSecret: String,
                            token: String,
                            tokenSecret: String): ApiResponse<JwtReturn>

}
