package br.com.welrelia.module.social.api.v1

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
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

/**
 * Each call runs inside safeApiCallSuspend and resolves its result through the cache handler
 * according to a CachePolicy.
 */
class SocialApiCoroutineExecution : BaseCoroutineCall() {

    /**
     * Returns one page of a post's watchers wrapped in an ApiResponse. page, pageSize and order
     * may be null and are passed unchanged to the fetch.
     */
    suspend fun getPostWatchers(
        context: Context,
        postId: Long,
        page: Int?,
        pageSize: Int?,
        order: List<String>?
    ): ApiResponse<PaginationModel<User>> {
        return safeApiCallSuspend {
            val socialCacheSuspendHandler: CoroutinesCacheSuspend = getCacheSuspend()
            // Wrapping the fetch in a lambda defers the network call, so each cache branch decides
            // whether it runs at all.
            val apiCallFunction: suspend () -> PaginationModel<User> = {
                fetchPostWatchers(
                    context,
                    postId,
                    page,
                    pageSize,
                    order
                )
            }

            // The key depends only on postId, so every page, page size and order requested for one
            // post share a single cache entry.
            val cacheKey = "/timeline/post/${postId}/likes"
            // Cached responses are read according to the policy; otherwise the source is called
            val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
            when (cachePolicy) {
                is CachePolicy.ProviderResolver -> {
                    // This branch never reads the cache itself. Every call goes to the source
                    // through the handler.
                    socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L
                    )
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    // This is the only branch that passes the extra false argument to
                    // getFromSource. The others use the handler's default for that parameter.
                    socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L,
                        false
                    )
                }
                is CachePolicy.TimeCache -> {
                    // A cached value is used only when a session is logged in, an entry exists for
                    // this key, it is still within the policy's duration and it has a body. Any
                    // null along the chain falls through to the source call below.
                    val tempSession =  socialCacheSuspendHandler.getSessionLogued()?.let { session ->
                        socialCacheSuspendHandler.getCacheFromSessionIdAndId(session.id, cacheKey)
                    }?.takeIf { isValidCache(Date(it.dateCreated), cachePolicy.duration, cachePolicy.timeUnit) }?.bodyRequest?.let {
                        // The anonymous TypeToken subclass keeps the generic PaginationModel<User>
                        // type, which a plain class literal would lose to erasure, so Gson can
                        // build the users inside the page.
                        val type = object : TypeToken<PaginationModel<User>>() {}.type
                        Gson().fromJson(
                            it,
                            type
                        ) as PaginationModel<User>
                    }

                    tempSession?.let {
                        if (DEBUG_MODE) LogSdk.Log_2.i("RETURN FROM CACHE: Key: $cacheKey")
                        // This labelled return leaves the whole safeApiCallSuspend block with the
                        // cached value, so the source is never called on a cache hit.
                        return@safeApiCallSuspend it
                    } ?: socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L
                    )
                }
                is CachePolicy.EvictProvider -> {
                    if (cachePolicy.fromSource) {
                        socialCacheSuspendHandler.getFromSource(
                            apiCallFunction,
                            cacheKey,
                            true,
                            500L
                        )
                    } else {
                        // Unlike TimeCache, this path does not check the entry's age. Any stored
                        // body for the logged session is returned.
                        socialCacheSuspendHandler.getSessionLogued()?.let { session ->
                            socialCacheSuspendHandler.getCacheFromSessionIdAndId(session.id, cacheKey)
                        }?.bodyRequest?.let {
                            val type = object : TypeToken<PaginationModel<User>>() {}.type
                            Gson().fromJson(
                                it,
                                type
                            ) as PaginationModel<User>
                        }?.let {
                            if (DEBUG_MODE) LogSdk.Log_2.i("RETURN FROM CACHE: Key: $cacheKey")
                            return@safeApiCallSuspend it
                        } ?: socialCacheSuspendHandler.getFromSource(
                            apiCallFunction,
                            cacheKey,
                            true,
                            500L
                        )
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // There is no age check here either. A stored body is reused for as long as it
                    // exists, and the source is called only when it is absent.
                    socialCacheSuspendHandler.getSessionLogued()?.let { session ->
                        socialCacheSuspendHandler.getCacheFromSessionIdAndId(session.id, cacheKey)
                    }?.bodyRequest?.let {
                        val type = object : TypeToken<PaginationModel<User>>() {}.type
                        Gson().fromJson(
                            it,
                            type
                        ) as PaginationModel<User>
                    }?.let {
                        it
                    } ?: socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L
                    )
                }
            }
        }
    }

    /**
     * Sends a support action for a post on behalf of userAlias and returns the raw response body
     * wrapped in an ApiResponse.
     */
    suspend fun supportPost(
        context: Context,
        postId: Long,
        userAlias: String,
    ): ApiResponse<ResponseBody> {
        return safeApiCallSuspend {
            val socialCacheSuspendHandler: CoroutinesCacheSuspend = getCacheSuspend()
            val apiCallFunction: suspend () -> ResponseBody = {
                fetchPostSupport(context, postId, userAlias)
            }

            // Here the alias is part of the key, so each user's support for a post is cached
            // separately.
            val cacheKey =  "/timeline/post/${postId}/support/${userAlias}"
            // Cached responses are read according to the policy; otherwise the source is called
            val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
            when (cachePolicy) {
                is CachePolicy.ProviderResolver -> {
                    socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L
                    )
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L,
                        false
                    )
                }
                is CachePolicy.TimeCache -> {
                    // This follows the same lookup chain as the watchers call: logged session,
                    // entry for the key, validity within the duration, then the body. A miss at
                    // any step falls through to the source.
                    val tempSession = socialCacheSuspendHandler.getSessionLogued()?.let { session ->
                        socialCacheSuspendHandler.getCacheFromSessionIdAndId(session.id, cacheKey)
                    }?.takeIf { isValidCache(Date(it.dateCreated), cachePolicy.duration, cachePolicy.timeUnit) }?.bodyRequest?.let {
                        val type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson(
                            it,
                            type
                        ) as ResponseBody
                    }

                    tempSession?.let {
                        if (DEBUG_MODE) LogSdk.Log_2.i("RETURN FROM CACHE: Key: $cacheKey")
                        // On a cache hit, this returns the cached body from the whole block and
                        // skips the fetch.
                        return@safeApiCallSuspend it
                    } ?: socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L
                    )
                }
                is CachePolicy.EvictProvider -> {
                    if (cachePolicy.fromSource) {
                        socialCacheSuspendHandler.getFromSource(
                            apiCallFunction,
                            cacheKey,
                            true,
                            500L
                        )
                    } else {
                        // The stored body is reused regardless of its age.
                        socialCacheSuspendHandler.getSessionLogued()?.let { session ->
                            socialCacheSuspendHandler.getCacheFromSessionIdAndId(session.id, cacheKey)
                        }?.bodyRequest?.let {
                            val type = object : TypeToken<ResponseBody>() {}.type
                            Gson().fromJson(
                                it,
                                type
                            ) as ResponseBody
                        }?.let {
                            if (DEBUG_MODE) LogSdk.Log_2.i("RETURN FROM CACHE: Key: $cacheKey")
                            return@safeApiCallSuspend it
                        } ?: socialCacheSuspendHandler.getFromSource(
                            apiCallFunction,
                            cacheKey,
                            true,
                            500L
                        )
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // A stored body is reused whenever present. Otherwise the source is called.
                    socialCacheSuspendHandler.getSessionLogued()?.let { session ->
                        socialCacheSuspendHandler.getCacheFromSessionIdAndId(session.id, cacheKey)
                    }?.bodyRequest?.let {
                        val type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson(
                            it,
                            type
                        ) as ResponseBody
                    }?.let {
                        it
                    } ?: socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L
                    )
                }
            }
        }
    }

}
