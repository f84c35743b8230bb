package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.User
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
 * Each public method wraps a cache lookup and a remote provider in safeApiCallSuspend, so failures
 * surface as an ApiResponse rather than an exception.
 */
class SocialApiCoroutineExecution : BaseCoroutineCall() {

    suspend fun getUsers(
        alias: String,
        isFavorite: Boolean?,
        name: String?,
        page: Int?,
        pageSize: Int?,
        order: List<String>?,
        fields: List<String>?,
        relationStatus: RelationStatus?
    ): ApiResponse<PaginationModel<User>?> {
        return safeApiCallSuspend {
            val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
            // The key holds only alias, isFavorite and name, so calls differing just in page,
            // pageSize, order, fields or relationStatus share one cache entry.
            val keyCache = "/users/$alias/$isFavorite/$name"

            val provider: suspend () -> PaginationModel<User> = {
                getUsersFromSource(
                    alias,
                    isFavorite,
                    name,
                    page,
                    pageSize,
                    order,
                    fields,
                    relationStatus
                )
            }

            // Read through the cache according to the policy, falling back to the remote source
            val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
            // The policy is fixed to ProviderResolver, so only the first branch runs; the others
            // stay reachable only if this assignment changes.
            when (cachePolicy) {
                is CachePolicy.ProviderResolver -> {
                    // Every branch hands getFromSource the same trailing flag and the value 500L;
                    // ProviderResolverNoCache alone adds a final false.
                    cacheSuspend.getFromSource(provider, keyCache, true, 500L)
                }

                is CachePolicy.ProviderResolverNoCache -> {
                    cacheSuspend.getFromSource(provider, keyCache, true, 500L, false)
                }

                is CachePolicy.TimeCache -> {
                    // With no logged session the chain yields null and the call goes to the
                    // source, so cached data is only read per session id.
                    val data = cacheSuspend.sessionLogued?.let {
                        cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                    }?.takeIf { item ->
                        isValidCache(
                            Date(item.dateCreated),
                            cachePolicy.duration,
                            cachePolicy.timeUnit
                        )
                    }?.let { cacheValue ->
                        val type = object : TypeToken<PaginationModel<User>?>() {}.type
                        // The Gson result is cast to non-null; a stored body of "null" would make
                        // the cast throw, and safeApiCallSuspend then receives that exception.
                        Gson().fromJson<PaginationModel<User>>(cacheValue.bodyRequest, type) as PaginationModel<User>
                    }

                    // A cache hit returns without contacting the source; only a miss or an expired
                    // entry reaches getFromSource.
                    data?.also {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                        }
                    } ?: cacheSuspend.getFromSource(provider, keyCache, true, 500L)
                }

                is CachePolicy.EvictProvider -> {
                    // With fromSource true the cache is skipped for the read; otherwise any stored
                    // entry is used regardless of age.
                    if (cachePolicy.fromSource) {
                        cacheSuspend.getFromSource(provider, keyCache, true, 500L)
                    } else {
                        val data = cacheSuspend.sessionLogued?.let {
                            cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                        }?.let { cacheValue ->
                            val type = object : TypeToken<PaginationModel<User>?>() {}.type
                            Gson().fromJson<PaginationModel<User>>(cacheValue.bodyRequest, type) as PaginationModel<User>
                        }

                        data?.also {
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                            }
                        } ?: cacheSuspend.getFromSource(provider, keyCache, true, 500L)
                    }
                }

                is CachePolicy.LifecycleCache -> {
                    // Unlike TimeCache, entries here carry no expiry check, so a stored value
                    // lasts as long as the session's cache does.
                    cacheSuspend.sessionLogued?.let {
                        cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                    }?.let { cacheValue ->
                        val type = object : TypeToken<PaginationModel<User>?>() {}.type
                        Gson().fromJson<PaginationModel<User>>(cacheValue.bodyRequest, type) as PaginationModel<User>
                    } ?: cacheSuspend.getFromSource(provider, keyCache, true, 500L)
                }
            }
        }
    }

    suspend fun getCommunity(
        communityAlias: String,
        expand: List<String>?
    ): ApiResponse<Community?> {
        return safeApiCallSuspend {
            val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()

            val provider: suspend () -> Community = {
                getCommunityFromSource(communityAlias, expand)
            }

            // The key ignores expand, so requests with different expand lists share one cached
            // Community.
            val key = "/community/$communityAlias"
            // Read through the cache according to the policy, falling back to the remote source
            val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
            // As in getUsers, the policy is fixed to ProviderResolver, leaving the remaining
            // branches unused unless it changes.
            when (cachePolicy) {
                is CachePolicy.ProviderResolver -> {
                    cacheSuspend.getFromSource(provider, key, true, 500L)
                }

                is CachePolicy.ProviderResolverNoCache -> {
                    cacheSuspend.getFromSource(provider, key, true, 500L, false)
                }

                is CachePolicy.TimeCache -> {
                    // A missing session or an entry older than the policy's duration falls back to
                    // the provider.
                    val data = cacheSuspend.sessionLogued?.let {
                        cacheSuspend.getCacheFromSessionIdAndId(it.id, key)
                    }?.takeIf { item ->
                        isValidCache(
                            Date(item.dateCreated),
                            cachePolicy.duration,
                            cachePolicy.timeUnit
                        )
                    }?.let { cacheValue ->
                        val type = object : TypeToken<Community?>() {}.type
                        // A null deserialisation result fails this cast, and the error goes to
                        // safeApiCallSuspend.
                        Gson().fromJson<Community>(cacheValue.bodyRequest, type) as Community
                    }

                    data?.also {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $key")
                        }
                    } ?: cacheSuspend.getFromSource(provider, key, true, 500L)
                }

                is CachePolicy.EvictProvider -> {
                    // fromSource true forces a source read; false serves any cached entry and only
                    // goes to the source on a miss.
                    if (cachePolicy.fromSource) {
                        cacheSuspend.getFromSource(provider, key, true, 500L)
                    } else {
                        val data = cacheSuspend.sessionLogued?.let {
                            cacheSuspend.getCacheFromSessionIdAndId(it.id, key)
                        }?.let { cacheValue ->
                            val type = object : TypeToken<Community?>() {}.type
                            Gson().fromJson<Community>(cacheValue.bodyRequest, type) as Community
                        }

                        data?.also {
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $key")
                            }
                        } ?: cacheSuspend.getFromSource(provider, key, true, 500L)
                    }
                }

                is CachePolicy.LifecycleCache -> {
                    // No age check applies here; a cached Community is returned for as long as it
                    // exists for the session.
                    cacheSuspend.sessionLogued?.let {
                        cacheSuspend.getCacheFromSessionIdAndId(it.id, key)
                    }?.let { cacheValue ->
                        val type = object : TypeToken<Community?>() {}.type
                        Gson().fromJson<Community>(cacheValue.bodyRequest, type) as Community
                    } ?: cacheSuspend.getFromSource(provider, key, true, 500L)
                }
            }
        }
    }

}
