package br.com.welrelia.module.social.api.v1

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import okhttp3.ResponseBody
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.DEBUG_MODE

/**
 * Both endpoints share one shape: build a key, choose a cache policy, and either return a stored
 * body or fetch through getFromSource with waitTime 500 and forceInsert, all inside
 * safeApiCallSuspend.
 */
class SocialApiCoroutineExecution : BaseCoroutineCall() {

    /**
     * Returns the raw response body; errors raised inside the block are wrapped by
     * safeApiCallSuspend into the ApiResponse.
     */
    suspend fun favoriteUser(alias:String, favoriteAlias:String): ApiResponse<ResponseBody> {
        return safeApiCallSuspend {
            val api = getCacheSuspend()
            // Cache key holds only the requesting alias, so two calls with different favoriteAlias
            // values share one cache entry under the time, evict and lifecycle policies.
            val key = "/favorite/user/$alias"
            // The policy is fixed here, so only the ProviderResolver branch runs; the other
            // branches are reachable only if this assignment changes.
            val policy: CachePolicy = CachePolicy.ProviderResolver
            when (policy) {
                is CachePolicy.TimeCache -> {
                    var listReturn: ResponseBody? = null
                    // Without a logged session no lookup happens and the call always goes to the
                    // source.
                    api.sessionLogued?.let { sessionLogued ->
                        api.getCacheFromSessionIdAndId(sessionLogued.id, key)?.let { cache ->
                            if (Date(cache.dateCreated).isValidCache(
                                    (policy as CachePolicy.TimeCache).duration,
                                    (policy as CachePolicy.TimeCache).timeUnit
                                )
                            ) {
                                var gson = Gson()
                                var type = object : TypeToken<ResponseBody>() {}.type
                                // A cached entry whose JSON does not produce a ResponseBody fails
                                // the cast and throws, which safeApiCallSuspend then handles
                                // instead of falling back to the source.
                                listReturn = gson.fromJson<Any>(cache.bodyRequest, type) as ResponseBody
                            }
                        }
                    }
                    // Null here covers three cases: no session, no entry for the key, or an
                    // expired entry. All of them go to the source.
                    if (listReturn != null) {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $key")
                        }
                        listReturn!!
                    } else {
                        api.getFromSource(
                            source = { favoriteUserSource(alias, favoriteAlias) },
                            key = key,
                            forceInsert = true,
                            waitTime = 500
                        )
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource skips the cache read entirely; otherwise any stored entry is
                    // returned regardless of age.
                    if ((policy as CachePolicy.EvictProvider).fromSource) {
                        api.getFromSource(
                            source = { favoriteUserSource(alias, favoriteAlias) },
                            key = key,
                            forceInsert = true,
                            waitTime = 500
                        )
                    } else {
                        var listReturn: ResponseBody? = null
                        api.sessionLogued?.let { sessionLogued ->
                            api.getCacheFromSessionIdAndId(sessionLogued.id, key)?.let { cache ->
                                var gson = Gson()
                                var type = object : TypeToken<ResponseBody>() {}.type
                                listReturn = gson.fromJson<Any>(cache.bodyRequest, type) as ResponseBody
                            }
                        }
                        if (listReturn != null) {
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $key")
                            }
                            listReturn!!
                        } else {
                            api.getFromSource(
                                source = { favoriteUserSource(alias, favoriteAlias) },
                                key = key,
                                forceInsert = true,
                                waitTime = 500
                            )
                        }
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // Same as the evict-provider cache read but without the debug log; entry age
                    // is never checked.
                    var listReturn: ResponseBody? = null
                    api.sessionLogued?.let { sessionLogued ->
                        api.getCacheFromSessionIdAndId(sessionLogued.id, key)?.let { cache ->
                            var gson = Gson()
                            var type = object : TypeToken<ResponseBody>() {}.type
                            listReturn = gson.fromJson<Any>(cache.bodyRequest, type) as ResponseBody
                        }
                    }
                    if (listReturn != null) {
                        listReturn!!
                    } else {
                        api.getFromSource(
                            source = { favoriteUserSource(alias, favoriteAlias) },
                            key = key,
                            forceInsert = true,
                            waitTime = 500
                        )
                    }
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    // The trailing false is the only difference from ProviderResolver; every other
                    // branch passes the same source, key, forceInsert and waitTime.
                    api.getFromSource(
                        source = { favoriteUserSource(alias, favoriteAlias) },
                        key = key,
                        forceInsert = true,
                        waitTime = 500,
                        false
                    )
                }
                is CachePolicy.ProviderResolver -> {
                    api.getFromSource(
                        source = { favoriteUserSource(alias, favoriteAlias) },
                        key = key,
                        forceInsert = true,
                        waitTime = 500
                    )
                }
            }
        }
    }

