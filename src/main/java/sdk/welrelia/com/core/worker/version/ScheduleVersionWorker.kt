/*
 * Schedules VerifyVersionWorker once a day on a connected network, under its own unique work name
 * built from the app name.
 */
package sdk.welrelia.com.core.worker.version

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import sdk.welrelia.com.core.R

class ScheduleVersionWorker(val context: Context) {
    private val uniqueWorkName = context.getString(R.string.app_name) + ":verify-version-work"

    fun startPeriodicRefreshTokenTask() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val inputData: Data = Data.Builder().build()

        val periodicWork =
            PeriodicWorkRequest.Builder(VerifyVersionWorker::class.java, 1, TimeUnit.DAYS)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()

        // With REPLACE, each call swaps out the existing daily request, so only one version check
        // stays enqueued under this name.
        WorkManager.getInstance()
            .enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.REPLACE, periodicWork)
    }

}
