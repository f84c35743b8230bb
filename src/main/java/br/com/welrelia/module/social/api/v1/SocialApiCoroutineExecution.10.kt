package br.com.welrelia.module.social.api.v1

import android.content.Context
import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.api.model.PaginationModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.DEBUG_MODE

class SocialApiCoroutineExecution: BaseCoroutineCall() {
    /**
     * Cancel a pending social request of the given user
     */
    suspend fun cancelSocialRequestPending(
        aliasToAction: String,
        aliasRelated: String
    ): ApiResponse<Boolean> {
        // Exceptions from the fetch or from cache decoding are turned into an ApiResponse by
        // safeApiCallSuspend instead of reaching the caller.
        return safeApiCallSuspend {
            // The fetch is wrapped in a lambda so that each cache branch decides whether the
            // network call runs at all.
            val endPointFetch: suspend () -> Boolean = {
                cancelSocialRequestPendingFetch(
                    aliasToAction,
                    aliasRelated
                )
            }

            // The key holds only aliasRelated, so cancellations for different aliasToAction values
            // share one cache entry and can return each other's cached result under the
            // cache-first branches.
            val key = "/cancelRequestPendingUser/user/${aliasRelated}"
            // The policy is fixed to ProviderResolver, so only the first branch of the when below
            // ever runs; the other branches take effect only if this assignment changes.
            val policy: CachePolicy = CachePolicy.ProviderResolver

            // Binding the policy to providerState lets the TimeCache and EvictProvider branches
            // read their smart-cast fields.
            when (val providerState = policy) {
                is CachePolicy.ProviderResolver -> cacheSuspend.getFromSource(
                    endPointFetch,
                    key,
                    true,
                    500L
                )
                is CachePolicy.ProviderResolverNoCache -> cacheSuspend.getFromSource(
                    endPointFetch,
                    key,
                    true,
                    500L,
                    withFetchFromCacheIfFailed = false
                )
                is CachePolicy.TimeCache -> {

                    // Without a logged session this is null and the branch always goes to the
                    // network.
                    var requestReturn =
                        cacheSuspend.sessionLogued?.let { session ->
                            cacheSuspend.getCacheFromSessionIdAndId(
                                session.id,
                                key
                            )
                        }?.let { cache ->
                            val validCache =
                                Date(cache.dateCreated).isValidCache(
                                    providerState.duration,
                                    providerState.timeUnit
                                )
                            // An expired entry yields null, which sends the elvis below to a fresh
                            // fetch instead of serving stale data.
                            if (validCache) {
                                val type = object : TypeToken<Boolean>() {}.type
                                // The cast is non-null, so a cached body of "null" throws here
                                // instead of falling through to a network fetch;
                                // safeApiCallSuspend receives that exception.
                                Gson().fromJson<Boolean?>(cache.bodyRequest, type) as Boolean
                            } else {
                                null
                            }
                        }

                    requestReturn
                        ?.let { request ->
                            if (DEBUG_MODE) {
                                LogSdk.Log_2.i("RETURN FROM CACHE: Key: $key")
                            }
                            request
                        } ?: cacheSuspend.getFromSource(endPointFetch, key, true, 500L)
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource skips the cache lookup entirely; otherwise the cache is read
                    // first with no age check.
                    if (providerState.fromSource) {
                        cacheSuspend.getFromSource(
                            endPointFetch,
                            key,
                            true,
                            500L
                        )
                    } else {
                        val requestReturn =
                            cacheSuspend.sessionLogued?.let { session ->
                                cacheSuspend.getCacheFromSessionIdAndId(
                                    session.id,
                                    key
                                )
                            }?.let { cache ->
                                val type = object : TypeToken<Boolean>() {}.type
                                Gson().fromJson<Boolean?>(cache.bodyRequest, type) as Boolean
                            }

                        requestReturn
                            ?.let { request ->
                                if (DEBUG_MODE) {
                                    LogSdk.Log_2.i("RETURN FROM CACHE: Key: $key")
                                }
                                request
                            } ?: cacheSuspend.getFromSource(
                            endPointFetch,
                            key,
                            true,
                            500L
                        )

                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // Unlike TimeCache, entry age is not checked here; an entry stays usable until
                    // something else removes it.
                    val requestReturn = cacheSuspend.sessionLogued?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(
                            session.id,
                            key
                        )
                    }?.let { cache ->
                        val type = object : TypeToken<Boolean>() {}.type
                        Gson().fromJson<Boolean?>(cache.bodyRequest, type) as Boolean
                    }

                    // The elvis only falls back on null, so a cached false is returned as is and
                    // does not trigger a fetch.
                    requestReturn ?: cacheSuspend.getFromSource(
                        endPointFetch,
                        key,
                        true,
                        500L
                    )
                }
            }
        }
    }

