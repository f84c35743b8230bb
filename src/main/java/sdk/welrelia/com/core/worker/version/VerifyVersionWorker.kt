/*
 * Checks the server's reported version for non-SAAS sessions and stores it when it differs from
 * the logged server's version. The call runs synchronously. Exceptions are only printed and the
 * result is always success, so a failed check waits for the next scheduled run.
 */
package sdk.welrelia.com.core.worker.version

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.api.v1.rest.VerifyVersionExecution
import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.SessionType
import sdk.welrelia.com.core.utils.getSessionType
import sdk.welrelia.com.core.utils.updateVersionServer

class VerifyVersionWorker(
    private val context: Context,
    parameters: WorkerParameters
) : Worker(context, parameters) {

    override fun doWork(): Result {
        try {
            val sdkRepository = Injection.provideSdkRepository(context)
            if (getSessionType(context) != SessionType.SAAS.toString()) {
                val response = VerifyVersionExecution(context).versionServer.execute()

                val versionServiceReturn = response.body() as VersionServiceReturn?
                if (!versionServiceReturn?.version.isNullOrEmpty() && versionServiceReturn?.version != sdkRepository.getServerLogged()?.version) {
                    updateVersionServer(context, versionServiceReturn?.version ?: "")
                }
            }
        } catch (we: WelreliaException) {
            we.printStackTrace()
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        return Result.success()
    }

}
