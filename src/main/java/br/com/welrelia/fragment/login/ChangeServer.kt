/*
 * Switches the active session to the given id by launching changeSession on a background coroutine
 * owned by this instance, so changeServer returns at once without waiting.
 */
package br.com.welrelia.fragment.login

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import sdk.welrelia.com.core.utils.changeSession

class ChangeServer {
    private val parentJob = Job()

    private val scope = CoroutineScope(coroutineContext)

    /**
     * This is recomputed on each access from parentJob.
     */
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default

    fun changeServer(context: Context, sessionToLog: String) {
        scope.launch {
            context.changeSession(sessionToLog)
        }
    }
}