    /**
     * Mirrors favoriteUser branch for branch, calling removeFavoriteUserSource instead.
     */
    suspend fun removeFavoriteUser(alias:String, favoriteAlias:String): ApiResponse<ResponseBody> {
        return safeApiCallSuspend {
            val api = getCacheSuspend()
            // Unlike favoriteUser, this key includes both aliases, so each pair gets its own cache
            // entry.
            val key = "/removeFavorite/user/$alias/$favoriteAlias"
            // Fixed to ProviderResolver, so every call reaches removeFavoriteUserSource through
            // getFromSource.
            val policy: CachePolicy = CachePolicy.ProviderResolver
            when (policy) {
                is CachePolicy.TimeCache -> {
                    var listReturn: ResponseBody? = null
                    api.sessionLogued?.let { sessionLogued ->
                        api.getCacheFromSessionIdAndId(sessionLogued.id, key)?.let { cache ->
                            if (Date(cache.dateCreated).isValidCache(
                                    (policy as CachePolicy.TimeCache).duration,
                                    (policy as CachePolicy.TimeCache).timeUnit
                                )
                            ) {
                                var gson = Gson()
                                var type = object : TypeToken<ResponseBody>() {}.type
                                listReturn = gson.fromJson<Any>(cache.bodyRequest, type) as ResponseBody
                            }
                        }
                    }
                    // Reached only with a non-expired entry; otherwise the request is sent to the
                    // source.
                    if (listReturn != null) {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $key")
                        }
                        listReturn!!
                    } else {
                        api.getFromSource(
                            source = { removeFavoriteUserSource(alias, favoriteAlias) },
                            key = key,
                            forceInsert = true,
                            waitTime = 500
                        )
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // When fromSource is set the stored entry is ignored, even if one exists.
                    if ((policy as CachePolicy.EvictProvider).fromSource) {
                        api.getFromSource(
                            source = { removeFavoriteUserSource(alias, favoriteAlias) },
                            key = key,
                            forceInsert = true,
                            waitTime = 500
                        )
                    } else {
                        var listReturn: ResponseBody? = null
                        api.sessionLogued?.let { sessionLogued ->
                            api.getCacheFromSessionIdAndId(sessionLogued.id, key)?.let { cache ->
                                var gson = Gson()
                                var type = object : TypeToken<ResponseBody>() {}.type
                                listReturn = gson.fromJson<Any>(cache.bodyRequest, type) as ResponseBody
                            }
                        }
                        if (listReturn != null) {
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $key")
                            }
                            listReturn!!
                        } else {
                            api.getFromSource(
                                source = { removeFavoriteUserSource(alias, favoriteAlias) },
                                key = key,
                                forceInsert = true,
                                waitTime = 500
                            )
                        }
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    var listReturn: ResponseBody? = null
                    api.sessionLogued?.let { sessionLogued ->
                        api.getCacheFromSessionIdAndId(sessionLogued.id, key)?.let { cache ->
                            var gson = Gson()
                            var type = object : TypeToken<ResponseBody>() {}.type
                            listReturn = gson.fromJson<Any>(cache.bodyRequest, type) as ResponseBody
                        }
                    }
                    if (listReturn != null) {
                        listReturn!!
                    } else {
                        api.getFromSource(
                            source = { removeFavoriteUserSource(alias, favoriteAlias) },
                            key = key,
                            forceInsert = true,
                            waitTime = 500
                        )
                    }
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    api.getFromSource(
                        source = { removeFavoriteUserSource(alias, favoriteAlias) },
                        key = key,
                        forceInsert = true,
                        waitTime = 500,
                        false
                    )
                }
                is CachePolicy.ProviderResolver -> {
                    api.getFromSource(
                        source = { removeFavoriteUserSource(alias, favoriteAlias) },
                        key = key,
                        forceInsert = true,
                        waitTime = 500
                    )
                }
            }
        }
    }

}
