package br.com.welrelia.module.social.api.v1

import android.content.Context
import br.com.welrelia.module.social.api.model.CardCreate
import br.com.welrelia.module.social.api.model.CardFind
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

class SocialApiCoroutineExecution : BaseCoroutineCall() {

    suspend fun submitForm(context: Context,
                           documentId: Int,
                           cardCreate: CardCreate): ApiResponse<CardFind> =
        safeApiCallSuspend{
            val apiCache = getCacheSuspend()
            val call: suspend () -> CardFind = { submitFormCall(context, documentId, cardCreate) }
            // The key holds the document id, so each document has its own cached entry.
            val cacheKey = "/submitForm/${documentId}"
            // These calls always resolve through the provider
            val cacheUnProvider: CachePolicy = CachePolicy.ProviderResolver

            // The policy is fixed to ProviderResolver just above, so only the first branch runs;
            // the other branches keep the same shape as calls whose policy varies.
            when(cacheUnProvider){
                is CachePolicy.ProviderResolver -> {
                    apiCache.getFromSource(call, cacheKey, true, 500L)
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    apiCache.getFromSource(call, cacheKey, true, 500L, false)
                }
                is CachePolicy.TimeCache -> {
                    // A cached entry is looked up only when a session is logged in; with no
                    // session the lookup yields null and the call goes to the source.
                    val cache = apiCache.sessionLogued?.run {
                        apiCache.getCacheFromSessionIdAndId(id, cacheKey)
                    }?.let {
                        val date = Date(it.dateCreated)
                        // The entry counts only while its creation time is within duration in
                        // timeUnit; an expired entry becomes null so the source is called again.
                        if(isValidCache(date, cacheUnProvider.duration, cacheUnProvider.timeUnit)) {
                            // The stored body is read back as JSON into the return type, so the
                            // cached form must match what Gson produces for CardFind.
                            Gson().fromJson<CardFind>(it.bodyRequest, object : TypeToken<CardFind>(){}.type) as CardFind
                        }else{
                            null
                        }
                    }

                    if(cache == null) {
                        apiCache.getFromSource(call, cacheKey, true, 500L)
                    }else{
                        if(DEBUG_MODE)
                            LogSdk.i("RETURN FROM CACHE: Key: $cacheKey")

                        cache
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // With fromSource set, the stored entry is skipped and the source is always
                    // called.
                    if(cacheUnProvider.fromSource)
                        apiCache.getFromSource(call, cacheKey, true, 500L)
                    else {
                        val cache = apiCache.sessionLogued?.run {
                            apiCache.getCacheFromSessionIdAndId(id, cacheKey)
                        }?.let {
                            // Unlike the time cache, this entry is used whatever its age.
                            return@let Gson().fromJson<CardFind>(it.bodyRequest, object : TypeToken<CardFind>(){}.type) as CardFind
                        }

                        if(cache == null) {
                            apiCache.getFromSource(call, cacheKey, true, 500L)
                        }else{
                            if(DEBUG_MODE)
                                LogSdk.i("RETURN FROM CACHE: Key: $cacheKey")

                            cache
                        }
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // The stored entry is kept for the whole lifecycle with no age check; the
                    // source is called only when nothing is stored or no session exists.
                    apiCache.sessionLogued?.run {
                        apiCache.getCacheFromSessionIdAndId(id, cacheKey)
                    }?.let {
                        return@let Gson().fromJson<CardFind>(it.bodyRequest, object : TypeToken<CardFind>(){}.type) as CardFind
                    } ?: apiCache.getFromSource(call, cacheKey, true, 500L)
                }
            }
        }

    suspend fun deleteNotifyPost(context: Context,
                                 postId: Long): ApiResponse<ResponseBody> =
        safeApiCallSuspend{
            val apiCache = getCacheSuspend()
            val call: suspend () -> ResponseBody = { deleteNotifyPostCall(context, postId) }
            // The key holds the post id, so each post has its own cached entry; the same shape as
            // the other calls keeps the store lookups uniform.
            val cacheKey = "/timeline/post/${postId}/deleteNotify"
            // These calls always resolve through the provider
            val cacheUnProvider: CachePolicy = CachePolicy.ProviderResolver

            // As in submitForm, the policy is fixed to ProviderResolver, so only the first branch
            // runs.
            when(cacheUnProvider){
                is CachePolicy.ProviderResolver -> {
                    apiCache.getFromSource(call, cacheKey, true, 500L)
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    // The extra false argument is the only difference from the ProviderResolver
                    // branch.
                    apiCache.getFromSource(call, cacheKey, true, 500L, false)
                }
                is CachePolicy.TimeCache -> {
                    val cache = apiCache.sessionLogued?.run {
                        apiCache.getCacheFromSessionIdAndId(id, cacheKey)
                    }?.let {
                        val date = Date(it.dateCreated)
                        if(isValidCache(date, cacheUnProvider.duration, cacheUnProvider.timeUnit)) {
                            // A cached entry here must be JSON that Gson can turn back into
                            // ResponseBody.
                            Gson().fromJson<ResponseBody>(it.bodyRequest, object : TypeToken<ResponseBody>(){}.type) as ResponseBody
                        }else{
                            null
                        }
                    }

                    if(cache == null) {
                        apiCache.getFromSource(call, cacheKey, true, 500L)
                    }else{
                        if(DEBUG_MODE)
                            LogSdk.i("RETURN FROM CACHE: Key: $cacheKey")

                        cache
                    }
                }
                is CachePolicy.EvictProvider -> {
                    if(cacheUnProvider.fromSource)
                        apiCache.getFromSource(call, cacheKey, true, 500L)
                    else {
                        val cache = apiCache.sessionLogued?.run {
                            apiCache.getCacheFromSessionIdAndId(id, cacheKey)
                        }?.let {
                            return@let Gson().fromJson<ResponseBody>(it.bodyRequest, object : TypeToken<ResponseBody>(){}.type) as ResponseBody
                        }

                        if(cache == null) {
                            apiCache.getFromSource(call, cacheKey, true, 500L)
                        }else{
                            if(DEBUG_MODE)
                                LogSdk.i("RETURN FROM CACHE: Key: $cacheKey")

                            cache
                        }
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    apiCache.sessionLogued?.run {
                        apiCache.getCacheFromSessionIdAndId(id, cacheKey)
                    }?.let {
                        return@let Gson().fromJson<ResponseBody>(it.bodyRequest, object : TypeToken<ResponseBody>(){}.type) as ResponseBody
                    } ?: apiCache.getFromSource(call, cacheKey, true, 500L)
                }
            }
        }

}
