package br.com.welrelia.module.social.api.v1

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.DEBUG_MODE

// The post-likes and post-shares calls resolve through the cache policy
// and fall back to the source when no valid cache entry exists.
class SocialApiCoroutineExecution : BaseCoroutineCall() {

    /**
     * Returns the users who liked a post, one page at a time. Exceptions thrown inside are handled
     * by safeApiCallSuspend, which wraps the outcome in an ApiResponse.
     */
    suspend fun getPostLikes(
        context: Context,
        postId: Long,
        page: Int? = null,
        pageSize: Int? = null,
        order: List<String> = emptyList()
    ): ApiResponse<PaginationModel<User>> =
        safeApiCallSuspend {

            val cacheSuspend = getCacheSuspend()
            // This stays null until a usable cached body is decoded. A null value at the end of a
            // branch means the request goes to the source.
            var data: PaginationModel<User>?
            val request: suspend () -> PaginationModel<User> = { postLikesRequest(context, postId, page, pageSize, order) }
            // The key embeds the post id, so each post has its own cache entry; page, pageSize and
            // order are not part of it.
            val keySession = "/timeline/post/$postId/likes"
            // The policy is fixed here rather than taken from a parameter, so callers cannot
            // choose how the cache is used for this call.
            when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                is CachePolicy.ProviderResolver -> {
                    return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    // The extra false argument is the only difference from the ProviderResolver
                    // call above.
                    return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L, false)
                }
                is CachePolicy.TimeCache -> {
                    data = null
                    // Cached entries are looked up per logged-in session, so with no session the
                    // lookup yields nothing and the request goes to the source.
                    cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keySession)?.let { t ->
                            if (isValidCache(Date(t.dateCreated), cachePolicy.duration, cachePolicy.timeUnit))
                                // The anonymous TypeToken subclass keeps the generic argument User
                                // at runtime, so Gson builds User elements rather than untyped
                                // maps inside the page.
                                data = Gson().fromJson<PaginationModel<User>>(t.bodyRequest, object : TypeToken<PaginationModel<User>>() {}.type) as PaginationModel<User>
                        }
                    }
                    data?.let {
                        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $keySession")
                        return@safeApiCallSuspend it
                    } ?: kotlin.run {
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // When fromSource is set, the stored entry is never read and the source is
                    // always queried.
                    if (cachePolicy.fromSource)
                        return@safeApiCallSuspend cacheSuspend.getFromSource(
                            request,
                            keySession,
                            true,
                            500L
                        )
                    // Without fromSource, any stored entry is returned regardless of its age; only
                    // a missing entry or session reaches the source.
                    data = null
                    cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keySession)?.let { t ->
                            data = Gson().fromJson<PaginationModel<User>>(t.bodyRequest, object : TypeToken<PaginationModel<User>>() {}.type) as PaginationModel<User>
                        }
                    }
                    data?.let {
                        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $keySession")
                        return@safeApiCallSuspend it
                    } ?: kotlin.run {
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // Unlike TimeCache, this branch applies no age check and logs nothing when it
                    // returns a cached page.
                    data = null
                    cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keySession)?.let { t ->
                            data = Gson().fromJson<PaginationModel<User>>(t.bodyRequest, object : TypeToken<PaginationModel<User>>() {}.type) as PaginationModel<User>
                        }
                    }
                    data?.let {
                        return@safeApiCallSuspend it
                    } ?: kotlin.run {
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    }
                }
            }
        }

    /**
     * Returns the users who shared a post, paged like getPostLikes, and resolved through the same
     * cache-policy branches.
     */
    suspend fun getPostShares(
        context: Context,
        postId: Long,
        page: Int? = null,
        pageSize: Int? = null,
        order: List<String> = emptyList()
    ): ApiResponse<PaginationModel<User>> =
        safeApiCallSuspend {

            val cacheSuspend = getCacheSuspend()
            var data: PaginationModel<User>?
            val request: suspend () -> PaginationModel<User> = { postSharesRequest(context, postId, page, pageSize, order) }
            // This key does not include page, pageSize or order, so every page and ordering of a
            // post maps to one entry.
            val keySession = "/timeline/post/$postId/likes"

            when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                is CachePolicy.ProviderResolver -> {
                    return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L, false)
                }
                is CachePolicy.TimeCache -> {
                    data = null
                    cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keySession)?.let { t ->
                            if (isValidCache(Date(t.dateCreated), cachePolicy.duration, cachePolicy.timeUnit))
                                data = Gson().fromJson<PaginationModel<User>>(t.bodyRequest, object : TypeToken<PaginationModel<User>>() {}.type) as PaginationModel<User>
                        }
                    }
                    data?.let {
                        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $keySession")
                        return@safeApiCallSuspend it
                    } ?: kotlin.run {
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    }
                }
                is CachePolicy.EvictProvider -> {
                    if (cachePolicy.fromSource)
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    data = null
                    cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keySession)?.let { t ->
                            data = Gson().fromJson<PaginationModel<User>>(t.bodyRequest, object : TypeToken<PaginationModel<User>>() {}.type) as PaginationModel<User>
                        }
                    }
                    data?.let {
                        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $keySession")
                        return@safeApiCallSuspend it
                    } ?: kotlin.run {
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    data = null
                    cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keySession)?.let { t ->
                            data = Gson().fromJson<PaginationModel<User>>(t.bodyRequest, object : TypeToken<PaginationModel<User>>() {}.type) as PaginationModel<User>
                        }
                    }
                    data?.let {
                        return@safeApiCallSuspend it
                    } ?: kotlin.run {
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    }
                }
            }
        }
}
