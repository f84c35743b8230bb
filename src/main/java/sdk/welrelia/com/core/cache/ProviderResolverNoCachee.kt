/*
 * Reads from the source through getFromSource, as providerResolver does, but adds false as a fifth
 * argument.
 */
package sdk.welrelia.com.core.cache

internal suspend inline fun <reified T> providerResolverNoCachee(
    cache: CoroutinesCache,
    noinline source: suspend () -> T,
    key: String,
    isAuthenticated: Boolean,
    delayTime: Long
): T? {
    return cache.getFromSource<T>(source, key, isAuthenticated, delayTime, false)
}
