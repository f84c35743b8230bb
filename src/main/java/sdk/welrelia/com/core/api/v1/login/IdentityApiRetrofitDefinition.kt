/*
 * Declares the Retrofit HTTP contract for login: counting a user's companies, application URLs,
 * identity tokens by password or by MFA TOTP code, server version, OAuth access tokens, logout and
 * the current user. Every path starts with a slash, so Retrofit resolves it against the host of
 * the client's base URL and drops any path part of that base URL. Form posts send their @Field
 * values as a URL-encoded body, and Retrofit leaves out a field whose value is null.
 */
package sdk.welrelia.com.core.api.v1.login

import retrofit2.Call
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

/**
 * Retrofit turns this interface into a proxy. The Kotlin default values apply only to Kotlin
 * callers that omit the argument.
 */
interface IdentityApiRetrofitDefinition {

    /**
     * encoded = true inserts email into the path exactly as given, so the caller must escape any
     * character not allowed in a path segment.
     */
    @GET("/api/core/v1/users/{email}/companies/count")
    fun getCompaniesCount(@Path("email", encoded = true) email: String): Call<CompaniesCountReturn>

    @FormUrlEncoded
    @POST("/api/core/v1/users/applications-url")
    fun getApplicationsUrl(@Field("applicationType") applicationType: String? = "WELRELIA",
                           @Field("login") login: String,
                           @Field("password") password: String): Call<List<CompanyInformationReturn>>

    /**
     * Password grant: originApplication goes in the query string while the credentials go in the
     * form body.
     */
    @FormUrlEncoded
    @POST("/api/auth/v1/token")
    fun getTokenIdentity(@Field("grant_type") grantType: String = "password",
                         @Field("username") username: String,
                         @Field("password") password: String,
                         @Field("domain") domain: String,
                         @Query(value = "originApplication") originApplication: String): Call<TokenIdentityReturn>

    /**
     * Posts to the same endpoint as the password grant and is told apart by its grant_type default
     * and by sending mfa_token and totp_token instead of credentials.
     */
    @FormUrlEncoded
    @POST("/api/auth/v1/token")
    fun getTokenIdentity(@Field("grant_type") grantType: String = "http://fluigidentity.com/api/mfa/totp",
                         @Field("mfa_token") mfaToken: String,
                         @Field("totp_token") totpToken: String): Call<TokenIdentityReturn>

    /**
     * The server URL is also sent as a request header named baseUrl.
     */
    @GET("/portal/api/servlet/version")
    fun getVersionServer(@Header("baseUrl") serverUrl: String): Call<VersionServiceReturn>?

    @FormUrlEncoded
    @POST("/authentication/api/v1/oauth/tokens")
    fun getAccessToken(@Header("baseUrl") serverUrl: String,
                       @Field("consumerKey") consumerKey: String = "",
                       @Field("idmAccessToken") idmAccessToken: String?,
                       @Field("idpCompanyID") idpCompanyID: String?,
                       @Field("idmURL") idmURL: String?,
                       @Field("login")  login: String?,
                       @Field("password") password: String?): Call<AccessTokenReturn>?


    @POST("/authentication/api/v1/oauth/logout")
    fun logout(@Header("baseUrl") serverUrl: String, @Header("Authorization") token: String, @Query("token") consumerKey: String): Call<Boolean>?

    @GET("/admin/api/v1/users")
    fun getCurrentUser(@Header("baseUrl") serverUrl: String, @Header("Authorization") token: String, @Query("currentUser") currentUser: Boolean = true, @Query("expand") vararg expand: String = arrayOf("serverInfoDTO", "tenantInfoDTO")): Call<PaginatedItemUsersVO>?
}
