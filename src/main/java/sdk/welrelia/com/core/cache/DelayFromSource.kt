package sdk.welrelia.com.core.cache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayFromSource(delayTime: Long) {
    // This suspends the calling coroutine for delayTime milliseconds on the IO dispatcher, as
    // CoroutinesCache's wait does, without blocking the caller's thread.
    withContext(Dispatchers.IO) {
        delay(delayTime)
    }
}
