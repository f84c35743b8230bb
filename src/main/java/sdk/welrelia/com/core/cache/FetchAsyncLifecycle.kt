/*
 * Extends CoroutinesCache with a read that returns the entry cached for the logged-in session and
 * key, decoded from JSON as T, and otherwise calls getFromSource.
 */
package sdk.welrelia.com.core.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

suspend inline fun <reified T> CoroutinesCache.fetchAsyncLifecycle(
    key: String,
    noinline source: suspend () -> T?,
    isAuthenticated: Boolean,
    delayTime: Long
): T? {
    // With no session, no stored entry, or a null decode, the chain is null and the source is
    // used.
    return sessionLogued?.let { getCacheFromSessionIdAndId(it.id, key) }?.let {
        Gson().fromJson<T>(
            it.bodyRequest,
            object : TypeToken<T>() {}.type
        )
    } ?: getFromSource(source, key, isAuthenticated, delayTime)
}
