/*
 * Schedules RefreshTokenWorker to run every 15 minutes while a network connection is available,
 * under a unique work name built from the app name.
 */
package sdk.welrelia.com.core.worker.refresh

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import sdk.welrelia.com.core.R

class ScheduleRefreshWorker(val context: Context) {
    private val uniqueWorkName = context.getString(R.string.app_name) + ":refresh-token-work"

    fun startPeriodicRefreshTokenTask() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val inputData: Data = Data.Builder().build()

        val periodicWork =
            PeriodicWorkRequest.Builder(RefreshTokenWorker::class.java, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()

        // REPLACE cancels any pending run under the same name, so calling this again restarts the
        // schedule instead of adding a second one.
        WorkManager.getInstance()
            .enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.REPLACE, periodicWork)
    }

}
