package br.com.welrelia.module.social.api.v1

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date
import okhttp3.ResponseBody
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.DEBUG_MODE

/**
 * Cached bodies are deserialized through Gson and cast to ResponseBody, which needs this
 * suppression.
 */
@Suppress("UNCHECKED_CAST")
class SocialApiCoroutineExecution: BaseCoroutineCall() {

    /**
     * Delete a support to a post
     *
     * @param context Application or activity Context
     * @param postId Post id identifier
     * @param userAlias The user who gives a support
     * @return ApiResponse with ResponseBody
     */
    suspend fun deleteSupportPost(context: Context, postId: Long, userAlias: String): ApiResponse<ResponseBody> = safeApiCallSuspend {
        // The cache helper is fetched once per call and shared by every branch, including the
        // session lookup and the network fallback.
        val coroutineCacheSuspend = getCacheSuspend()
        val request = deleteSupportPostRequest(context, postId, userAlias)
        // The cache key is the request path with the post id and alias filled in, e.g. post 42 and
        // alias "ana" give "/timeline/post/42/deleteSupport/ana", so each post and user pair gets
        // its own entry.
        val key = "/timeline/post/$postId/deleteSupport/$userAlias"

        // The policy is fixed to ProviderResolver, so only the first branch runs; the other
        // branches take effect only if this initializer changes.
        when (val policy: CachePolicy = CachePolicy.ProviderResolver) {
            is CachePolicy.ProviderResolver -> {
                coroutineCacheSuspend.getFromSource(
                    request,
                    key,
                    true,
                    500L
                )
            }
            is CachePolicy.ProviderResolverNoCache -> {
                // The extra false argument is the only difference from ProviderResolver, which
                // separates this branch from the one that keeps a cached copy.
                coroutineCacheSuspend.getFromSource(
                    request,
                    key,
                    true,
                    500L,
                    false
                )
            }
            is CachePolicy.TimeCache -> {
                //Search if URL exist cache
                val cache = coroutineCacheSuspend.sessionLogued?.let { coroutineCacheSuspend.getCacheFromSessionIdAndId(it.id, key) }
                // A TimeCache entry is used only when it exists for the logged-in session and its
                // creation date is still within the policy duration; otherwise the call goes to
                // the network.
                val responseCache = if (cache != null && cache.dateCreated.let { Date(it).isValidCache(policy.duration, policy.timeUnit) }) {
                    val type: Type = object : TypeToken<ResponseBody>() {}.type
                    // The stored body is read back with Gson into the ResponseBody type, and the
                    // unchecked cast is why the class suppresses UNCHECKED_CAST.
                    Gson().fromJson<Any>(cache.bodyRequest, type) as ResponseBody
                } else {
                    null
                }

                if (responseCache != null) {
                    if (DEBUG_MODE) LogSdk.Log.i(message = "RETURN FROM CACHE: Key: $key")
                    responseCache
                } else {
                    coroutineCacheSuspend.getFromSource(
                        request,
                        key,
                        true,
                        500L
                    )
                }
            }
            is CachePolicy.EvictProvider -> {
                // When fromSource is set, the cache is skipped entirely and the request always
                // hits the network.
                if (policy.fromSource) {
                    coroutineCacheSuspend.getFromSource(
                        request,
                        key,
                        true,
                        500L
                    )
                } else {
                    // With no logged-in session the lookup yields null, so the call falls back to
                    // the network rather than failing.
                    val cache = coroutineCacheSuspend.sessionLogued?.let { coroutineCacheSuspend.getCacheFromSessionIdAndId(it.id, key) }
                    val responseCache = cache?.let {
                        val type: Type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson<Any>(it.bodyRequest, type) as ResponseBody
                    }

                    if (responseCache != null) {
                        if (DEBUG_MODE) LogSdk.Log.i(message = "RETURN FROM CACHE: Key: $key")
                        responseCache
                    } else {
                        coroutineCacheSuspend.getFromSource(
                            request,
                            key,
                            true,
                            500L
                        )
                    }
                }
            }
            is CachePolicy.LifecycleCache -> {
                //Search if URL exist cache
                val cache = coroutineCacheSuspend.sessionLogued?.let { coroutineCacheSuspend.getCacheFromSessionIdAndId(it.id, key) }
                // LifecycleCache accepts any stored entry regardless of age; only a missing entry
                // sends the request to the network.
                val responseCache = cache?.let {
                    val type: Type = object : TypeToken<ResponseBody>() {}.type
                    Gson().fromJson<Any>(it.bodyRequest, type) as ResponseBody
                }

                responseCache ?: coroutineCacheSuspend.getFromSource(
                    request,
                    key,
                    true,
                    500L
                )
            }
        }

    }

