/*
 * Returns a ResponseBody from the logged session's cache entry for the key when isValidCache
 * accepts it, and otherwise loads through the cache's source. The stored bodyRequest JSON is
 * parsed by Gson using the type captured by PostUploadAsyncCacheDefault3Type.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.Date
import okhttp3.ResponseBody
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.CoroutinesCache
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE
import kotlinx.coroutines.Deferred

/**
 * cachePolicy supplies the duration and time unit that limit how old a cached entry may be.
 */
class PostUploadAsyncCacheDefault3(private val cache: CoroutinesCache, private val key: String, val cachePolicy: CachePolicy.TimeCache, private val source: suspend () -> Deferred<Any>, private val isAuthenticated: Boolean, private val delayTime: Long,) {
    suspend operator fun invoke(): Any {
        // Use the cached body of the logged session while it is still valid, otherwise load from source
        val sessionLogued = cache.sessionLogued
        var model: ResponseBody? = null
        // With no logged session, model stays null and the call goes to the source.
        if (sessionLogued != null) {
            val item = cache.getCacheFromSessionIdAndId(sessionLogued.id, key)
            if (item != null && isValidCache(Date(item.dateCreated), cachePolicy.duration, cachePolicy.timeUnit)) {
                val type: Type = PostUploadAsyncCacheDefault3Type().type
                model = Gson().fromJson<Any>(item.bodyRequest, type) as ResponseBody
            }
        }
        if (model != null) {
            if (DEBUG_MODE) {
                LogSdk.i("RETURN FROM CACHE: Key: $key")
            }
            return model
        }
        // Reached when there is no session, no entry, or an entry that isValidCache rejects.
        return cache.getFromSource(source, key, isAuthenticated, delayTime)
    }
}
