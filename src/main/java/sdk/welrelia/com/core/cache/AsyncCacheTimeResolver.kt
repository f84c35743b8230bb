/*
 * Serves a TimeCache policy from CoroutinesCache. The entry stored under the logged session's id
 * and the key is used only if isValidCache accepts its creation date for the policy's duration and
 * time unit. Its bodyRequest JSON is then parsed with Gson into T.
 */
package sdk.welrelia.com.core.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE
import java.util.Date

// Returns the cached value of the logged session while it is still valid for the policy's duration, otherwise reads from the source.
internal suspend inline fun <reified T> asyncCacheTimeResolver(
    cache: CoroutinesCache,
    key: String,
    cachePolicy: CachePolicy.TimeCache,
    noinline source: suspend () -> T,
    isAuthenticated: Boolean,
    delayTime: Long
): T? {

    var data: T? = null
    val session = cache.sessionLogued
    if (session != null) {
        cache.getCacheFromSessionIdAndId(session.id, key)?.let {
            // The Date constructor reads dateCreated as epoch milliseconds. An expired entry
            // leaves data null, so the source is read instead.
            if (isValidCache(Date(it.dateCreated), cachePolicy.duration, cachePolicy.timeUnit)) {
                val type = object : TypeToken<T>() {}.type
                data = Gson().fromJson(it.bodyRequest, type)
            }
        }
    }

    val auxData = data
    return if (data != null) {
        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")
        auxData?.let {
            return auxData
        } ?: run { cache.getFromSource(source, key, isAuthenticated, delayTime) }
    } else {
        cache.getFromSource(source, key, isAuthenticated, delayTime)
    }
}
