/*
 * Returns the value cached for the current session and key, decoded as T, or falls back to
 * getFromSource when no session or entry gives a value.
 */
package sdk.welrelia.com.core.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

suspend inline fun <reified T> CoroutinesCache.fetchOrCached(
    key: String,
    noinline source: suspend () -> T?,
    isAuthenticated: Boolean,
    delayTime: Long
): T? {
    return sessionLogued?.let { getCacheFromSessionIdAndId(it.id, key) }?.let {
        // The anonymous TypeToken subclass keeps the reified T with its generic arguments, so Gson
        // can decode types such as List<Item>.
        Gson().fromJson<T>(
            it.bodyRequest,
            object : TypeToken<T>() {}.type
        )
    } ?: getFromSource(source, key, isAuthenticated, delayTime)
}
