/*
 * Callable object returning a fresh, parentless CompletableJob on every invocation.
 */
package sdk.welrelia.com.core.cache

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

internal object ExecutionJob: () -> CompletableJob {
    override operator fun invoke(): CompletableJob {
        return Job()
    }
}
