package br.com.welrelia.module.social.api.v1

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import okhttp3.ResponseBody
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.CoroutinesCacheSuspend
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.DEBUG_MODE

class SocialApiCoroutineExecution : BaseCoroutineCall() {

    /**
     * Supports the comment with the given [commentId].
     */
    suspend fun supportComment(context: Context, commentId: Long): ApiResponse<ResponseBody> {
        // Any exception thrown inside the block is turned into an ApiResponse by
        // safeApiCallSuspend, so callers inspect the result instead of catching.
        return safeApiCallSuspend {
            val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
            val source = SocialApiProvider.supportCommentSource(context, commentId)
            // The key is the request path, e.g. commentId 42 gives "/comment/42/support"; it is
            // distinct from the delete key, so the two actions never share a cached entry.
            val keyCache = "/comment/$commentId/support"
            // The policy is fixed to ProviderResolver, so only the ProviderResolver branch runs;
            // the other branches are kept so the policy can be switched here without restructuring
            // the call.
            when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                is CachePolicy.TimeCache -> {
                    // A cached entry is only looked up for the logged-in session, so with no
                    // session this yields null and the call falls through to the network.
                    val fromCache = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keyCache)
                    }?.let { cache ->
                        if (isValidCache(
                                Date(cache.dateCreated),
                                cachePolicy.duration,
                                cachePolicy.timeUnit
                            )
                        ) {
                            // The cached body is stored as JSON text in bodyRequest and rebuilt
                            // into a ResponseBody; the cast fails at run time if Gson yields
                            // another type.
                            Gson().fromJson<Any>(cache.bodyRequest, object : TypeToken<ResponseBody>() {}.type) as ResponseBody
                        } else {
                            null
                        }
                    }
                    // Both a missing entry and an expired entry arrive here as null, so either
                    // case triggers a fresh request that also refreshes the cache.
                    if (fromCache != null) {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                        }
                        fromCache
                    } else {
                        // A network result is written back under keyCache, so a later cache-based
                        // policy can find it under the same session.
                        cacheSuspend.getFromSource(source, url = keyCache, saveLocalCache = true, timeout = 500L)
                    }
                }
                is CachePolicy.ProviderResolver -> {
                    cacheSuspend.getFromSource(source, url = keyCache, saveLocalCache = true, timeout = 500L)
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    // The call itself is identical to ProviderResolver except that isCacheResponse
                    // is false, which keeps the result from being treated as a cached response.
                    cacheSuspend.getFromSource(source, url = keyCache, saveLocalCache = true, timeout = 500L, isCacheResponse = false)
                }
                is CachePolicy.LifecycleCache -> {
                    // Unlike TimeCache, the entry's age is never checked, so a stored body is
                    // reused for as long as it exists.
                    val fromCache = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keyCache)
                    }?.let { cache ->
                        Gson().fromJson<Any>(cache.bodyRequest, object : TypeToken<ResponseBody>() {}.type) as ResponseBody
                    }
                    fromCache ?: cacheSuspend.getFromSource(source, url = keyCache, saveLocalCache = true, timeout = 500L)
                }
                is CachePolicy.EvictProvider -> {
                    // When fromSource is true the cache is skipped entirely; otherwise this
                    // behaves like LifecycleCache, trying the cache first with no expiry check.
                    if (cachePolicy.fromSource) {
                        cacheSuspend.getFromSource(source, url = keyCache, saveLocalCache = true, timeout = 500L)
                    } else {
                        val fromCache = cacheSuspend.getSessionLogued()?.let { session ->
                            cacheSuspend.getCacheFromSessionIdAndId(session.id, keyCache)
                        }?.let { cache ->
                            Gson().fromJson<Any>(cache.bodyRequest, object : TypeToken<ResponseBody>() {}.type) as ResponseBody
                        }
                        if (fromCache != null) {
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                            }
                            fromCache
                        } else {
                            cacheSuspend.getFromSource(source, url = keyCache, saveLocalCache = true, timeout = 500L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the support from the comment with the given [commentId].
     */
    suspend fun deleteSupportComment(context: Context, commentId: Long): ApiResponse<ResponseBody> {
        return safeApiCallSuspend {
            val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
            val source = SocialApiProvider.deleteSupportCommentSource(context, commentId)
            // Distinct from the support key, e.g. commentId 42 gives "/comment/42/deleteSupport",
            // so a cached support response is never returned for a delete.
            val keyCache = "/comment/$commentId/deleteSupport"
            // Same fixed policy as in supportComment; only the ProviderResolver branch is reached.
            when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                is CachePolicy.TimeCache -> {
                    val fromCache = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keyCache)
                    }?.let { cache ->
                        if (isValidCache(
                                Date(cache.dateCreated),
                                cachePolicy.duration,
                                cachePolicy.timeUnit
                            )
                        ) {
                            // Rebuilds the stored JSON into a ResponseBody; the cast fails at run
                            // time if the stored text does not map to that type.
                            Gson().fromJson<Any>(cache.bodyRequest, object : TypeToken<ResponseBody>() {}.type) as ResponseBody
                        } else {
                            null
                        }
                    }
                    if (fromCache != null) {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                        }
                        fromCache
                    } else {
                        cacheSuspend.getFromSource(source, url = keyCache, saveLocalCache = true, timeout = 500L)
                    }
                }
                is CachePolicy.ProviderResolver -> {
                    cacheSuspend.getFromSource(source, url = keyCache, saveLocalCache = true, timeout = 500L)
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    cacheSuspend.getFromSource(source, url = keyCache, saveLocalCache = true, timeout = 500L, isCacheResponse = false)
                }
                is CachePolicy.LifecycleCache -> {
                    val fromCache = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keyCache)
                    }?.let { cache ->
                        Gson().fromJson<Any>(cache.bodyRequest, object : TypeToken<ResponseBody>() {}.type) as ResponseBody
                    }
                    fromCache ?: cacheSuspend.getFromSource(source, url = keyCache, saveLocalCache = true, timeout = 500L)
                }
                is CachePolicy.EvictProvider -> {
                    if (cachePolicy.fromSource) {
                        cacheSuspend.getFromSource(source, url = keyCache, saveLocalCache = true, timeout = 500L)
                    } else {
                        val fromCache = cacheSuspend.getSessionLogued()?.let { session ->
                            cacheSuspend.getCacheFromSessionIdAndId(session.id, keyCache)
                        }?.let { cache ->
                            Gson().fromJson<Any>(cache.bodyRequest, object : TypeToken<ResponseBody>() {}.type) as ResponseBody
                        }
                        if (fromCache != null) {
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                            }
                            fromCache
                        } else {
                            cacheSuspend.getFromSource(source, url = keyCache, saveLocalCache = true, timeout = 500L)
                        }
                    }
                }
            }
        }
    }
}
