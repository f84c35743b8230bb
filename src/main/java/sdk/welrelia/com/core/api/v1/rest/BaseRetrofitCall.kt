/*
 * Runs a request only after renewing its token. includeJwtIntoCall picks the renewal endpoint from
 * the stored session type and stores the new token on success. It then builds the real request
 * through getCall with the stored header and hands it to the caller's callback. Token storage for
 * both session kinds goes through the util setters, and saveNewJwtTokenSaas is also used by the
 * coroutine renewal path.
 */
package sdk.welrelia.com.core.api.v1.rest

import android.content.Context

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import sdk.welrelia.com.core.api.v1.model.JwtReturn
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn
import sdk.welrelia.com.core.login.SessionType
import sdk.welrelia.com.core.utils.getHeaderAuthorization
import sdk.welrelia.com.core.utils.getSessionType
import sdk.welrelia.com.core.utils.setHeaderAuthorization
import sdk.welrelia.com.core.utils.setTokenTemp
import sdk.welrelia.com.core.utils.updateRefreshToken

/**
 * Authorization and Authentication methods for retrofit calls
 */
interface BaseRetrofitCall<T> {

  /**
   * Builds the request to send with the given Authorization header value; it is called after each
   * renewal attempt, so it must return a fresh Call each time, since a Retrofit Call can be
   * enqueued only once.
   */
  fun getCall(authorization: String): Call<T>

  companion object {

    fun <T> includeJwtIntoCall(context: Context, retrofitCallbase: BaseRetrofitCall<T>,
                               callBack: Callback<T>) {
      // Shared by both callbacks of the renewal request; it stays empty until onResponse reads the
      // stored header.
      var authorization = ""

      if (getSessionType(context) == SessionType.SAAS.toString()) {
        RenewJwtTokenExecution(context).tokenIdentityWithJwt
            .enqueue(object : Callback<TokenIdentityReturn> {

              override fun onResponse(call: Call<TokenIdentityReturn>?,
                                      response: Response<TokenIdentityReturn>?) {

                // Only a successful response replaces the saved header, token and refresh token.
                if (response?.isSuccessful == true) {
                  saveNewJwtTokenSaas(context, response.body()?.jwt, response.body()?.refreshToken)
                }
                
                // The header is read back from storage, so the retried call uses the one just
                // saved, or the old one when the renewal failed.
                authorization = getHeaderAuthorization(context)

                // make the callback call
                retrofitCallbase.getCall(authorization).enqueue(callBack)

              }

              // A network failure of the renewal skips the wrapped request and reports the error
              // to callBack.
              override fun onFailure(call: Call<TokenIdentityReturn>?, t: Throwable?) {

                callBack.onFailure(retrofitCallbase.getCall(authorization), t)
              }
            })

      } else {

        RenewJwtTokenExecution(context).getJwtToken()
            .enqueue(object : Callback<JwtReturn> {

              override fun onResponse(call: Call<JwtReturn>?,
                                      response: Response<JwtReturn>?) {

                // Non-SaaS sessions get only a token back, so the stored refresh token is left
                // unchanged.
                if (response?.isSuccessful == true) {
                  setHeaderAuthorization(context, response.body()?.token ?: "")
                  setTokenTemp(context, response.body()?.token ?: "")
                }
                authorization = getHeaderAuthorization(context)

                // make the callback call
                retrofitCallbase.getCall(authorization).enqueue(callBack)

              }

              override fun onFailure(call: Call<JwtReturn>?, t: Throwable?) {

                callBack.onFailure(retrofitCallbase.getCall(authorization), t)
              }
            })
      }
    }

    // Stores jwt as both the header and the temporary token, plus the refresh token; a null value
    // is stored as an empty string.
    fun saveNewJwtTokenSaas(context: Context, jwt: String?, refreshToken: String?) {
      // Set new JWT Token SaaS
      setHeaderAuthorization(context, jwt ?: "")
      setTokenTemp(context, jwt ?: "")
      updateRefreshToken(context, refreshToken ?: "")
    }
  }
}