    /**
     * Send a notification for the post
     *
     * @param context Application or activity Context
     * @param postId Post id identifier
     * @return ApiResponse with ResponseBody
     */
    suspend fun notifyPost(context: Context, postId: Long): ApiResponse<ResponseBody> = safeApiCallSuspend {
        val coroutineCacheSuspend = getCacheSuspend()
        val request = notifyPostRequest(context, postId)
        // For post 42 the key is "/timeline/post/42/notify", so cached notify results are kept
        // apart per post.
        val key = "/timeline/post/$postId/notify"

        // As in deleteSupportPost, the fixed ProviderResolver policy means only the first branch
        // is reached.
        when (val policy: CachePolicy = CachePolicy.ProviderResolver) {
            is CachePolicy.ProviderResolver -> {
                coroutineCacheSuspend.getFromSource(
                    request,
                    key,
                    true,
                    500L
                )
            }
            is CachePolicy.ProviderResolverNoCache -> {
                coroutineCacheSuspend.getFromSource(
                    request,
                    key,
                    true,
                    500L,
                    false
                )
            }
            is CachePolicy.TimeCache -> {
                //Search if URL exist cache
                val cache = coroutineCacheSuspend.sessionLogued?.let { coroutineCacheSuspend.getCacheFromSessionIdAndId(it.id, key) }
                // The entry counts only if it belongs to the current session and was created
                // within the policy duration and time unit.
                val responseCache = if (cache != null && cache.dateCreated.let { Date(it).isValidCache(policy.duration, policy.timeUnit) }) {
                    val type: Type = object : TypeToken<ResponseBody>() {}.type
                    Gson().fromJson<Any>(cache.bodyRequest, type) as ResponseBody
                } else {
                    null
                }

                if (responseCache != null) {
                    if (DEBUG_MODE) LogSdk.Log.i(message = "RETURN FROM CACHE: Key: $key")
                    responseCache
                } else {
                    coroutineCacheSuspend.getFromSource(
                        request,
                        key,
                        true,
                        500L
                    )
                }
            }
            is CachePolicy.EvictProvider -> {
                // fromSource forces a network call and never reads the cache.
                if (policy.fromSource) {
                    coroutineCacheSuspend.getFromSource(
                        request,
                        key,
                        true,
                        500L
                    )
                } else {
                    val cache = coroutineCacheSuspend.sessionLogued?.let { coroutineCacheSuspend.getCacheFromSessionIdAndId(it.id, key) }
                    val responseCache = cache?.let {
                        val type: Type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson<Any>(it.bodyRequest, type) as ResponseBody
                    }

                    if (responseCache != null) {
                        if (DEBUG_MODE) LogSdk.Log.i(message = "RETURN FROM CACHE: Key: $key")
                        responseCache
                    } else {
                        coroutineCacheSuspend.getFromSource(
                            request,
                            key,
                            true,
                            500L
                        )
                    }
                }
            }
            is CachePolicy.LifecycleCache -> {
                // No age check here: any entry stored for the session is returned, and the network
                // is used only when none exists.
                val cache = coroutineCacheSuspend.sessionLogued?.let { coroutineCacheSuspend.getCacheFromSessionIdAndId(it.id, key) }
                val responseCache = cache?.let {
                    val type: Type = object : TypeToken<ResponseBody>() {}.type
                    Gson().fromJson<Any>(it.bodyRequest, type) as ResponseBody
                }

                responseCache ?: coroutineCacheSuspend.getFromSource(
                    request,
                    key,
                    true,
                    500L
                )
            }
        }

    }

}
