/*
 * Declares Retrofit endpoints for the two token renewal paths: a GET that swaps an Authorization
 * header for a JwtReturn, and a form POST that trades a refresh token for a TokenIdentityReturn.
 * The Observable and Deferred forms need matching call adapters on the Retrofit instance.
 */
package sdk.welrelia.com.core.api.v1.rest

import io.reactivex.Observable

import kotlinx.coroutines.Deferred

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import sdk.welrelia.com.core.api.v1.model.JwtReturn
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn

interface RenewJwtTokenDefinition {

  /**
   * The four methods below share this path and header and differ only in return type.
   */
  @GET("/authentication/api/v1/login/mobile")
  fun getJwtToken(@Header("Authorization") oauthToken: String): Call<JwtReturn>

  @GET("/authentication/api/v1/login/mobile")
  fun getJwtTokenObservable(@Header("Authorization") oauthToken: String): Observable<JwtReturn>

  @GET("/authentication/api/v1/login/mobile")
  fun getJwtTokenDeferred(@Header("Authorization") oauthToken: String): Deferred<JwtReturn>

  @GET("/authentication/api/v1/login/mobile")
  fun getJwtTokenAsync(@Header("Authorization") oauthToken: String): Deferred<JwtReturn>

  /**
   * grant_type defaults to refresh_token, so callers supply only the stored refresh token and the
   * originApplication query value; the two fields are sent form-encoded in the body.
   */
  @FormUrlEncoded
  @POST("/api/auth/v1/token")
  fun getTokenIdentityWithJwt(
      @Field("grant_type") grantType: String = "refresh_token",
      @Field("refresh_token") refreshToken: String,
      @Query("originApplication") originApplication: String): Call<TokenIdentityReturn>

  @FormUrlEncoded
  @POST("/api/auth/v1/token")
  fun getTokenIdentityWithJwtObservable(
      @Field("grant_type") grantType: String = "refresh_token",
      @Field("refresh_token") refreshToken: String,
      @Query("originApplication") originApplication: String): Observable<TokenIdentityReturn>

  @FormUrlEncoded
  @POST("/api/auth/v1/token")
  fun getTokenIdentityWithJwtDeferred(
      @Field("grant_type") grantType: String = "refresh_token",
      @Field("refresh_token") refreshToken: String,
      @Query("originApplication") originApplication: String): Deferred<TokenIdentityReturn>
}