    /**
     * Get a post comment list
     *
     * @param postId id of the post
     * @param pageSize how many elements will be returned (optional, default to 100)
     * @return Comments List
     */
    suspend fun getComments(
        context: Context,
        postId: Long,
        order: List<String>? = null,
        expand: List<String>?,
        page: Int,
        pageSize: Int? = 100
    ): ApiResponse<PaginationModel<Comment>> {
        // Failures, including a bad cast of a cached body, are returned inside the ApiResponse
        // rather than thrown.
        return safeApiCallSuspend {
            // The fetch is deferred inside a lambda, so a cache hit never issues the request.
            val endPointFetch: suspend () -> PaginationModel<Comment> = {
                getCommentsFetch(context, postId, order, expand, page, pageSize)
            }

            // The key holds only postId, so every page, pageSize, order and expand shares one
            // cache entry; a cached page 1 can be returned for a request for page 3 under the
            // cache-first branches.
            val key = "/timeline/post/${postId}/comments"
            // The policy is fixed to ProviderResolver, so only the first branch of the when below
            // ever runs.
            val policy: CachePolicy = CachePolicy.ProviderResolver
            // Smart-casting through providerState gives the branches access to duration, timeUnit
            // and fromSource.
            when (val providerState = policy) {
                is CachePolicy.ProviderResolver -> cacheSuspend.getFromSource(
                    endPointFetch,
                    key,
                    true,
                    500L
                )
                is CachePolicy.ProviderResolverNoCache -> cacheSuspend.getFromSource(
                    endPointFetch,
                    key,
                    true,
                    500L,
                    withFetchFromCacheIfFailed = false
                )
                is CachePolicy.TimeCache -> {

                    // With no logged session, or no entry stored under the key, this stays null
                    // and the fetch below runs.
                    var requestReturn =
                        cacheSuspend.sessionLogued?.let { session ->
                            cacheSuspend.getCacheFromSessionIdAndId(
                                session.id,
                                key
                            )
                        }?.let { cache ->
                            val validCache =
                                Date(cache.dateCreated).isValidCache(
                                    providerState.duration,
                                    providerState.timeUnit
                                )
                            // A stale entry maps to null so the elvis below refetches; for
                            // example, a 5 minute TimeCache ignores an entry created 6 minutes
                            // ago.
                            if (validCache) {
                                val type = object : TypeToken<PaginationModel<Comment>>() {}.type
                                // A cached body of "null" makes fromJson return null and this
                                // non-null cast throw, rather than falling back to getFromSource.
                                Gson().fromJson<PaginationModel<Comment>?>(cache.bodyRequest, type) as PaginationModel<Comment>
                            } else {
                                null
                            }
                        }

                    requestReturn
                        ?.let { request ->
                            if (DEBUG_MODE) {
                                LogSdk.Log_2.i("RETURN FROM CACHE: Key: $key")
                            }
                            request
                        } ?: cacheSuspend.getFromSource(endPointFetch, key, true, 500L)
                }
                is CachePolicy.EvictProvider -> {
                    // When fromSource is false, any cached entry is served regardless of its age,
                    // and only a missing entry triggers a fetch.
                    if (providerState.fromSource) {
                        cacheSuspend.getFromSource(
                            endPointFetch,
                            key,
                            true,
                            500L
                        )
                    } else {
                        val requestReturn =
                            cacheSuspend.sessionLogued?.let { session ->
                                cacheSuspend.getCacheFromSessionIdAndId(
                                    session.id,
                                    key
                                )
                            }?.let { cache ->
                                val type = object : TypeToken<PaginationModel<Comment>>() {}.type
                                Gson().fromJson<PaginationModel<Comment>?>(cache.bodyRequest, type) as PaginationModel<Comment>
                            }

                        requestReturn
                            ?.let { request ->
                                if (DEBUG_MODE) {
                                    LogSdk.Log_2.i("RETURN FROM CACHE: Key: $key")
                                }
                                request
                            } ?: cacheSuspend.getFromSource(
                            endPointFetch,
                            key,
                            true,
                            500L
                        )

                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // Entry age is not checked here; any stored entry for the key is returned
                    // before the network is tried.
                    val requestReturn = cacheSuspend.sessionLogued?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(
                            session.id,
                            key
                        )
                    }?.let { cache ->
                        val type = object : TypeToken<PaginationModel<Comment>>() {}.type
                        Gson().fromJson<PaginationModel<Comment>?>(cache.bodyRequest, type) as PaginationModel<Comment>
                    }

                    requestReturn ?: cacheSuspend.getFromSource(
                        endPointFetch,
                        key,
                        true,
                        500L
                    )
                }
            }
        }
    }

}
