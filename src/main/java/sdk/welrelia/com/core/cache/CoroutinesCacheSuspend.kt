/*
 * Caches the results of suspend data-source calls as Gson JSON in the SDK repository, keyed by the
 * logged-in session's id plus a caller-supplied key. asyncCache picks a resolver from the
 * CachePolicy subtype. The cache-reading resolvers look up the current session's entry, decode it
 * with a reified TypeToken, and call getFromSource when nothing usable comes back. getFromSource
 * can wait first, renews the JWT for authenticated calls whose token has expired, invokes the
 * source, and then inserts or updates the cache row. Without a logged-in session, no entry is read
 * and no result is stored.
 */
package sdk.welrelia.com.core.cache

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.datasource.model.Cache
import sdk.welrelia.com.core.datasource.model.Session
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE
import sdk.welrelia.com.core.utils.verifyTokenExpired

class CoroutinesCacheSuspend(private var context: Context) : CoroutineScope {

    /**
     * One lazily created Job is shared by every coroutine launched in this scope, all running on
     * Dispatchers.Default.
     */
    private val executionJob: Job by lazy {
        Job()
    }

    override val coroutineContext: CoroutineContext by lazy {
        Dispatchers.Default + executionJob
    }

    /**
     * Inline and reified so the resolvers can build a TypeToken<T> at the call site. The source is
     * noinline because it is handed on to the non-inline getFromSource.
     */
    suspend inline fun <reified T> asyncCache(
        noinline source: suspend () -> T,
        key: String,
        cachePolicy: CachePolicy,
        isAuthenticated: Boolean = true,
        delayTime: Long = 0
    ): T? {
        var data: T? = null
        when (cachePolicy) {
            is CachePolicy.ProviderResolver -> {
                data = providerResolver(source, key, isAuthenticated, delayTime)
            }
            is CachePolicy.ProviderResolverNoCache -> {
                data = providerResolverNoCache(source, key, isAuthenticated, delayTime)
            }
            is CachePolicy.TimeCache -> {
                data = cacheTimeResolver(source, key, cachePolicy, isAuthenticated, delayTime)
            }
            is CachePolicy.EvictProvider -> {
                data = cacheProviderResolver(source, key, cachePolicy, isAuthenticated, delayTime)
            }
            is CachePolicy.LifecycleCache -> {
                data = cacheLifecycleResolver(source, key, isAuthenticated, delayTime)
            }
        }
        return data
    }

    /**
     * Never reads the cache: it always invokes the source and stores the result.
     */
    suspend fun <T> providerResolver(
        source: suspend () -> T,
        key: String,
        isAuthenticated: Boolean,
        delayTime: Long
    ) = getFromSource(source, key, isAuthenticated, delayTime)


    /**
     * Passes cacheUse = false, so the source result is returned but nothing is written to the
     * cache.
     */
    suspend fun <T> providerResolverNoCache(
        source: suspend () -> T,
        key: String,
        isAuthenticated: Boolean,
        delayTime: Long
    ) = getFromSource(source, key, isAuthenticated, delayTime, false)


