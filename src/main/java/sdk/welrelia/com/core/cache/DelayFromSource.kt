package sdk.welrelia.com.core.cache

import kotlinx.coroutines.delay

internal suspend fun delayFromSource(delayTime: Long) {
    // This suspends the calling coroutine for delayTime milliseconds without blocking its thread.
    delay(delayTime)
}
