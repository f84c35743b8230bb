package br.com.welrelia.module.social.api.v1

import android.content.Context
import br.com.welrelia.module.social.api.model.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date
import okhttp3.ResponseBody
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.CoroutinesCache
import sdk.welrelia.com.core.cache.CoroutinesCacheSuspend
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.DEBUG_MODE
import sdk.welrelia.com.core.utils.verifyTokenExpired

class SocialApiCoroutineExecution(context: Context) : BaseCoroutineCall() {

    private val context = context

    private val cache: CoroutinesCache by lazy {
        CoroutinesCache(context)
    }

    private val cacheSuspend: CoroutinesCacheSuspend by lazy {
        CoroutinesCacheSuspend(context)
    }

    suspend fun getUser(
        alias: String
    ): ApiResponse<User?> {
        return safeApiCallSuspend {
            cacheSuspend.asyncCache(
                requestAsync = { fetchUserSource(context, alias) },
                request = "/user/$alias",
                cachePolicy = CachePolicy.ProviderResolver
            )
        }
    }

    suspend fun uploadUserImage(
        context: Context,
        alias: String,
        imagePath: String,
    ): ApiResponse<ResponseBody?> {
        return safeApiCallSuspend {
            cacheSuspend.asyncCache(
                requestAsync = { uploadUserImageSource(context, alias, imagePath) },
                request = "/user/${alias}Image",
                cachePolicy = CachePolicy.ProviderResolverNoCache
            )
        }
    }

    // Returns the value stored for the request key in the session cache, or loads it from the source, as the cache policy says
    private suspend inline fun <reified T> CoroutinesCacheSuspend.asyncCache(
        noinline requestAsync: suspend (
        ) -> T,
        request: String,
        cachePolicy: CachePolicy
    ) : T?{

        return when (cachePolicy) {
            is CachePolicy.ProviderResolver -> {
                getFromSource(requestAsync, request, true, 500L)
            }
            is CachePolicy.ProviderResolverNoCache -> {
                // This differs from ProviderResolver only by the trailing false argument to
                // getFromSource.
                getFromSource(requestAsync, request, true, 500L, false)
            }
            is CachePolicy.EvictProvider -> {
                if(cachePolicy.fromSource){
                    getFromSource(requestAsync, request, true, 500L)
                }
                else{
                    // With no logged session there is no cache item, so the call goes on to the
                    // source.
                    val cacheItem = sessionLogued?.let { getCacheFromSessionIdAndId(it.id, request) }
                    val result = cacheItem?.run {
                        // The reified T lets this anonymous TypeToken subclass keep the full
                        // generic type at runtime, so Gson can rebuild types like User? from the
                        // stored JSON. This is why the function is inline with a reified T.
                        val type: Type = object : TypeToken<T>() {}.type
                        Gson().fromJson<Any>(bodyRequest, type) as T
                    }
                    // A cached body that parses to null counts as a miss and is loaded again from
                    // the source.
                    if (result != null){
                        if (DEBUG_MODE){
                            LogSdk.Log.i("RETURN FROM CACHE: Key: $request")
                        }
                        return result
                    }
                    getFromSource(requestAsync, request, true, 500L)
                }
            }
            is CachePolicy.TimeCache -> {
                val cacheItem = sessionLogued?.let { getCacheFromSessionIdAndId(it.id, request) }
                val result = cacheItem?.run {
                    // An entry older than the policy's duration gives null here, so it is fetched
                    // from the source instead of being returned stale.
                    if(Date(this.dateCreated).isValidCache(cachePolicy.duration, cachePolicy.timeUnit)) {
                        val type: Type = object : TypeToken<T>() {}.type
                        Gson().fromJson<Any>(bodyRequest, type) as T
                    } else null
                }

                if (result != null){
                    if (DEBUG_MODE){
                        LogSdk.Log.i("RETURN FROM CACHE: Key: $request")
                    }
                    return result
                }
                getFromSource(requestAsync, request, true, 500L)
            }
            is CachePolicy.LifecycleCache -> {
                val cacheItem = sessionLogued?.let { getCacheFromSessionIdAndId(it.id, request) }
                val result = cacheItem?.run {
                    val type: Type = object : TypeToken<T>() {}.type
                    Gson().fromJson<Any>(bodyRequest, type) as T
                }

                if (result != null){
                    // Unlike the other cached branches, a hit here returns without the debug log.
                    return result
                }
                getFromSource(requestAsync, request, true, 500L)
            }

        }
    }

    @Throws(WelreliaException::class)
    private suspend fun verifyJwt(context: Context){
        val isExpired = context.verifyTokenExpired()
        // If the token has not expired, nothing is renewed.
        if(!isExpired){
            return
        }
        try {
            renewCoroutineJwt(context)
        } catch (e: WelreliaException) {
            throw e
        }catch (t: Throwable){
            throw WelreliaException.createWelreliaException(throwable = t)
        }
    }

}