    suspend inline fun <reified T> cacheTimeResolver(
        noinline source: suspend () -> T,
        key: String,
        cachePolicy: CachePolicy.TimeCache,
        isAuthenticated: Boolean,
        delayTime: Long
    ): T? {
        var data: T? = null
        getSessionLogued()?.let { session ->
            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                val dateCache = Date(cache.dateCreated as Long)
                // The entry is decoded only when isValidCache accepts its creation time for the
                // policy's duration and time unit.
                if (dateCache.isValidCache(cachePolicy.duration, cachePolicy.timeUnit)) {
                    var token = object : TypeToken<T>() {}.type
                    data = Gson().fromJson(cache.bodyRequest, token)
                }
            }
        }
        // An entry that is rejected by the time check, or that decodes to null, sends the call to
        // the source, which overwrites the entry with a fresh timestamp.
        if (data != null) {
            if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")
            return data
        }
        return getFromSource(source, key, isAuthenticated, delayTime)
    }


    suspend inline fun <reified T> cacheProviderResolver(
        noinline source: suspend () -> T,
        key: String,
        cachePolicy: CachePolicy.EvictProvider,
        isAuthenticated: Boolean,
        delayTime: Long
    ): T? {
        // fromSource skips the cache read, but getFromSource still rewrites the stored entry.
        if (cachePolicy.fromSource) {
            return getFromSource(source, key, isAuthenticated, delayTime)
        }

        // Otherwise any stored entry is returned, however old it is.
        var data: T? = null
        getSessionLogued()?.let { session ->
            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                var token3 = object : TypeToken<T>() {}.type
                data = Gson().fromJson(cache.bodyRequest, token3)
            }
        }
        if (data != null) {
            if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")
            return data
        }
        return getFromSource(source, key, isAuthenticated, delayTime)
    }


    suspend inline fun <reified T> cacheLifecycleResolver(
        noinline source: suspend () -> T,
        key: String,
        isAuthenticated: Boolean,
        delayTime: Long
    ): T? {
        var data: T? = null
        getSessionLogued()?.let { session ->
            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                var token4 = object : TypeToken<T>() {}.type
                data = Gson().fromJson(cache.bodyRequest, token4)
            }
        }
        // Same lookup as EvictProvider without fromSource, only without the debug log.
        if (data != null) return data
        return getFromSource(source, key, isAuthenticated, delayTime)
    }


    suspend fun <T> getFromSource(
        source: suspend () -> T,
        key: String, isAuthenticated: Boolean, delayTime: Long,
        cacheUse: Boolean = true
    ): T {
        // A delay runs only for positive values, so zero and negative values call the source at
        // once.
        if (delayTime > 0)
            delayFromSource(delayTime)

        // Renewal happens before the source runs so that the request uses the renewed token. The
        // outcome of the renewal is not checked here.
        if (isAuthenticated && verifyTokenExpired(context)) {
            BaseCoroutineCall.renewCoroutineJwt(context) //TODO maybe pass a callback to this method to verify if the call was successful
        }

        // If the source throws, the exception propagates and the cache is left unchanged.
        val value = source.invoke()
        // An existing row for the session and key is updated in place; otherwise a new one is
        // inserted. For example, the first call with key "profile" inserts a row, and the next
        // call replaces its bodyRequest and dateCreated.
        if (cacheUse) {
            Injection.provideSdkRepository(context).apply {
                getSessionLogged()?.let { session ->
                    val sessionId = session.id
                    val cache = getCacheFromSessionIdAndId(sessionId, key)
                    // Inside apply, this is the JSON string, and it is what both branches store.
                    Gson().toJson(value).apply {
                        // Epoch milliseconds; TimeCache validity is later judged against this
                        // value.
                        val timeNow = Calendar.getInstance().timeInMillis
                        cache?.let {
                            it.bodyRequest = this
                            it.dateCreated = timeNow
                            updateCache(it)
                        } ?: let {
                            insertCache(Cache(key, sessionId, this, timeNow))
                        }
                    }
                }
            }
        }
        return value
    }

    /**
     * Reads the cache only, with no age check and no source call. Returns null when there is no
     * session or no entry.
     */
    inline fun <reified T> getFromCache(key: String): T? {
        getSessionLogued()?.let { session ->
            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                return Gson().fromJson(cache.bodyRequest, object : TypeToken<T>() {}.type)
            }
        }
        return null
    }

    /**
     * Like getFromCache, but also returns null when isValidCache rejects the entry's creation
     * time.
     */
    inline fun <reified T> getFromCacheValidateTime(key: String, timeCache: CachePolicy.TimeCache): T? {
        var data: T? = null
        getSessionLogued()?.let { session ->
            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                val dateCache = Date(cache.dateCreated as Long)
                if (dateCache.isValidCache(timeCache.duration, timeCache.timeUnit)) {
                    data = Gson().fromJson(cache.bodyRequest, object : TypeToken<T>() {}.type)
                }
            }
        }

        return data
    }

    /**
     * Obtains the repository through Injection on every call.
     */
    fun getSessionLogued(): Session? {
        return Injection.provideSdkRepository(context).getSessionLogged()
    }

    /**
     * Entries are looked up by the pair of session id and key, so each session keeps its own copy
     * of a key.
     */
    fun getCacheFromSessionIdAndId(sessionId: String, id: String): Cache? {
        return Injection.provideSdkRepository(context).getCacheFromSessionIdAndId(sessionId, id)
    }

}
