package br.com.welrelia.module.social.api.v1

import android.content.Context
import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.api.model.PostCreate
import br.com.welrelia.module.social.api.model.PostResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.DEBUG_MODE

class SocialApiCoroutineExecution : BaseCoroutineCall() {

    suspend fun publishPost(
        context: Context,
        postCreate: PostCreate
    ): ApiResponse<PostResponse> {

        // Every post publication shares this one fixed key, whatever the content of postCreate.
        var key = "/post/multiplesPlaces"

        // The whole cache lookup and source call run inside safeApiCallSuspend, which produces the
        // ApiResponse.
        return safeApiCallSuspend {


            getCacheSuspend().run {
                val source: suspend () -> PostResponse = {
                    getSocialService(context).publishPost(postCreate)
                }
                // Publishing always goes through the data source resolver
                val policy: CachePolicy = CachePolicy.ProviderResolver

                when (policy) {

                    is CachePolicy.ProviderResolver -> {

                        getFromSource(source, key, true, 500L)
                    }
                    is CachePolicy.ProviderResolverNoCache -> {


                        // Same call as the ProviderResolver branch but with the extra false
                        // argument.
                        getFromSource(source, key, true, 500L, false)
                    }
                    is CachePolicy.TimeCache -> {

                        // A stale entry yields null inside this chain, so an expired cache falls
                        // through to the source call just like a missing session or key.
                        sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->

                                if (
                                    isValidCache(
                                        Date(cache.dateCreated),
                                        policy.duration,
                                        policy.timeUnit
                                    )

                                ) {

                                    // The TypeToken carries the full type to Gson; the cast after
                                    // fromJson throws if the stored body does not map to a
                                    // PostResponse.
                                    val type: Type = object : TypeToken<PostResponse>() {}.type
                                    Gson().fromJson<Any>(cache.bodyRequest, type) as PostResponse
                                } else null
                            }
                        }?.let { response ->
                            if (DEBUG_MODE) {
                                LogSdk.Log_2.i("RETURN FROM CACHE: Key: $key")
                            }
                            response
                        } ?: getFromSource(source, key, true, 500L)
                    }
                    is CachePolicy.EvictProvider -> {

                        // When fromSource is set, any cached entry is ignored and the source is
                        // called directly.
                        if (policy.fromSource) {

                            getFromSource(source, key, true, 500L)

                        } else {
                            //Primeiro tenta buscar do cache
                            sessionLogued?.let { session ->


                                getCacheFromSessionIdAndId(session.id, key)?.let { cache ->

                                    val type: Type = object : TypeToken<PostResponse>() {}.type
                                    Gson().fromJson<Any>(cache.bodyRequest, type) as PostResponse
                                }
                            }?.let { response ->
                                if (DEBUG_MODE) {
                                    LogSdk.Log_2.i("RETURN FROM CACHE: Key: $key")
                                }
                                response
                            } ?: getFromSource(source, key, true, 500L)


                        }

                    }
                    is CachePolicy.LifecycleCache -> {
                        // Unlike TimeCache, no age check is made here: any cached entry for the
                        // session is returned as is.
                        sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->

                                val type: Type = object : TypeToken<PostResponse>() {}.type
                                Gson().fromJson<Any>(cache.bodyRequest, type) as PostResponse}
                        } ?: getFromSource(source, key, true, 500L)
                    }
                }
            }
        }


    }

    suspend fun publishComment(
        context: Context,
        postId: Long,
        content: String,
        expand: List<String>
    ): ApiResponse<Comment> {
        // The key includes the post id, so each post's comments are cached apart: postId 42 gives
        // "42/publishComment".
        var key = postId.toString() + "/publishComment"

        // The whole cache lookup and source call run inside safeApiCallSuspend, which produces the
        // ApiResponse.
        return safeApiCallSuspend {


            getCacheSuspend().run {
                val source: suspend () -> Comment = {
                    getSocialService(context).publishComment(postId, content, expand)
                }
                // Publishing always goes through the data source resolver
                val policy: CachePolicy = CachePolicy.ProviderResolver

                when (policy) {

                    is CachePolicy.ProviderResolver -> {

                        getFromSource(source, key, true, 500L)
                    }
                    is CachePolicy.ProviderResolverNoCache -> {


                        // Same call as the ProviderResolver branch but with the extra false
                        // argument.
                        getFromSource(source, key, true, 500L, false)
                    }
                    is CachePolicy.TimeCache -> {

                        // A stale entry yields null inside this chain, so an expired cache falls
                        // through to the source call just like a missing session or key.
                        sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->

                                if (
                                    isValidCache(
                                        Date(cache.dateCreated),
                                        policy.duration,
                                        policy.timeUnit
                                    )

                                ) {

                                    // The TypeToken carries the full type to Gson; the cast after
                                    // fromJson throws if the stored body does not map to a
                                    // Comment.
                                    val type: Type = object : TypeToken<Comment>() {}.type
                                    Gson().fromJson<Any>(cache.bodyRequest, type) as Comment
                                } else null
                            }
                        }?.let { comment ->
                            if (DEBUG_MODE) {
                                LogSdk.Log_2.i("RETURN FROM CACHE: Key: $key")
                            }
                            comment
                        } ?: getFromSource(source, key, true, 500L)
                    }
                    is CachePolicy.EvictProvider -> {

                        // When fromSource is set, any cached entry is ignored and the source is
                        // called directly.
                        if (policy.fromSource) {

                            getFromSource(source, key, true, 500L)

                        } else {
                            //Primeiro tenta buscar do cache
                            sessionLogued?.let { session ->


                                getCacheFromSessionIdAndId(session.id, key)?.let { cache ->

                                    val type: Type = object : TypeToken<Comment>() {}.type
                                    Gson().fromJson<Any>(cache.bodyRequest, type) as Comment
                                }
                            }?.let { comment ->
                                if (DEBUG_MODE) {
                                    LogSdk.Log_2.i("RETURN FROM CACHE: Key: $key")
                                }
                                comment
                            } ?: getFromSource(source, key, true, 500L)


                        }

                    }
                    is CachePolicy.LifecycleCache -> {
                        // Unlike TimeCache, no age check is made here: any cached entry for the
                        // session is returned as is.
                        sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->

                                val type: Type = object : TypeToken<Comment>() {}.type
                                Gson().fromJson<Any>(cache.bodyRequest, type) as Comment}
                        } ?: getFromSource(source, key, true, 500L)
                    }
                }
            }
        }
    }

}
