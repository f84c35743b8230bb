package sdk.welrelia.com.core.cache

internal suspend fun delayFromSource(delayTime: Long) {
    // This blocks the calling thread for delayTime milliseconds instead of suspending.
    Thread.sleep(delayTime)
}
