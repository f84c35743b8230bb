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
 * Suspending social API calls. Each call resolves its response according to a
 * cache policy, reading a stored entry when the policy allows it and falling
 * back to the remote source otherwise.
 */
class SocialApiCoroutineExecution : BaseCoroutineCall() {

    /**
     * Deletes a post through the cache layer; the cache key "/post/{postId}/delete" is shared by
     * every branch, so a stored entry from one policy can be read by another.
     */
    suspend fun deletePost(
        context: Context,
        postId:Long
    ): ApiResponse<okhttp3.ResponseBody> = safeApiCallSuspend {

        // The policy is fixed here, so only the ProviderResolver branch runs; the other branches
        // take effect only if this value becomes a parameter.
        val policy: CachePolicy = CachePolicy.ProviderResolver
        when (policy) {
            is CachePolicy.ProviderResolver -> {
                getCacheSuspend().getFromSource(
                    { deletePostRequest(context, postId) },
                    "/post/$postId/delete",
                    true,
                    500L
                )
            }
            is CachePolicy.ProviderResolverNoCache -> {
                // The extra false argument is the only difference from ProviderResolver; it is
                // what stops the response from being kept for this policy.
                getCacheSuspend().getFromSource(
                    { deletePostRequest(context, postId) },
                    "/post/$postId/delete",
                    true,
                    500L,
                    false
                )
            }
            is CachePolicy.TimeCache -> {
                val cache = getCacheSuspend()
                val key = "/post/$postId/delete"
                // With no logged-in session there is no id to look up by, so the cache read is
                // skipped and the call goes to the source.
                val sessionId = cache.sessionLogued?.id
                val bodyRequest =  sessionId?.let {
                    cache.getCacheFromSessionIdAndId(it, key)
                }

                val result = bodyRequest?.let {
                    // Entry age is measured from its creation time; once it is older than the
                    // policy's duration in its time unit, the entry is ignored and the source is
                    // called.
                    val dateCreated = Date(it.dateCreated)
                    val isValidCache = dateCreated.isValidCache(
                        policy.duration,
                        policy.timeUnit
                    )
                    if (isValidCache) {
                        // The anonymous TypeToken subclass keeps ResponseBody as the target type
                        // for Gson when turning the stored body back into a response.
                        val cacheType: Type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson<Any?>(it.bodyRequest, cacheType) as ResponseBody
                    } else null
                }

                (result
                        ?: cache.getFromSource(
                            { deletePostRequest(context, postId) },
                            key,
                            true,
                            500L
                        )).also {
                    // Only a response served from the cache is logged, and only in debug mode; a
                    // response from the source is returned without a log line.
                    if (result != null && DEBUG_MODE) {
                        LogSdk.i("RETURN FROM CACHE: Key: $key")
                    }
                }
            }
            is CachePolicy.EvictProvider -> {
                // With fromSource set, the stored entry is bypassed entirely; otherwise any stored
                // entry is used regardless of age.
                if (policy.fromSource)
                    getCacheSuspend().getFromSource(
                        { deletePostRequest(context, postId) },
                        "/post/$postId/delete",
                        true,
                        500L
                    )
                else {
                    val cache = getCacheSuspend()
                    val key = "/post/$postId/delete"
                    val sessionLogued = cache.sessionLogued?.id
                    val bodyRequest = sessionLogued?.let {
                        cache.getCacheFromSessionIdAndId(it, key)
                    }

                    // Unlike TimeCache, no age check applies here, so a stored entry of any age is
                    // returned.
                    val result = bodyRequest?.let {
                        val cacheType: Type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson<Any?>(it.bodyRequest, cacheType) as ResponseBody
                    }

                    (result
                            ?: cache.getFromSource(
                                { deletePostRequest(context, postId) },
                                key,
                                true,
                                500L
                            )).also {
                        if (result != null && DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $key")
                        }
                    }
                }
            }
            is CachePolicy.LifecycleCache -> {
                // Same lookup as the EvictProvider cache path, but a cache hit is not logged.
                val cache = getCacheSuspend()
                val key = "/post/$postId/delete"
                val sessionLogued = cache.sessionLogued?.id
                val bodyRequest = sessionLogued?.let {
                    cache.getCacheFromSessionIdAndId(it, key)
                }

                val result = bodyRequest?.let {
                    val cacheType: Type = object : TypeToken<ResponseBody>() {}.type
                    Gson().fromJson<Any?>(it.bodyRequest, cacheType) as ResponseBody
                }

                (result
                        ?: cache.getFromSource(
                            { deletePostRequest(context, postId) },
                            key,
                            true,
                            500L
                        ))
            }
        }

    }

