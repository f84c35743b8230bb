package br.com.welrelia.module.social.api.v1

import android.content.Context
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.model.UploadMediaCreate
import br.com.welrelia.module.social.api.model.UploadMediaResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date
import kotlinx.coroutines.async
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.DEBUG_MODE

// Coroutine calls of the social API; the cache policy decides whether a cached value
// can answer the request or the server has to be asked.
class SocialApiCoroutineExecution : BaseCoroutineCall() {

    /**
     * Each cache branch below uses the key "/timeline/post/$postId" and an expire of 500L. A post
     * cached by one branch is therefore found by the others under the same key.
     */
    suspend fun getPost(postId: Long): ApiResponse<PostResponse> = safeApiCallSuspend {
        getCacheSuspend().run {
            // The policy is fixed here, so the `when` always takes the ProviderResolver branch.
            // The other branches run only if this value is changed.
            when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                is CachePolicy.ProviderResolver -> {
                    // Asks the server through getFromSource with the post key and 500L as expire.
                    // The token header is added to the request.
                    getFromSource(
                        request = suspend { postSource(postId) },
                        key = "/timeline/post/$postId",
                        addTokenHeader = true,
                        expire = 500L
                    )
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    // This branch differs from ProviderResolver only by the trailing positional
                    // `false` passed to getFromSource.
                    getFromSource(
                        request = suspend { postSource(postId) },
                        key = "/timeline/post/$postId",
                        addTokenHeader = true,
                        expire = 500L,
                        false
                    )
                }
                is CachePolicy.TimeCache -> cachePolicy.let { timeCache ->

                    val cacheDao = sessionLogued?.let { session ->
                        getCacheFromSessionIdAndId(session.id, "/timeline/post/$postId")
                    }

                    // The row's dateCreated becomes a Date and is checked against the policy's
                    // duration and time unit. A stale row yields null, which sends the request to
                    // the server below.
                    val responseCache: PostResponse? = cacheDao?.let { dao ->
                        val propertyValue = Date(dao.dateCreated)
                        val isValidCache =
                            isValidCache(propertyValue, timeCache.duration, timeCache.timeUnit)

                        if (isValidCache) {
                            // TypeToken keeps the concrete type, so Gson builds a PostResponse
                            // rather than a generic map. If bodyRequest is empty, Gson returns
                            // null and the non-null cast to PostResponse throws.
                            val adapterTimeCache: Type = object : TypeToken<PostResponse>() {}.type
                            Gson().fromJson<Any>(
                                dao.bodyRequest,
                                adapterTimeCache
                            ) as PostResponse
                        } else {
                            null
                        }
                    }

                    // A cache hit is logged only when DEBUG_MODE is set, and the cached value is
                    // returned as is.
                    responseCache?.let { responseData ->
                        if (DEBUG_MODE) {
                            LogSdk.Log_2.i("RETURN FROM CACHE: Key: ${"/timeline/post/$postId"}")
                        }
                        responseData
                    } ?: run {
                        // This runs when no session is logged in, when no row exists for the key,
                        // or when the row has expired.
                        getFromSource(
                            request = suspend { postSource(postId) },
                            key = "/timeline/post/$postId",
                            addTokenHeader = true,
                            expire = 500L
                        )
                    }
                }
                is CachePolicy.EvictProvider -> cachePolicy.let { evictProvider ->
                    if (evictProvider.fromSource) {
                        // With fromSource set, the cache is never read and the server is always
                        // asked.
                        getFromSource(
                            request = suspend { postSource(postId) },
                            key = "/timeline/post/$postId",
                            addTokenHeader = true,
                            expire = 500L
                        )
                    } else {
                        // Without a logged session there is no lookup, so the request falls
                        // through to the server.
                        val cacheDao = sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, "/timeline/post/$postId")
                        }

                        // Unlike TimeCache, the row's age is not checked here: any stored row is
                        // returned.
                        val responseCache: PostResponse? = cacheDao?.let { dao ->
                            val adapterEvictCache: Type = object : TypeToken<PostResponse>() {}.type
                            Gson().fromJson<Any>(
                                dao.bodyRequest,
                                adapterEvictCache
                            ) as PostResponse
                        }

                        responseCache?.let { responseData ->
                            if (DEBUG_MODE) {
                                LogSdk.Log_2.i("RETURN FROM CACHE: Key: ${"/timeline/post/$postId"}")
                            }
                            responseData
                        } ?: run {
                            getFromSource(
                                request = suspend { postSource(postId) },
                                key = "/timeline/post/$postId",
                                addTokenHeader = true,
                                expire = 500L
                            )
                        }
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // Rows are looked up per session id, so a cache row written under another
                    // session is never returned here.
                    val cacheDao = sessionLogued?.let { session ->
                        getCacheFromSessionIdAndId(session.id, "/timeline/post/$postId")
                    }

                    // As with EvictProvider, no age check is made. A stored row is reused for as
                    // long as it exists.
                    val responseCache: PostResponse? = cacheDao?.let { dao ->

                        val adapterLifecycleCache: Type = object : TypeToken<PostResponse>() {}.type
                        Gson().fromJson<Any>(
                            dao.bodyRequest,
                            adapterLifecycleCache
                        ) as PostResponse
                    }

                    // The server is asked only when no decodable row was found.
                    responseCache ?: getFromSource(
                        request = suspend { postSource(postId) },
                        key = "/timeline/post/$postId",
                        addTokenHeader = true,
                        expire = 500L
                    )
                }
            }
        }
    }

    /**
     * Every branch wraps its work in `async` inside getCache().run. The block therefore yields a
     * Deferred, and safeApiCall receives that Deferred.
     */
    suspend fun postUploadAsync(
        context: Context,
        alias: String,
        text: String,
        visibility: String,
        files: List<MultipartBody.Part>
    ): ApiResponse<ResponseBody> =
        safeApiCall {
            // All branches use the key "/a/". The alias, text and files are not part of the key,
            // so every post upload reads and writes the same cache entry.
            getCache().run {
                // The policy is fixed to ProviderResolver, so only the first branch runs as
                // written.
                when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                    is CachePolicy.ProviderResolver -> async {
                        // The upload goes to the server with expire 0L, unlike the 500L used for
                        // reading a post.
                        getFromSource(
                            request = suspend { uploadPostSource(context, alias, text, visibility, files) },
                            key = "/a/",
                            addTokenHeader = true,
                            expire = 0L
                        )
                    }
                    is CachePolicy.ProviderResolverNoCache -> async {
                        // The trailing `false` is the only difference from the ProviderResolver
                        // branch.
                        getFromSource(
                            request = suspend { uploadPostSource(context, alias, text, visibility, files) },
                            key = "/a/",
                            addTokenHeader = true,
                            expire = 0L,
                            false
                        )
                    }
                    is CachePolicy.TimeCache -> cachePolicy.let { timeCache ->
                        async {
                            // A cached ResponseBody for "/a/" can answer this call without the
                            // files being sent, as long as the row is still within the time limit.
                            val cacheDao = sessionLogued?.let { session ->
                                getCacheFromSessionIdAndId(session.id, "/a/")
                            }

                            val responseCache: ResponseBody? = cacheDao?.let { dao ->
                                if (isValidCache(Date(dao.dateCreated), timeCache.duration, timeCache.timeUnit)) {
                                    val adapterTimeCache: Type = object : TypeToken<ResponseBody>() {}.type
                                    // The stored JSON is decoded into a ResponseBody through Gson.
                                    // An empty body gives null, and the non-null cast then throws.
                                    Gson().fromJson<Any>(dao.bodyRequest, adapterTimeCache) as ResponseBody
                                } else {
                                    null
                                }
                            }

                            responseCache?.let { responseData ->
                                if (DEBUG_MODE) {
                                    LogSdk.Log_2.i("RETURN FROM CACHE: Key: /a/")
                                }
                                responseData
                            } ?: getFromSource(
                                request = suspend { uploadPostSource(context, alias, text, visibility, files) },
                                key = "/a/",
                                addTokenHeader = true,
                                expire = 0L
                            )
                        }
                    }
                    is CachePolicy.EvictProvider -> cachePolicy.let { evictProvider ->
                        async {
                            // With fromSource set, the upload is always sent and no cache row is
                            // read.
                            if (evictProvider.fromSource) {
                                getFromSource(
                                    request = suspend { uploadPostSource(context, alias, text, visibility, files) },
                                    key = "/a/",
                                    addTokenHeader = true,
                                    expire = 0L
                                )
                            } else {
                                val cacheDao = sessionLogued?.let { session ->
                                    getCacheFromSessionIdAndId(session.id, "/a/")
                                }

                                // Any stored row is used regardless of its age. In that case the
                                // upload is skipped entirely.
                                val responseCache: ResponseBody? = cacheDao?.let { dao ->
                                    val adapterEvictCache: Type = object : TypeToken<ResponseBody>() {}.type
                                    Gson().fromJson<Any>(dao.bodyRequest, adapterEvictCache) as ResponseBody
                                }

                                responseCache?.let { responseData ->
                                    if (DEBUG_MODE) {
                                        LogSdk.Log_2.i("RETURN FROM CACHE: Key: /a/")
                                    }
                                    responseData
                                } ?: getFromSource(
                                    request = suspend { uploadPostSource(context, alias, text, visibility, files) },
                                    key = "/a/",
                                    addTokenHeader = true,
                                    expire = 0L
                                )
                            }
                        }
                    }
                    is CachePolicy.LifecycleCache -> async {
                        val cacheDao = sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, "/a/")
                        }

                        val responseCache: ResponseBody? = cacheDao?.let { dao ->
                            val adapterLifecycleCache: Type = object : TypeToken<ResponseBody>() {}.type
                            Gson().fromJson<Any>(dao.bodyRequest, adapterLifecycleCache) as ResponseBody
                        }

                        // The files are sent only when no row exists for "/a/" in the current
                        // session.
                        responseCache ?: getFromSource(
                            request = suspend { uploadPostSource(context, alias, text, visibility, files) },
                            key = "/a/",
                            addTokenHeader = true,
                            expire = 0L
                        )
                    }
                }
            }
        }

    /**
     * The cache key includes only the file name. Two uploads with the same fileName share one
     * entry, whatever their content.
     */
    suspend fun uploadMedia(context: Context, uploadMediaCreate: UploadMediaCreate): ApiResponse<UploadMediaResponse> =
        safeApiCall {
            getCache().run {
                // The policy is fixed to ProviderResolver, so only the first branch runs as
                // written.
                when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                    is CachePolicy.ProviderResolver -> async {
                        // The media is sent to the server with expire 0L and the token header
                        // added.
                        getFromSource(
                            request = suspend { uploadMediaSource(context, uploadMediaCreate) },
                            key = "/medias/upload/image/${uploadMediaCreate.fileName}",
                            addTokenHeader = true,
                            expire = 0L
                        )
                    }
                    is CachePolicy.ProviderResolverNoCache -> async {
                        // The trailing `false` is the only difference from the ProviderResolver
                        // branch.
                        getFromSource(
                            request = suspend { uploadMediaSource(context, uploadMediaCreate) },
                            key = "/medias/upload/image/${uploadMediaCreate.fileName}",
                            addTokenHeader = true,
                            expire = 0L,
                            false
                        )
                    }
                    is CachePolicy.TimeCache -> cachePolicy.let { timeCache ->
                        async {
                            // Without a logged session the lookup is skipped, and the media is
                            // uploaded.
                            val cacheDao = sessionLogued?.let { session ->
                                getCacheFromSessionIdAndId(session.id, "/medias/upload/image/${uploadMediaCreate.fileName}")
                            }

                            // A row older than the policy's duration counts as a miss and leads to
                            // a new upload.
                            val responseCache: UploadMediaResponse? = cacheDao?.let { dao ->
                                if (isValidCache(Date(dao.dateCreated), timeCache.duration, timeCache.timeUnit)) {
                                    val adapterTimeCache: Type = object : TypeToken<UploadMediaResponse>() {}.type
                                    Gson().fromJson<Any>(dao.bodyRequest, adapterTimeCache) as UploadMediaResponse
                                } else {
                                    null
                                }
                            }

                            responseCache?.let { responseData ->
                                if (DEBUG_MODE) {
                                    LogSdk.Log_2.i("RETURN FROM CACHE: Key: /medias/upload/image/${uploadMediaCreate.fileName}")
                                }
                                responseData
                            } ?: getFromSource(
                                request = suspend { uploadMediaSource(context, uploadMediaCreate) },
                                key = "/medias/upload/image/${uploadMediaCreate.fileName}",
                                addTokenHeader = true,
                                expire = 0L
                            )
                        }
                    }
                    is CachePolicy.EvictProvider -> cachePolicy.let { evictProvider ->
                        async {
                            if (evictProvider.fromSource) {
                                getFromSource(
                                    request = suspend { uploadMediaSource(context, uploadMediaCreate) },
                                    key = "/medias/upload/image/${uploadMediaCreate.fileName}",
                                    addTokenHeader = true,
                                    expire = 0L
                                )
                            } else {
                                // When fromSource is false, a stored row for this file name, if
                                // any, replaces the upload.
                                val cacheDao = sessionLogued?.let { session ->
                                    getCacheFromSessionIdAndId(session.id, "/medias/upload/image/${uploadMediaCreate.fileName}")
                                }

                                val responseCache: UploadMediaResponse? = cacheDao?.let { dao ->
                                    val adapterEvictCache: Type = object : TypeToken<UploadMediaResponse>() {}.type
                                    Gson().fromJson<Any>(dao.bodyRequest, adapterEvictCache) as UploadMediaResponse
                                }

                                responseCache?.let { responseData ->
                                    if (DEBUG_MODE) {
                                        LogSdk.Log_2.i("RETURN FROM CACHE: Key: /medias/upload/image/${uploadMediaCreate.fileName}")
                                    }
                                    responseData
                                } ?: getFromSource(
                                    request = suspend { uploadMediaSource(context, uploadMediaCreate) },
                                    key = "/medias/upload/image/${uploadMediaCreate.fileName}",
                                    addTokenHeader = true,
                                    expire = 0L
                                )
                            }
                        }
                    }
                    is CachePolicy.LifecycleCache -> async {
                        val cacheDao = sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, "/medias/upload/image/${uploadMediaCreate.fileName}")
                        }

                        // No age check is made here. Any row stored for the file name is decoded
                        // and returned.
                        val responseCache: UploadMediaResponse? = cacheDao?.let { dao ->
                            val adapterLifecycleCache: Type = object : TypeToken<UploadMediaResponse>() {}.type
                            Gson().fromJson<Any>(dao.bodyRequest, adapterLifecycleCache) as UploadMediaResponse
                        }

                        // The media is uploaded only when no cached response was found for the
                        // file name.
                        responseCache ?: getFromSource(
                            request = suspend { uploadMediaSource(context, uploadMediaCreate) },
                            key = "/medias/upload/image/${uploadMediaCreate.fileName}",
                            addTokenHeader = true,
                            expire = 0L
                        )
                    }
                }
            }
        }

}
