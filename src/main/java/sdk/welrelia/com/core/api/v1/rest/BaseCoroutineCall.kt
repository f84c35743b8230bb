package sdk.welrelia.com.core.api.v1.rest

import android.content.Context

import kotlinx.coroutines.Deferred

import sdk.welrelia.com.core.api.v1.model.JwtReturn
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn
import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.datasource.SdkRepository
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.SessionType
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.getSessionType
import sdk.welrelia.com.core.utils.setTokenTemp

open class BaseCoroutineCall {

  companion object {

    /**
     * Saves Jwt token on datasource
     *
     * @param context
     */
    suspend fun renewCoroutineJwt(context: Context) {
      val repository: SdkRepository = Injection.provideSdkRepository(context)
      val execution = RenewJwtTokenExecution(context)

      // Only SaaS sessions renew through the refresh-token endpoint; every other session type
      // falls back to the mobile login JWT.
      if (getSessionType(context) == SessionType.SAAS.toString()) {
        val tir: TokenIdentityReturn = execution.getTokenIdentityWithJwtAsync().await()

        // Stores the new JWT and refresh token together, so the next SaaS renewal uses the refresh
        // token returned here.
        BaseRetrofitCall.saveNewJwtTokenSaas(context, tir.jwt, tir.refreshToken)
      } else {

        val jr: JwtReturn = execution.getJwtTokenAsync().await()
        // A missing token is stored as an empty string, not skipped, so the previous token is
        // overwritten either way.
        setTokenTemp(context, jr.token ?: "")
        repository.apiConfigurable.authenticable.jwtToken = jr.token ?: ""
      }
    }
  }

  /**
   * Verification if the call have been successful, if successful, returns the data
   * @param call the method to apply execute method of APIs
   * @return ApiResponse with the call result
   */
  suspend fun <T> safeApiCall(call: suspend () -> Deferred<T>): ApiResponse<T> {
    return safeApiResult(call)
  }

  /**
   * Verification if the call have been successful, if successful, returns the data
   * @param call the method to apply execute method of APIs
   * @return ApiResponse with the call result
   */
  suspend fun <T> safeApiCallSuspend(call: suspend () -> T?): ApiResponse<T?> {
    return safeApiResultSuspend(call)
  }

  /**
   *
   * Executes api request and handle the response
   *
   * @param call api request to be executed
   *
   * @return ApiResponse with the call result
   */
  @Suppress("TooGenericExceptionCaught")
  private suspend fun <T> safeApiResult(call: suspend () -> Deferred<T>): ApiResponse<T> {

    // WelreliaException is caught first and passed through as is; any other Exception is wrapped so
    // callers only ever see WelreliaException in a failure.
    return try {
      ApiResponse.success(call.invoke().await())
    } catch (welreliaException: WelreliaException) {
      ApiResponse.failure(welreliaException)
    } catch (e: Exception) {
      ApiResponse.failure(WelreliaException.createWelreliaException(throwable = e))
    }
  }

  /**
   *
   * Executes api request and handle the response
   *
   * @param call api request to be executed
   *
   * @return ApiResponse with the call result
   */
  @Suppress("TooGenericExceptionCaught")
  private suspend fun <T> safeApiResultSuspend(call: suspend () -> T?): ApiResponse<T?> {

    return try {
      // A null result still counts as success; only a thrown exception yields a failure.
      ApiResponse.success(call.invoke())
    } catch (welreliaException: WelreliaException) {
      ApiResponse.failure(welreliaException)
    } catch (e: Exception) {
      ApiResponse.failure(WelreliaException.createWelreliaException(throwable = e))
    }
  }
}