    /**
     * Reports a comment with the given text through the cache layer, keyed by
     * "/comment/{commentId}/denounce"; the key leaves out the text, so two reports of the same
     * comment with different text share one entry.
     */
    suspend fun denounceComment(
        context: Context,
        commentId:Long,
        text:String
    ): ApiResponse<okhttp3.ResponseBody> = safeApiCallSuspend {

        // The policy is fixed here as well, so only the ProviderResolver branch runs.
        val policy: CachePolicy = CachePolicy.ProviderResolver
        when (policy) {
            is CachePolicy.ProviderResolver -> {
                getCacheSuspend().getFromSource(
                    { denounceCommentRequest(context, commentId, text) },
                    "/comment/$commentId/denounce",
                    true,
                    500L
                )
            }
            is CachePolicy.ProviderResolverNoCache -> {
                // The trailing false is what separates this from the ProviderResolver call; the
                // response is not kept.
                getCacheSuspend().getFromSource(
                    { denounceCommentRequest(context, commentId, text) },
                    "/comment/$commentId/denounce",
                    true,
                    500L,
                    false
                )
            }
            is CachePolicy.TimeCache -> {
                val cache = getCacheSuspend()
                val key = "/comment/$commentId/denounce"
                // No session id means no cache lookup; the request always goes to the source.
                val sessionId = cache.sessionLogued?.id
                val bodyRequest =  sessionId?.let {
                    cache.getCacheFromSessionIdAndId(it, key)
                }

                val result = bodyRequest?.let {
                    // An entry older than the policy duration counts as stale and falls through to
                    // the source.
                    val dateCreated = Date(it.dateCreated)
                    val isValidCache = dateCreated.isValidCache(
                        policy.duration,
                        policy.timeUnit
                    )
                    if (isValidCache) {
                        val cacheType: Type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson<Any?>(it.bodyRequest, cacheType) as ResponseBody
                    } else null
                }

                (result
                        ?: cache.getFromSource(
                            { denounceCommentRequest(context, commentId, text) },
                            key,
                            true,
                            500L
                        )).also {
                    if (result != null && DEBUG_MODE) {
                        LogSdk.i("RETURN FROM CACHE: Key: $key")
                    }
                }
            }
            is CachePolicy.EvictProvider -> {
                // fromSource forces the network request; otherwise a stored response of any age
                // wins.
                if (policy.fromSource)
                    getCacheSuspend().getFromSource(
                        { denounceCommentRequest(context, commentId, text) },
                        "/comment/$commentId/denounce",
                        true,
                        500L
                    )
                else {
                    val cache = getCacheSuspend()
                    val key = "/comment/$commentId/denounce"
                    val sessionLogued = cache.sessionLogued?.id
                    val bodyRequest = sessionLogued?.let {
                        cache.getCacheFromSessionIdAndId(it, key)
                    }

                    val result = bodyRequest?.let {
                        val cacheType: Type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson<Any?>(it.bodyRequest, cacheType) as ResponseBody
                    }

                    (result
                            ?: cache.getFromSource(
                                { denounceCommentRequest(context, commentId, text) },
                                key,
                                true,
                                500L
                            )).also {
                        if (result != null && DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $key")
                        }
                    }
                }
            }
            is CachePolicy.LifecycleCache -> {
                // No age check and no debug log on a hit; otherwise the same as the EvictProvider
                // cache path.
                val cache = getCacheSuspend()
                val key = "/comment/$commentId/denounce"
                val sessionLogued = cache.sessionLogued?.id
                val bodyRequest = sessionLogued?.let {
                    cache.getCacheFromSessionIdAndId(it, key)
                }

                val result = bodyRequest?.let {
                    val cacheType: Type = object : TypeToken<ResponseBody>() {}.type
                    Gson().fromJson<Any?>(it.bodyRequest, cacheType) as ResponseBody
                }

                (result
                        ?: cache.getFromSource(
                            { denounceCommentRequest(context, commentId, text) },
                            key,
                            true,
                            500L
                        ))
            }
        }

    }

}
