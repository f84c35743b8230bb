package br.com.welrelia.module.social.api.v1

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.Date
import okhttp3.ResponseBody
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.DEBUG_MODE

class SocialApiCoroutineExecution : BaseCoroutineCall() {

    @Throws(IOException::class)
    private suspend fun followUserSource(userAlias: String?, aliasToFollow: String?): retrofit2.Response<ResponseBody?>? {
        return ServiceManager
            .getSocialRest(RepositoryData.getInstance().sessionLogued, null)
            ?.followUser(userAlias, aliasToFollow)
            ?.execute()
    }

    /**
     * Follows aliasAction on behalf of alias, routing the response through the cache layer
     * according to the chosen CachePolicy; failures are wrapped by safeApiCallSuspend.
     */
    suspend fun followUser(alias: String?, aliasAction: String?): ApiResponse<ResponseBody?>? {
        return safeApiCallSuspend<ResponseBody?> {
            // Cache key depends only on alias, so follow requests for different aliasAction values
            // by the same user share one cache entry.
            val key = "/follow/user/$alias"
            // The policy is fixed to ProviderResolver, so only the first branch of the when below
            // runs; the other branches are reached only if this assignment changes.
            val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
            // Cached body is used when the policy allows it, otherwise the request goes to the source
            when (cachePolicy) {
                is CachePolicy.ProviderResolver -> getCacheSuspend().getFromSource(
                    { followUserSource(alias, aliasAction) },
                    key, true, 500L
                )
                is CachePolicy.ProviderResolverNoCache -> getCacheSuspend().getFromSource(
                    { followUserSource(alias, aliasAction) },
                    key, true, 500L, false
                )
                is CachePolicy.EvictProvider -> {
                    // EvictProvider decides per call whether to skip the cache entirely and go
                    // straight to the source.
                    val fromSource = cachePolicy.getFromSource()
                    if (fromSource) {
                        // The trailing true and 500L are passed the same way in every source call
                        // of this method, so all branches fetch with identical settings.
                        getCacheSuspend().getFromSource(
                            { followUserSource(alias, aliasAction) },
                            key, true, 500L
                        )
                    } else {
                        // With no logged session there is no cache scope to look in, so the lookup
                        // is skipped and the request goes to the source.
                        val session = getCacheSuspend().sessionLogued
                        var cachedEntry: ResponseBody? = null
                        if (session != null) {
                            val cache = getCacheSuspend().getCacheFromSessionIdAndId(session.id, key)
                            cache?.let {
                                val itemType = object : TypeToken<ResponseBody>() {}.type
                                // The stored bodyRequest is parsed with Gson into a ResponseBody;
                                // the cast throws if Gson yields a different type, and that
                                // exception surfaces inside safeApiCallSuspend.
                                cachedEntry = Gson().fromJson<Any?>(
                                    it.bodyRequest, itemType
                                ) as ResponseBody
                            }
                        }
                        // An empty cache lookup or a null parse result both fall through to a
                        // network call, so a missing entry never yields a null result here.
                        if (cachedEntry != null) {
                            if (DEBUG_MODE) LogSdk.Log_2.i("RETURN FROM CACHE: Key: $key")
                            cachedEntry
                        } else {
                            getCacheSuspend().getFromSource(
                                { followUserSource(alias, aliasAction) },
                                key, true, 500L
                            )
                        }
                    }
                }
                is CachePolicy.TimeCache -> {
                    var cachedEntry: ResponseBody? = null
                    val session = getCacheSuspend().sessionLogued
                    if (session != null) {
                        val cache = getCacheSuspend().getCacheFromSessionIdAndId(session.id, key)
                        cache?.let {
                            // The entry counts as fresh only when isValidCache accepts its
                            // creation time against the policy's duration and timeUnit; a stale
                            // entry is ignored rather than removed here.
                            val validation = isValidCache(
                                Date(it.dateCreated),
                                cachePolicy.duration, cachePolicy.timeUnit
                            )
                            if (validation) {
                                val itemType = object : TypeToken<ResponseBody>() {}.type
                                cachedEntry = Gson().fromJson<Any?>(
                                    it.bodyRequest, itemType
                                ) as ResponseBody
                            }
                        }
                    }
                    if (cachedEntry != null) {
                        if (DEBUG_MODE) LogSdk.Log_2.i("RETURN FROM CACHE: Key: $key")
                        cachedEntry
                    } else {
                        getCacheSuspend().getFromSource(
                            { followUserSource(alias, aliasAction) },
                            key, true, 500L
                        )
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache returns any stored entry for the session regardless of age,
                    // unlike TimeCache.
                    var cachedEntry: ResponseBody? = null
                    val session = getCacheSuspend().sessionLogued
                    if (session != null) {
                        val cache = getCacheSuspend().getCacheFromSessionIdAndId(session.id, key)
                        cache?.let {
                            val itemType = object : TypeToken<ResponseBody>() {}.type
                            cachedEntry = Gson().fromJson<Any?>(
                                it.bodyRequest, itemType
                            ) as ResponseBody
                        }
                    }
                    if (cachedEntry != null && cachedEntry != null) {
                        cachedEntry
                    } else {
                        getCacheSuspend().getFromSource(
                            { followUserSource(alias, aliasAction) },
                            key, true, 500L
                        )
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private suspend fun unFollowUserSource(userAlias: String?, aliasToUnfollow: String?): retrofit2.Response<ResponseBody?>? {
        return ServiceManager
            .getSocialRest(RepositoryData.getInstance().sessionLogued, null)
            ?.unFollowUser(userAlias, aliasToUnfollow)
            ?.execute()
    }

    /**
     * Mirror of followUser for unfollowing; it uses its own key prefix so follow and unfollow
     * responses never overwrite each other in the cache.
     */
    suspend fun unFollowUser(
        alias: String?,
        aliasToUnfollow: String?
    ): ApiResponse<ResponseBody?>? {
        return safeApiCallSuspend {
            // Keyed on alias alone, so unfollow responses for different aliasToUnfollow values by
            // the same user share one entry.
            val key = "/unfollow/user/" + alias
            // Fixed to ProviderResolver like followUser, so only the first branch is taken.
            val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
            // Cached body is used when the policy allows it, otherwise the request goes to the source
            when (cachePolicy) {
                is CachePolicy.ProviderResolver -> getCacheSuspend().getFromSource(
                    { unFollowUserSource(alias, aliasToUnfollow) }, key, true, 500L
                )
                is CachePolicy.ProviderResolverNoCache -> getCacheSuspend().getFromSource(
                    { unFollowUserSource(alias, aliasToUnfollow) }, key, true, 500L, false
                )
                is CachePolicy.EvictProvider -> {
                    val fromSource = cachePolicy.getFromSource()
                    if (fromSource) {
                        getCacheSuspend().getFromSource(
                            { unFollowUserSource(alias, aliasToUnfollow) }, key, true, 500L
                        )
                    } else {
                        val session = getCacheSuspend().sessionLogued
                        var cachedEntry: ResponseBody? = null
                        if (session != null) {
                            val cache = getCacheSuspend().getCacheFromSessionIdAndId(session.id, key)
                            cache?.let {
                                val itemType = object : TypeToken<ResponseBody>() {}.type
                                cachedEntry = Gson().fromJson<Any?>(it.bodyRequest, itemType) as ResponseBody
                            }
                        }
                        if (cachedEntry != null) {
                            if (DEBUG_MODE) LogSdk.Log_2.i("RETURN FROM CACHE: Key: $key")
                            cachedEntry
                        } else {
                            getCacheSuspend().getFromSource(
                                { unFollowUserSource(alias, aliasToUnfollow) }, key, true, 500L
                            )
                        }
                    }
                }
                is CachePolicy.TimeCache -> {
                    var cachedEntry: ResponseBody? = null
                    val session = getCacheSuspend().sessionLogued
                    if (session != null) {
                        val cache = getCacheSuspend().getCacheFromSessionIdAndId(session.id, key)
                        cache?.let {
                            // A cached unfollow response is reused only while it is within the
                            // policy's duration.
                            val validation = isValidCache(Date(it.dateCreated), cachePolicy.duration, cachePolicy.timeUnit)
                            if (validation) {
                                val itemType = object : TypeToken<ResponseBody>() {}.type
                                cachedEntry = Gson().fromJson<Any?>(it.bodyRequest, itemType) as ResponseBody
                            }
                        }
                    }
                    if (cachedEntry != null) {
                        if (DEBUG_MODE) LogSdk.Log_2.i("RETURN FROM CACHE: Key: $key")
                        cachedEntry
                    } else {
                        getCacheSuspend().getFromSource(
                            { unFollowUserSource(alias, aliasToUnfollow) }, key, true, 500L
                        )
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    var cachedEntry: ResponseBody? = null
                    val session = getCacheSuspend().sessionLogued
                    if (session != null) {
                        val cache = getCacheSuspend().getCacheFromSessionIdAndId(session.id, key)
                        cache?.let {
                            val itemType = object : TypeToken<ResponseBody>() {}.type
                            cachedEntry = Gson().fromJson<Any?>(it.bodyRequest, itemType) as ResponseBody
                        }
                    }
                    // Any stored entry is returned regardless of age; otherwise the request goes
                    // to the source.
                    if (cachedEntry != null && cachedEntry != null) {
                        cachedEntry
                    } else {
                        getCacheSuspend().getFromSource(
                            { unFollowUserSource(alias, aliasToUnfollow) }, key, true, 500L
                        )
                    }
                }
            }
        }
    }

}
