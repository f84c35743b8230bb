/*
 * Returns a ResponseBody for key, either straight from getFromSource or from the logged session's
 * cache entry. When there is no session or no cached entry, it falls back to getFromSource.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.CoroutinesCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE
import kotlinx.coroutines.Deferred

object PostUploadAsyncCacheDefault4 {

    suspend operator fun invoke(cache: CoroutinesCache, cachePolicy: CachePolicy.EvictProvider, source: suspend () -> Deferred<ResponseBody>, key: String, isAuthenticated: Boolean, delayTime: Long): ResponseBody {
        return when {
            // When the policy asks for the source, the cache is never read.
            cachePolicy.fromSource -> cache.getFromSource<ResponseBody>(source, key, isAuthenticated, delayTime)
            else -> {
                // If no session is logged in, the let is skipped and the elvis below calls the
                // source.
                cache.sessionLogued?.let {
                    val typeToken = object : TypeToken<ResponseBody>(){}
                    // The stored bodyRequest JSON is parsed by Gson into a ResponseBody. The debug
                    // log below runs only when this yields a value.
                    cache.getCacheFromSessionIdAndId(it.id, key)?.run { Gson().fromJson<ResponseBody>(bodyRequest, typeToken.type) as ResponseBody }
                }?.also { if(DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key") }
                        ?: cache.getFromSource(source, key, isAuthenticated, delayTime)
            }
        }
    }
}
