/*
 * Declares Retrofit endpoints for login and identity calls. Each returns a Deferred that the
 * caller awaits, so Retrofit needs a call adapter for Deferred. Tokens come from one of two
 * getTokenIdentity overloads: a password grant or a TOTP grant. Several calls pass a server URL in
 * a baseUrl header.
 */
package sdk.welrelia.com.core.api.v1.login

import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.CompaniesCountReturn
import sdk.welrelia.com.core.api.v1.model.CompanyInformationReturn
import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn

interface IdentityApiCoroutineDefinition {

    /**
     * The leading slash makes this path resolve from the host root of the Retrofit base URL,
     * dropping any path that URL has.
     */
    @GET("/portal/api/servlet/version")
    fun getVersionServer(
        @Header("baseUrl") serverUrl: String
    ): Deferred<VersionServiceReturn>

    /**
     * Both overloads post to the same path and differ only in grant_type and fields. A null
     * originApplication is left out of the query.
     */
    @FormUrlEncoded
    @POST("/api/auth/v1/token")
    fun getTokenIdentity(
        @Field("grant_type") grantType: String = "password",
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("domain") domain: String,
        @Query("originApplication") originApplication: String?
    ): Deferred<TokenIdentityReturn>

    /**
     * Sends mfa_token and the one-time totp_token under this grant, with no username or password.
     */
    @FormUrlEncoded
    @POST("/api/auth/v1/token")
    fun getTokenIdentity(
        @Field("grant_type") grantType: String = "http://fluigidentity.com/api/mfa/totp",
        @Field("mfa_token") mfaToken: String,
        @Field("totp_token") totpToken: String
    ): Deferred<TokenIdentityReturn>

    /**
     * Retrofit sends the expand array as a repeated parameter, for example
     * expand=serverInfoDTO&expand=tenantInfoDTO.
     */
    @GET("/admin/api/v1/users")
    fun getCurrentUser(
        @Header("baseUrl") serverUrl: String,
        @Header("Authorization") token: String,
        @Query("currentUser") currentUser: Boolean = true,
        @Query("expand") vararg expand: String = arrayOf("serverInfoDTO", "tenantInfoDTO")
    ): Deferred<PaginatedItemUsersVO>

    /**
     * Retrofit leaves null fields out of the form body, so only the credentials given are posted.
     */
    @FormUrlEncoded
    @POST("/authentication/api/v1/oauth/tokens")
    fun getAccessToken(
        @Header("baseUrl") serverUrl: String,
        @Field("consumerKey") consumerKey: String = "",
        @Field("idmAccessToken") idmAccessToken: String?,
        @Field("idpCompanyID") idpCompanyID: String?,
        @Field("idmURL") idmURL: String?,
        @Field("login") login: String?,
        @Field("password") password: String?
    ): Deferred<AccessTokenReturn>

    @FormUrlEncoded
    @POST("/api/core/v1/users/applications-url")
    fun getApplicationsUrl(
        @Field("applicationType") applicationType: String = "WELRELIA",
        @Field("login") login: String,
        @Field("password") password: String
    ): Deferred<List<CompanyInformationReturn>>

    /**
     * With encoded = true, Retrofit inserts the email into the path as it is, so the caller must
     * do any escaping.
     */
    @GET("/api/core/v1/users/{email}/companies/count")
    fun getCompaniesCount(
        @Path(value = "email", encoded = true) email: String
    ): Deferred<CompaniesCountReturn>
}
