package br.com.welrelia.module.social.api.v1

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

/**
 * Social API calls that read through the cache according to the cache policy and
 * fall back to the remote source when no usable cached value exists.
 */
class SocialApiCoroutineExecution: BaseCoroutineCall() {

    /**
     * Loads the timeline for userAlias, choosing between the cache and the remote call according
     * to the cache policy. Failures are wrapped in the ApiResponse by safeApiCallSuspend.
     */
    suspend fun getTimeline(
        userAlias: String,
        lastPostId: Long?,
        order: List<String>?,
        pageSize: Int?,
        fields: List<String>?,
        loggedUserPublications: Boolean?,
        expand: List<String>?
    ): ApiResponse<PaginationModel<PostResponse>?> = safeApiCallSuspend {
        val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
        // This is deferred, so the remote request only runs when a branch passes it to
        // getFromSource.
        val sourceFunction: suspend () -> PaginationModel<PostResponse>? = {
            api.getTimelineDeferred(userAlias, lastPostId, order, pageSize, fields, loggedUserPublications == true, expand).await()
        }
        // The key holds only the user alias, so every page, order, field set and expand
        // combination for one user shares one cache entry.
        val key = "/timeline/$userAlias"
        when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
            is CachePolicy.ProviderResolver -> {
                // This passes the same arguments as the other source calls, except for the extra
                // trailing false in the ProviderResolverNoCache branch.
                cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
            }
            is CachePolicy.ProviderResolverNoCache -> {
                // This differs from the ProviderResolver call only by the trailing false.
                cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500, false)
            }
            is CachePolicy.TimeCache -> {
                // A cached entry is only looked up while a session is logged in. Without one, data
                // is null and the request goes to the source.
                val data = cacheSuspend.sessionLogued?.let { session -> cacheSuspend.getCacheFromSessionIdAndId(session.id, key) }
                // The entry is reused only while its creation time is within the policy's duration
                // and time unit. Older entries count as a miss.
                val dataIn: PaginationModel<PostResponse>? = if (data != null && Date(data.dateCreated).isValidCache(cachePolicy.duration, cachePolicy.timeUnit)) {
                    Gson().fromJson<Any?>(data.bodyRequest, object : TypeToken<PaginationModel<PostResponse>?>(){}.type) as PaginationModel<PostResponse>
                } else {
                    null
                }

                // A fresh cached page returns without any network call. A miss or an expired entry
                // falls through to the source.
                return@safeApiCallSuspend if (dataIn != null) {
                    if (DEBUG_MODE) LogSdk.Log.i("RETURN FROM CACHE: Key: $key")
                    dataIn
                } else {
                    cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
                }

            }
            is CachePolicy.EvictProvider -> {
                // When fromSource is set, the cache is skipped for reading and the source is
                // always queried.
                if (cachePolicy.fromSource) {
                    cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
                } else {
                    val data = cacheSuspend.sessionLogued?.let { session -> cacheSuspend.getCacheFromSessionIdAndId(session.id, key) }
                    // This has no age check. Any entry stored for the key is reused, however old.
                    val dataIn: PaginationModel<PostResponse>? = data?.let { Gson().fromJson<Any?>(it.bodyRequest, object : TypeToken<PaginationModel<PostResponse>?>(){}.type) as PaginationModel<PostResponse> }
                    return@safeApiCallSuspend if (dataIn != null) {
                        if (DEBUG_MODE) LogSdk.Log.i("RETURN FROM CACHE: Key: $key")
                        dataIn
                    } else {
                        cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
                    }
                }
            }
            is CachePolicy.LifecycleCache -> {
                // Like EvictProvider without fromSource, this reuses a stored entry with no age
                // check.
                val data = cacheSuspend.sessionLogued?.let { session -> cacheSuspend.getCacheFromSessionIdAndId(session.id, key) }
                val dataIn: PaginationModel<PostResponse>? = data?.let { Gson().fromJson<Any?>(it.bodyRequest, object : TypeToken<PaginationModel<PostResponse>?>(){}.type) as PaginationModel<PostResponse> }
                // Only a missing session, a missing entry or a null deserialized value reaches the
                // source.
                return@safeApiCallSuspend dataIn ?: cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
            }
        }
    }

    /**
     * Loads posts for userAlias, using the same cache-policy branching as getTimeline but calling
     * getPostsDeferred.
     */
    suspend fun getPosts(
        userAlias: String,
        lastPostId: Long?,
        order: List<String>?,
        pageSize: Int?,
        fields: List<String>?,
        expand: List<String>?
    ): ApiResponse<PaginationModel<PostResponse>?> = safeApiCallSuspend {
        val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
        val sourceFunction: suspend () -> PaginationModel<PostResponse>? = {
            api.getPostsDeferred(userAlias, lastPostId, order, pageSize, fields, expand).await()
        }
        // This uses the same key as getTimeline, so entries for the two calls share one slot per
        // user.
        val key = "/timeline/$userAlias"
        when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
            is CachePolicy.ProviderResolver -> {
                cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
            }
            is CachePolicy.ProviderResolverNoCache -> {
                cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500, false)
            }
            is CachePolicy.TimeCache -> {
                // A lookup only happens with a logged session; otherwise the request goes straight
                // to the source.
                val data = cacheSuspend.sessionLogued?.let { session -> cacheSuspend.getCacheFromSessionIdAndId(session.id, key) }
                // The entry counts as a hit only while its creation time is within the policy's
                // duration.
                val dataIn: PaginationModel<PostResponse>? = if (data != null && Date(data.dateCreated).isValidCache(cachePolicy.duration, cachePolicy.timeUnit)) {
                    Gson().fromJson<Any?>(data.bodyRequest, object : TypeToken<PaginationModel<PostResponse>?>(){}.type) as PaginationModel<PostResponse>
                } else {
                    null
                }

                return@safeApiCallSuspend if (dataIn != null) {
                    if (DEBUG_MODE) LogSdk.Log.i("RETURN FROM CACHE: Key: $key")
                    dataIn
                } else {
                    cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
                }
            }
            is CachePolicy.EvictProvider -> {
                // When fromSource is set, the cache read is skipped entirely.
                if (cachePolicy.fromSource) {
                    cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
                } else {
                    val data = cacheSuspend.sessionLogued?.let { session -> cacheSuspend.getCacheFromSessionIdAndId(session.id, key) }
                    val dataIn: PaginationModel<PostResponse>? = data?.let { Gson().fromJson<Any?>(it.bodyRequest, object : TypeToken<PaginationModel<PostResponse>?>(){}.type) as PaginationModel<PostResponse> }
                    return@safeApiCallSuspend if (dataIn != null) {
                        if (DEBUG_MODE) LogSdk.Log.i("RETURN FROM CACHE: Key: $key")
                        dataIn
                    } else {
                        cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
                    }
                }
            }
            is CachePolicy.LifecycleCache -> {
                // Any stored entry is reused regardless of age; only a miss reaches the source.
                val data = cacheSuspend.sessionLogued?.let { session -> cacheSuspend.getCacheFromSessionIdAndId(session.id, key) }
                val dataIn: PaginationModel<PostResponse>? = data?.let { Gson().fromJson<Any?>(it.bodyRequest, object : TypeToken<PaginationModel<PostResponse>?>(){}.type) as PaginationModel<PostResponse> }
                return@safeApiCallSuspend dataIn ?: cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
            }
        }
    }

}
