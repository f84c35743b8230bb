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

class SocialApiCoroutineExecution(val context: Context) : BaseCoroutineCall() {
    /**
     * Marks the community named by alias as a favorite. Any exception raised while fetching is
     * handled by safeApiCallSuspend; the nullable return type allows it to yield no response.
     */
    suspend fun favoriteCommunity(alias: String): ApiResponse<ResponseBody>? {
        return safeApiCallSuspend {
            with(cacheSuspend) {
                // The key is built from alias alone, so every call for the same alias shares one
                // cache entry per session.
                val key = "/favorite/community/$alias"
                // Wrapped in a lambda so the network call runs only when a branch chooses the
                // source.
                val provider: suspend () -> ResponseBody = { favoriteCommunitySource(alias) }
                // The policy is fixed, so this call always goes to the provider
                val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
                when (cachePolicy) {
                    is CachePolicy.ProviderResolver -> {
                        getFromSource(provider, key, true, 500L)
                    }
                    is CachePolicy.ProviderResolverNoCache -> {
                        // The extra false argument is the only difference from the
                        // ProviderResolver branch.
                        getFromSource(provider, key, true, 500L, false)
                    }
                    is CachePolicy.TimeCache -> {
                        val cache = sessionLogued?.let {
                            getCacheFromSessionIdAndId(
                                it.id,
                                key
                            )
                        }
                        // A cached entry is used only while it is younger than the policy
                        // duration, measured from its dateCreated; an expired or absent entry
                        // falls through to the provider.
                        if (cache != null &&
                            isValidCache(
                                Date(cache.dateCreated),
                                (cachePolicy as CachePolicy.TimeCache).duration,
                                (cachePolicy as CachePolicy.TimeCache).timeUnit
                            )
                        ) {
                            // The body is stored as JSON text; TypeToken keeps the nullable
                            // ResponseBody type for Gson, and the cast fails if the stored JSON
                            // deserializes to something else.
                            val typeReturn: Type =
                                object : TypeToken<ResponseBody?>() {}.type
                            val response = Gson().fromJson<Any?>(
                                cache.bodyRequest,
                                typeReturn
                            ) as ResponseBody
                            if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")

                            return@safeApiCallSuspend response
                        }else{
                            getFromSource(provider, key, true, 500L)
                        }
                    }
                    is CachePolicy.EvictProvider -> {
                        // fromSource set means the cached entry is ignored and the provider is
                        // called directly.
                        if ((cachePolicy as CachePolicy.EvictProvider).fromSource) {
                            getFromSource(provider, key, true, 500L)
                        } else {
                            // With no logged-in session there is no id to look up, so cache stays
                            // null and the provider is called.
                            val cache = sessionLogued?.let {
                                getCacheFromSessionIdAndId(
                                    it.id,
                                    key
                                )
                            }
                            // Unlike TimeCache, any stored entry is returned regardless of age,
                            // for as long as it exists.
                            if (cache != null) {
                                val typeReturn: Type =
                                    object : TypeToken<ResponseBody?>() {}.type
                                val response = Gson().fromJson<Any?>(
                                    cache.bodyRequest,
                                    typeReturn
                                ) as ResponseBody
                                if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")

                                return@safeApiCallSuspend response
                            }else{
                                getFromSource(provider, key, true, 500L)
                            }
                        }
                    }
                    is CachePolicy.LifecycleCache -> {
                        val cache = sessionLogued?.let {
                            getCacheFromSessionIdAndId(
                                it.id,
                                key
                            )
                        }
                        // Same lookup as the evict branch, but the cache hit is returned without
                        // the debug log line.
                        if (cache != null) {
                            val typeReturn: Type =
                                object : TypeToken<ResponseBody?>() {}.type
                            val response = Gson().fromJson<Any?>(
                                cache.bodyRequest,
                                typeReturn
                            ) as ResponseBody
                            return@safeApiCallSuspend response
                        }else{
                            getFromSource(provider, key, true, 500L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Undoes favoriteCommunity for the community named by alias, with the same cache handling and
     * error wrapping.
     */
    suspend fun removeFavoriteCommunity(alias: String): ApiResponse<ResponseBody>? {
        return safeApiCallSuspend {
            with(cacheSuspend) {
                // Key path says user, unlike the community path used by favoriteCommunity; entries
                // cached under one are never read by the other.
                val key = "/removeFavorite/user/$alias"
                // Deferred for the same reason as in favoriteCommunity: the request is sent only
                // if a branch calls getFromSource.
                val provider: suspend () -> ResponseBody = { removeFavoriteCommunitySource(alias) }
                // The policy is fixed, so this call always goes to the provider
                val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
                when (cachePolicy) {
                    is CachePolicy.ProviderResolver -> {
                        getFromSource(provider, key, true, 500L)
                    }
                    is CachePolicy.ProviderResolverNoCache -> {
                        getFromSource(provider, key, true, 500L, false)
                    }
                    is CachePolicy.TimeCache -> {
                        val cache = sessionLogued?.let {
                            getCacheFromSessionIdAndId(
                                it.id,
                                key
                            )
                        }
                        // Expired entries are skipped here exactly as in favoriteCommunity.
                        if (cache != null &&
                            isValidCache(
                                Date(cache.dateCreated),
                                (cachePolicy as CachePolicy.TimeCache).duration,
                                (cachePolicy as CachePolicy.TimeCache).timeUnit
                            )
                        ) {
                            val typeReturn: Type =
                                object : TypeToken<ResponseBody?>() {}.type
                            val response = Gson().fromJson<Any?>(
                                cache.bodyRequest,
                                typeReturn
                            ) as ResponseBody
                            if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")

                            return@safeApiCallSuspend response
                        }else{
                            getFromSource(provider, key, true, 500L)
                        }
                    }
                    is CachePolicy.EvictProvider -> {
                        // fromSource bypasses the stored entry and always calls the provider.
                        if ((cachePolicy as CachePolicy.EvictProvider).fromSource) {
                            getFromSource(provider, key, true, 500L)
                        } else {
                            val cache = sessionLogued?.let {
                                getCacheFromSessionIdAndId(
                                    it.id,
                                    key
                                )
                            }
                            // An existing entry of any age is returned without a network call.
                            if (cache != null) {
                                val typeReturn: Type =
                                    object : TypeToken<ResponseBody?>() {}.type
                                val response = Gson().fromJson<Any?>(
                                    cache.bodyRequest,
                                    typeReturn
                                ) as ResponseBody
                                if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")

                                return@safeApiCallSuspend response
                            }else{
                                getFromSource(provider, key, true, 500L)
                            }
                        }
                    }
                    is CachePolicy.LifecycleCache -> {
                        val cache = sessionLogued?.let {
                            getCacheFromSessionIdAndId(
                                it.id,
                                key
                            )
                        }
                        if (cache != null) {
                            val typeReturn: Type =
                                object : TypeToken<ResponseBody?>() {}.type
                            val response = Gson().fromJson<Any?>(
                                cache.bodyRequest,
                                typeReturn
                            ) as ResponseBody
                            return@safeApiCallSuspend response
                        }else{
                            getFromSource(provider, key, true, 500L)
                        }
                    }
                }
            }
        }
    }
}
