/*
 * Serves an EvictProvider policy from CoroutinesCache or from the given source. A cached entry is
 * found by the logged session's id plus the key, and its bodyRequest JSON is parsed with Gson into
 * T.
 */
package sdk.welrelia.com.core.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE

// Reads from the source when the policy asks for it, otherwise returns the cached value of the logged session and falls back to the source.
internal suspend inline fun <reified T> asyncCacheProviderResolver(
    cache: CoroutinesCache,
    cachePolicy: CachePolicy.EvictProvider,
    noinline source: suspend () -> T,
    key: String,
    isAuthenticated: Boolean,
    delayTime: Long
): T? {

    // When fromSource is true, the cache is not looked up at all.
    return if (cachePolicy.fromSource) {
        cache.getFromSource(source, key, isAuthenticated, delayTime)
    } else {
        var data: T? = null

        val session = cache.sessionLogued
        if (session != null) {
            cache.getCacheFromSessionIdAndId(session.id, key)?.let {
                // Because T is reified, the anonymous TypeToken gets its concrete type, so generic
                // results such as lists parse with their element type.
                val type = object : TypeToken<T>() {}.type
                data = Gson().fromJson(it.bodyRequest, type)
            }
        }

        val auxData = data
        if (data != null) {
            if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")
            auxData?.let {
                return auxData
            } ?: run { cache.getFromSource(source, key, isAuthenticated, delayTime) }
        } else {
            cache.getFromSource(source, key, isAuthenticated, delayTime)
        }
    }
}
