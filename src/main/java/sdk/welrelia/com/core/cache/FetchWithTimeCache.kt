/*
 * Returns a cached value only while it is fresh. The entry for the current session and key is
 * passed to isValidCache with its creation time and the policy's duration and unit, and a stale or
 * missing entry sends the call to getFromSource.
 */
package sdk.welrelia.com.core.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE

suspend inline fun <reified T> CoroutinesCache.fetchWithTimeCache(
    key: String,
    cachePolicy: CachePolicy.TimeCache,
    noinline source: suspend () -> T?,
    isAuthenticated: Boolean,
    delayTime: Long
): T? {
    val data: T? = sessionLogued?.let { getCacheFromSessionIdAndId(it.id, key) }?.let {
        // Date(Long) reads dateCreated as epoch milliseconds. A stale entry maps to null and is
        // never decoded.
        if (isValidCache(Date(it.dateCreated), cachePolicy.duration, cachePolicy.timeUnit))
            Gson().fromJson(it.bodyRequest, object : TypeToken<T>() {}.type)
        else
            null
    }

    data?.let {
        if (DEBUG_MODE) {
            LogSdk.i("RETURN FROM CACHE: Key: $key")
        }
        return it
    }
    // Reached with no session, a missing or stale entry, or a null decode.
    return getFromSource(source, key, isAuthenticated, delayTime)
}
