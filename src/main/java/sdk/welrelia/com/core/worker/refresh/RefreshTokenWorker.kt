/*
 * Renews the session's JWT in the background when a user is authenticated and the stored token is
 * empty or expired. doWork picks one of two renewal calls by session type and runs it
 * synchronously on the worker thread. It then writes the new token back through the shared
 * utilities or the repository's authenticable. Failures are only printed, and every run reports
 * success.
 */
package sdk.welrelia.com.core.worker.refresh

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import sdk.welrelia.com.core.api.v1.model.JwtReturn
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn
import sdk.welrelia.com.core.api.v1.rest.BaseRetrofitCall
import sdk.welrelia.com.core.api.v1.rest.RenewJwtTokenExecution
import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.SessionType
import sdk.welrelia.com.core.utils.getSessionType
import sdk.welrelia.com.core.utils.setTokenTemp
import sdk.welrelia.com.core.utils.verifyTokenExpired

class RefreshTokenWorker(
    private val context: Context,
    parameters: WorkerParameters
) : Worker(context, parameters) {

    override fun doWork(): Result {
        try {
            val sdkRepository = Injection.provideSdkRepository(context)
            // Either a missing token or an expired one triggers renewal; an unauthenticated
            // session skips straight to success.
            if (sdkRepository.isAuthenticated() && (sdkRepository.apiConfigurable.authenticable.jwtToken.isEmpty() || verifyTokenExpired(context))) {
                Thread.sleep(5_000) // 5s
                val renewJwtTokenExecution = RenewJwtTokenExecution(context)
                // The session type is compared as a string against the SAAS enum's name, and every
                // other value takes the plain JWT path.
                if (getSessionType(context) == SessionType.SAAS.toString()) {
                    val response = renewJwtTokenExecution.tokenIdentityWithJwt.execute()
                    // Only a successful SAAS response is saved, and the JWT and refresh token are
                    // passed on even when the body is null.
                    if (response.isSuccessful) {
                        val tokenIdentityReturn = response.body() as TokenIdentityReturn?

                        BaseRetrofitCall.saveNewJwtTokenSaas(context, tokenIdentityReturn?.jwt, tokenIdentityReturn?.refreshToken)
                    }
                } else {
                    val response = renewJwtTokenExecution.getJwtToken().execute()
                    val jwtReturn = response.body() as JwtReturn?
                    setTokenTemp(context, jwtReturn?.token ?: "")
                    sdkRepository.apiConfigurable.authenticable.jwtToken = jwtReturn?.token ?: ""
                }
            }

            // Returning success even after an exception means WorkManager does not retry, so the
            // next periodic run is the next attempt.
            return Result.success()
        } catch (we: WelreliaException) {
            we.printStackTrace()
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        return Result.success()
    }

}
