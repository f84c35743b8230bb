/*
 * Chooses between cache and source by the eviction policy. With fromSource set, the cache is
 * skipped. Otherwise a session-bound cached entry decoded as T is returned, and logged in debug
 * mode.
 */
package sdk.welrelia.com.core.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE

suspend inline fun <reified T> CoroutinesCache.fetchWithPolicy(
    key: String,
    cachePolicy: CachePolicy.EvictProvider,
    noinline source: suspend () -> T?,
    isAuthenticated: Boolean,
    delayTime: Long
): T? {
    // Checking this first means a forced refresh never reads or decodes the stored entry.
    if (cachePolicy.fromSource)
        return getFromSource(source, key, isAuthenticated, delayTime)
    else {
        val data: T? = sessionLogued?.let { getCacheFromSessionIdAndId(it.id, key) }?.let {
            Gson().fromJson(
                it.bodyRequest,
                object : TypeToken<T>() {}.type
            )
        }
        data?.let {
            if (DEBUG_MODE) {
                LogSdk.i("RETURN FROM CACHE: Key: $key")
            }
            return it
        }
    }
    // Reached when there is no session, no entry, or a null decode.
    return getFromSource(source, key, isAuthenticated, delayTime)
}
