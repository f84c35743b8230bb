package br.com.welrelia.module.social.api.v1

import android.content.Context
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.CoroutinesCacheSuspend
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.DEBUG_MODE

class SocialApiCoroutineExecution : BaseCoroutineCall() {
    suspend fun editPost(context: Context, postId: Long, postContent: String): ApiResponse<PostResponse> {
        // Both the cache lookup and the network call run inside safeApiCallSuspend, which wraps
        // the result in an ApiResponse.
        return safeApiCallSuspend({
            val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
            val source = editPostRequest(context, postId, postContent)
            // The key holds only the post id, so every edit of the same post shares one cache
            // entry. For example, postId 42 gives "/editPost/42".
            val key = "/editPost/" + postId
            val policy: CachePolicy = CachePolicy.ProviderResolver
            // Answers from the cached copy when the policy allows it, otherwise asks the source
            when (policy) {
                is CachePolicy.ProviderResolver -> cacheSuspend.getFromSource(source, key, true, 500L)
                is CachePolicy.ProviderResolverNoCache -> cacheSuspend.getFromSource(source, key, true, 500L, false)
                is CachePolicy.TimeCache -> {
                    // With no logged session, or no entry under the key, this is null and the
                    // request goes to the source. A session is needed because entries are looked
                    // up by session id plus key.
                    val cached: PostResponse? = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                            if (isValidCache(Date(cache.dateCreated), policy.duration, policy.timeUnit)) {
                                // The stored body is read back as PostResponse only when its
                                // creation date is still within the policy's duration and time
                                // unit.
                                Gson().fromJson<PostResponse>(cache.bodyRequest,
                                    object : TypeToken<PostResponse>() {}.type) as PostResponse
                            } else {
                                // An expired entry counts as a miss, so the source is asked again
                                // rather than serving stale data.
                                null
                            }
                        }
                    }
                    if (cached != null) {
                        if (DEBUG_MODE) {
                            LogSdk.Log_2.i("RETURN FROM CACHE: Key: " + key)
                        }
                        cached
                    } else {
                        cacheSuspend.getFromSource(source, key, true, 500L)
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // When fromSource is set, the stored copy is skipped entirely and the source
                    // is always asked.
                    if (policy.fromSource) {
                        cacheSuspend.getFromSource(source, key, true, 500L)
                    } else {
                        // Unlike TimeCache, the entry's age is not checked here. Any stored copy
                        // for this session and key is returned.
                        val cached: PostResponse? = cacheSuspend.getSessionLogued()?.let { session ->
                            cacheSuspend.getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                                Gson().fromJson<PostResponse>(cache.bodyRequest,
                                    object : TypeToken<PostResponse>() {}.type) as PostResponse
                            }
                        }
                        if (cached != null) {
                            if (DEBUG_MODE) {
                                LogSdk.Log_2.i("RETURN FROM CACHE: Key: " + key)
                            }
                            cached
                        } else {
                            cacheSuspend.getFromSource(source, key, true, 500L)
                        }
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // Lifecycle entries are used whatever their age. Only a missing session or
                    // entry falls through to the source.
                    val cached: PostResponse? = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                            Gson().fromJson<PostResponse>(cache.bodyRequest,
                                object : TypeToken<PostResponse>() {}.type) as PostResponse
                        }
                    }
                    // The source is asked only when nothing usable was read from the cache.
                    cached ?: cacheSuspend.getFromSource(source, key, true, 500L)
                }
            }
        })
    }

    suspend fun searchSocials(context: Context, pattern: String, page: Int?, pageSize: Int?): ApiResponse<PaginationModel<Mention>> {
        return safeApiCallSuspend({
            val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
            val source = searchSocialsRequest(context, pattern, page, pageSize)
            // The key holds only the pattern, not page or pageSize. All pages for one pattern,
            // such as "ana", share the entry "searchSocials/ana".
            val key = "searchSocials/" + pattern
            val policy: CachePolicy = CachePolicy.ProviderResolver
            // Answers from the cached copy when the policy allows it, otherwise asks the source
            when (policy) {
                is CachePolicy.ProviderResolver -> cacheSuspend.getFromSource(source, key, true, 500L)
                is CachePolicy.ProviderResolverNoCache -> cacheSuspend.getFromSource(source, key, true, 500L, false)
                is CachePolicy.TimeCache -> {
                    // The TypeToken keeps the Mention type argument, so Gson can rebuild the
                    // generic PaginationModel rather than a raw map.
                    val cached: PaginationModel<Mention>? = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                            if (isValidCache(Date(cache.dateCreated), policy.duration, policy.timeUnit)) {
                                Gson().fromJson<PaginationModel<Mention>>(cache.bodyRequest,
                                    object : TypeToken<PaginationModel<Mention>>() {}.type) as PaginationModel<Mention>
                            } else {
                                // An expired entry is treated as absent, so the search is repeated
                                // against the source.
                                null
                            }
                        }
                    }
                    if (cached != null) {
                        if (DEBUG_MODE) {
                            LogSdk.Log_2.i("RETURN FROM CACHE: Key: " + key)
                        }
                        cached
                    } else {
                        cacheSuspend.getFromSource(source, key, true, 500L)
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // When fromSource is set, this path never reads the stored copy.
                    if (policy.fromSource) {
                        cacheSuspend.getFromSource(source, key, true, 500L)
                    } else {
                        // No age check is made here, so any stored result for this session and
                        // pattern is returned.
                        val cached: PaginationModel<Mention>? = cacheSuspend.getSessionLogued()?.let { session ->
                            cacheSuspend.getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                                Gson().fromJson<PaginationModel<Mention>>(cache.bodyRequest,
                                    object : TypeToken<PaginationModel<Mention>>() {}.type) as PaginationModel<Mention>
                            }
                        }
                        if (cached != null) {
                            if (DEBUG_MODE) {
                                LogSdk.Log_2.i("RETURN FROM CACHE: Key: " + key)
                            }
                            cached
                        } else {
                            cacheSuspend.getFromSource(source, key, true, 500L)
                        }
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // Any stored result is reused regardless of its age. A missing session or
                    // entry falls back to the source.
                    val cached: PaginationModel<Mention>? = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                            Gson().fromJson<PaginationModel<Mention>>(cache.bodyRequest,
                                object : TypeToken<PaginationModel<Mention>>() {}.type) as PaginationModel<Mention>
                        }
                    }
                    cached ?: cacheSuspend.getFromSource(source, key, true, 500L)
                }
            }
        })
    }

}
