package br.com.welrelia.module.social.api.v1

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

// Suspending calls that fetch the following and followers lists of a user, each
// checking the cache policy before going to the source.
internal class SocialApiCoroutineExecution(sdkConfiguration: SDKConfiguration)
  : BaseCoroutineCall(sdkConfiguration) {

    /** following user */
    suspend fun getFollowing(alias: String,
                             name: String? = null,
                             page: Int? = 1,
                             pageSize: Int? = 100,
                             order: List<String> = emptyList(),
                             fields: List<String> = emptyList())
            : ApiResponse<PaginationModel<User>> = safeApiCallSuspend {
        val cacheSuspend = getCacheSuspend()
        // The source is only a lambda here; no request is sent unless a branch passes it to
        // getFromSource.
        val source: suspend () -> PaginationModel<User> = {
            socialApi.getFollowing(alias, name, page, pageSize, order, fields)
        }
        // The key holds only the alias, so every page, name filter, order and field selection for
        // one user reads and writes the same cache entry.
        val keyCache = "/following/${alias}"
        // These lists are always resolved through the provider
        val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
        // The policy is fixed just above, so only the ProviderResolver branch runs; the other
        // branches take effect only if the policy is supplied from elsewhere.
        when(cachePolicy) {
            is CachePolicy.ProviderResolver -> {
                cacheSuspend.getFromSource(
                  source = source,
                  key = keyCache,
                  responseFromCache = true,
                  500L
                )
            }
            is CachePolicy.ProviderResolverNoCache -> {
                // This is the only call that passes a fifth argument, false; every other branch
                // uses the default.
                cacheSuspend.getFromSource(
                  source = source,
                  key = keyCache,
                  responseFromCache = true,
                  500L,
                  false
                )
            }
            is CachePolicy.LifecycleCache -> {
                // With no logged session there is nothing to look up, so data stays null and the
                // call falls through to the source.
                val data = cacheSuspend.sessionLogued?.let {
                    cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                }?.let {
                    // The anonymous TypeToken keeps the generic User type at runtime; a plain
                    // class token would leave the list items as untyped maps.
                    Gson().fromJson<PaginationModel<User>>(
                      it.bodyRequest,
                      object : TypeToken<PaginationModel<User>>() {}.type
                    ) as PaginationModel<User>
                }
                // The labelled return leaves the safeApiCallSuspend block with this value, so it
                // is wrapped in the ApiResponse the same way as the other branches.
                return@safeApiCallSuspend if (data != null)
                    data
                else
                    cacheSuspend.getFromSource(
                      source = source,
                      key = keyCache,
                      responseFromCache = true,
                      500L
                    )
            }
            is CachePolicy.TimeCache -> {
                val data = cacheSuspend.sessionLogued?.let {
                    cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                }?.let {
                    // The cast cannot fail here, since this branch is only entered when
                    // cachePolicy is a TimeCache.
                    val timeCache = cachePolicy as CachePolicy.TimeCache
                    // An entry older than the policy's duration counts as a miss, just like an
                    // absent entry, and the source is queried instead.
                    if (
                      Date(it.dateCreated).isValidCache(timeCache.duration, timeCache.timeUnit)
                    ) {
                        Gson().fromJson<PaginationModel<User>>(
                          it.bodyRequest,
                          object : TypeToken<PaginationModel<User>>() {}.type
                        ) as PaginationModel<User>
                    } else {
                        null
                    }
                }
                if (data != null) {
                    // Cache hits are logged only in debug mode, and only in the TimeCache and
                    // EvictProvider branches.
                    if (DEBUG_MODE)
                        LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                    data
                } else {
                    cacheSuspend.getFromSource(
                      source = source,
                      key = keyCache,
                      responseFromCache = true,
                      500L
                    )
                }
            }
            is CachePolicy.EvictProvider -> {
                val fromSource = (cachePolicy as CachePolicy.EvictProvider).fromSource
                // When fromSource is true the cache is skipped entirely; when it is false a cached
                // entry of any age is returned before the source is tried.
                if (fromSource) {
                    cacheSuspend.getFromSource(
                      source = source,
                      key = keyCache,
                      responseFromCache = true,
                      500L
                    )
                } else {
                    val data = cacheSuspend.sessionLogued?.let {
                        cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                    }?.let {
                        Gson().fromJson<PaginationModel<User>>(
                          it.bodyRequest,
                          object : TypeToken<PaginationModel<User>>() {}.type
                        ) as PaginationModel<User>
                    }
                    if (data != null) {
                        if (DEBUG_MODE)
                            LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                        data
                    } else {
                        cacheSuspend.getFromSource(
                          source = source,
                          key = keyCache,
                          responseFromCache = true,
                          500L
                        )
                    }
                }
            }
        }
    }

    /** followers user */
    suspend fun getFollowers(alias: String,
                             name: String? = null,
                             page: Int? = 1,
                             pageSize: Int? = 100,
                             order: List<String> = emptyList(),
                             fields: List<String> = emptyList())
            : ApiResponse<PaginationModel<User>> = safeApiCallSuspend {
        val cacheSuspend = getCacheSuspend()
        // The source is only a lambda here; no request is sent unless a branch passes it to
        // getFromSource.
        val source: suspend () -> PaginationModel<User> = {
            socialApi.getFollowers(alias, name, page, pageSize, order, fields)
        }
        // The key holds only the alias, so every page, name filter, order and field selection for
        // one user reads and writes the same cache entry.
        val keyCache = "/followers/${alias}"
        // These lists are always resolved through the provider
        val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
        // The policy is fixed just above, so only the ProviderResolver branch runs; the other
        // branches take effect only if the policy is supplied from elsewhere.
        when(cachePolicy) {
            is CachePolicy.ProviderResolver -> {
                cacheSuspend.getFromSource(
                  source = source,
                  key = keyCache,
                  responseFromCache = true,
                  500L
                )
            }
            is CachePolicy.ProviderResolverNoCache -> {
                // This is the only call that passes a fifth argument, false; every other branch
                // uses the default.
                cacheSuspend.getFromSource(
                  source = source,
                  key = keyCache,
                  responseFromCache = true,
                  500L,
                  false
                )
            }
            is CachePolicy.LifecycleCache -> {
                // With no logged session there is nothing to look up, so data stays null and the
                // call falls through to the source.
                val data = cacheSuspend.sessionLogued?.let {
                    cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                }?.let {
                    // The anonymous TypeToken keeps the generic User type at runtime; a plain
                    // class token would leave the list items as untyped maps.
                    Gson().fromJson<PaginationModel<User>>(
                      it.bodyRequest,
                      object : TypeToken<PaginationModel<User>>() {}.type
                    ) as PaginationModel<User>
                }
                // The labelled return leaves the safeApiCallSuspend block with this value, so it
                // is wrapped in the ApiResponse the same way as the other branches.
                return@safeApiCallSuspend if (data != null)
                    data
                else
                    cacheSuspend.getFromSource(
                      source = source,
                      key = keyCache,
                      responseFromCache = true,
                      500L
                    )
            }
            is CachePolicy.TimeCache -> {
                val data = cacheSuspend.sessionLogued?.let {
                    cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                }?.let {
                    // The cast cannot fail here, since this branch is only entered when
                    // cachePolicy is a TimeCache.
                    val timeCache = cachePolicy as CachePolicy.TimeCache
                    // An entry older than the policy's duration counts as a miss, just like an
                    // absent entry, and the source is queried instead.
                    if (Date(it.dateCreated).isValidCache(timeCache.duration, timeCache.timeUnit)) {
                        Gson().fromJson<PaginationModel<User>>(
                          it.bodyRequest,
                          object : TypeToken<PaginationModel<User>>() {}.type
                        ) as PaginationModel<User>
                    } else {
                        null
                    }
                }
                if (data != null) {
                    // Cache hits are logged only in debug mode, and only in the TimeCache and
                    // EvictProvider branches.
                    if (DEBUG_MODE)
                        LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                    data
                } else {
                    cacheSuspend.getFromSource(
                      source = source,
                      key = keyCache,
                      responseFromCache = true,
                      500L
                    )
                }
            }
            is CachePolicy.EvictProvider -> {
                val fromSource = (cachePolicy as CachePolicy.EvictProvider).fromSource
                // When fromSource is true the cache is skipped entirely; when it is false a cached
                // entry of any age is returned before the source is tried.
                if (fromSource) {
                    cacheSuspend.getFromSource(
                      source = source,
                      key = keyCache,
                      responseFromCache = true,
                      500L
                    )
                } else {
                    val data = cacheSuspend.sessionLogued?.let {
                        cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                    }?.let {
                        Gson().fromJson<PaginationModel<User>>(
                          it.bodyRequest,
                          object : TypeToken<PaginationModel<User>>() {}.type
                        ) as PaginationModel<User>
                    }
                    if (data != null) {
                        if (DEBUG_MODE)
                            LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                        data
                    } else {
                        cacheSuspend.getFromSource(
                          source = source,
                          key = keyCache,
                          responseFromCache = true,
                          500L
                        )
                    }
                }
            }
        }
    }

}
