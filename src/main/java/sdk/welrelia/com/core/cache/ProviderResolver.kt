/*
 * Always delegates to CoroutinesCache.getFromSource, reading no cached entry and passing every
 * argument through unchanged.
 */
package sdk.welrelia.com.core.cache

internal suspend inline fun <reified T> providerResolver(
    cache: CoroutinesCache,
    noinline source: suspend () -> T,
    key: String,
    isAuthenticated: Boolean,
    delayTime: Long
): T? {
    return cache.getFromSource(source, key, isAuthenticated, delayTime)
}
