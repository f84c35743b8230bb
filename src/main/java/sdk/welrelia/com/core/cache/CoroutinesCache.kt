package sdk.welrelia.com.core.cache

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.datasource.model.Cache
import sdk.welrelia.com.core.datasource.model.Session
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE
import sdk.welrelia.com.core.utils.verifyTokenExpired

/**
 * The class is its own CoroutineScope: every resolver launches with async on Dispatchers.Default
 * under one shared supervisor Job, so a failing child does not cancel that Job and later async calls
 * on this instance still run.
 */
class CoroutinesCache(private var context: Context): CoroutineScope {
    /**
     * Created lazily, so no Job exists until the first coroutine is launched from this scope.
     */
    private val executionJob by lazy {
        SupervisorJob()
    }

    override val coroutineContext by lazy {
        Dispatchers.Default + executionJob
    }

    /**
     * Función para realizar una llamada anonima de manera asincronica de tipo [Deferred] a [T].
     *
     * @param source [suspend] función suspendida a cargo de obtener el objeto [T].
     * @param key [String] llave del objeto, para ser almacenado en caché.
     * @param cachePolicy [CachePolicy] política de caché.
     * @param isAuthenticated [Boolean] (default = [true]) requerido para automaticamente renovar token jwt si es necesario.
     * @param delayTime [Long] (default = [0]) tiempo de espera antes de ejecutar la llamada asincrónica.
     */
    inline fun <reified T> asyncCache(noinline source: suspend () -> Deferred<T>,
                                    key: String,
                                    cachePolicy: CachePolicy,
                                    isAuthenticated: Boolean = true,
                                    delayTime: Long = 0): Deferred<T> {
        // The reified type is needed because the cache-reading policies rebuild T from stored JSON
        // through a Gson TypeToken; the two provider policies only call the source.
        return when(cachePolicy){
            is CachePolicy.ProviderResolver -> providerResolver(source, key, isAuthenticated, delayTime)
            is CachePolicy.ProviderResolverNoCache -> providerResolverNoCachee(source, key, isAuthenticated, delayTime)
            is CachePolicy.TimeCache -> cacheTimeResolver(source, key, cachePolicy, isAuthenticated, delayTime)
            is CachePolicy.EvictProvider -> cacheProviderResolver(source, key, cachePolicy, isAuthenticated, delayTime)
            is CachePolicy.LifecycleCache -> cacheLifecycleResolver(source, key, isAuthenticated, delayTime)
        }
    }

    /**
     * Always calls the source and stores the result, but never reads a cached value first.
     */
    fun <T> providerResolver(source: suspend () -> Deferred<T>,
                             key: String,
                             isAuthenticated: Boolean,
                             delayTime: Long): Deferred<T>{
        return async {
            getFromSource(source, key, isAuthenticated, delayTime)
        }
    }

    /**
     * Same as providerResolver, but cacheUse is false, so the result is never written to the cache
     * and no cache entry is read.
     */
    fun <T> providerResolverNoCachee(source: suspend () -> Deferred<T>,
                             key: String,
                             isAuthenticated: Boolean,
                             delayTime: Long): Deferred<T>{
        return async {
            getFromSource(source, key, isAuthenticated, delayTime, false)
        }
    }

    inline fun <reified T> cacheTimeResolver(noinline source: suspend () -> Deferred<T>,
                                           key: String,
                                           cachePolicy: CachePolicy.TimeCache,
                                           isAuthenticated: Boolean,
                                           delayTime: Long): Deferred<T> {
        return async {
            //Se obtiene el objeto T desde el caché.
            val sessionLogued = sessionLogued
            var cache:T? = null

            sessionLogued?.run {
                val tempCache = getCacheFromSessionIdAndId(this.id, key)
                // An entry outside the policy window is not deleted here; it is ignored, and the
                // fresh result from getFromSource overwrites it in place through updateCache.
                if(tempCache != null && isValidCache(Date(tempCache.dateCreated), cachePolicy.duration, cachePolicy.timeUnit))
                    cache = Gson().fromJson(tempCache.bodyRequest, object : TypeToken<T>() {}.type)
            }

            if (cache == null) {
                getFromSource(source, key, isAuthenticated, delayTime)
            } else {
                //Si la propiedad debugMode del SDK está habilitada, mensaje de logging.
                if (DEBUG_MODE)
                    LogSdk.i("RETURN FROM CACHE: Key: $key")

                // Reaching this branch means cache is non-null, so the cast only narrows the type
                // captured by the run block; a stored "null" JSON body deserializes to null and
                // falls through to the source.
                cache as T
            }
        }
    }

    inline fun <reified T> cacheProviderResolver(noinline source: suspend () -> Deferred<T>,
                                               key: String,
                                               cachePolicy: CachePolicy.EvictProvider,
                                               isAuthenticated: Boolean,
                                               delayTime: Long): Deferred<T> {
        return async {
            //Si la función se llama con la propiedad fromSource de cachePolicy, se hace de manera directa a la implementación del usuario
            if (cachePolicy.fromSource) {
                getFromSource(source, key, isAuthenticated, delayTime)
            } else {
                //Se obtiene el objeto T desde el caché.
                val sessionLogued = sessionLogued
                var cache:T? = null

                sessionLogued?.run {
                    val tempCache = getCacheFromSessionIdAndId(this.id, key)
                    if(tempCache != null)
                        cache = Gson().fromJson(tempCache.bodyRequest, object : TypeToken<T>() {}.type)
                }

                if (cache == null) {
                    getFromSource(source, key, isAuthenticated, delayTime)
                } else {
                    //Si la propiedad debugMode del SDK está habilitada, mensaje de logging.
                    if (DEBUG_MODE)
                        LogSdk.i("RETURN FROM CACHE: Key: $key")

                    cache as T
                }
            }
        }
    }

    /**
     * No time check is applied, so an entry stays valid until overwritten or removed elsewhere;
     * unlike the other resolvers, a cache hit is not logged.
     */
    inline fun <reified T> cacheLifecycleResolver(noinline source: suspend () -> Deferred<T>,
                                                  key: String,
                                                  isAuthenticated: Boolean,
                                                  delayTime: Long): Deferred<T> {
        return async {
            val sessionLogued = sessionLogued
            var cache:T? = null

            //Se obtiene el objeto T desde el caché.
            sessionLogued?.run {
                val tempCache = getCacheFromSessionIdAndId(this.id, key)
                if(tempCache != null)
                    cache = Gson().fromJson(tempCache.bodyRequest, object : TypeToken<T>() {}.type)
            }

            if (cache == null) {
                getFromSource(source, key, isAuthenticated, delayTime)
            }else {
                cache as T
            }
        }
    }

    /**
     * Función suspendida para obtener un objeto de tipo [T] y almacenarlo en el caché.
     *
     * @param source [suspend] función para obtener el objeto [T].
     * @param key [String] llave del objeto, para poder ser almacenado en caché.
     * @param isAuthenticated [Boolean] requerido para automaticamente renovar token jwt si es necesario.
     * @param delayTime [Long] tiempo de espera antes de ejecutar la llamada asincrónica.
     * @param cacheUse [Boolean] (default = [true]) define si usa o no caché.
     */
    suspend fun <T>getFromSource(source: suspend () -> Deferred<T>,
                                      key: String,
                                      isAuthenticated: Boolean,
                                      delayTime: Long,
                                      cacheUse: Boolean = true): T{
        //Si el tiempo de espera es mayor a 0, esperar el tiempo y luego llamar a la funcion suspendida;
        //de lo contrario, llamar a la función directamente.
        if (delayTime > 0) {
            // Only the wait moves to the IO dispatcher; the renewal and the source call that
            // follow resume on the caller's dispatcher, Default for every resolver in this class.
            withContext(Dispatchers.IO) {
                delay(delayTime)
            }
        }

        //Si la llamada es restringida, verificar si el token expiró y, de ser así, renovarlo.
        if (isAuthenticated && verifyTokenExpired(context))
            // The token is checked and renewed before source() is invoked, so the request is built
            // after renewal; with isAuthenticated false the check is skipped entirely.
            BaseCoroutineCall.renewCoroutineJwt(context)

        //Obteniendo de la función suspendida el objeto T y procesando el resultado como nulo o finalmente el objeto en si.
        val resultData = source().await()

        //Si el parametro cacheUse es [true] almacenarlo en caché.
        if (cacheUse) {
            // The cached row is keyed by session id plus key, so the same key under another logged
            // session never reads or overwrites this entry. With no logged session nothing is
            // stored, yet the result is still returned.
            val repository = Injection.provideSdkRepository(context)
            val session = repository.sessionLogged
            session?.let {
                val cache = repository.getCacheFromSessionIdAndId(session.id, key)
                val jsonData = Gson().toJson(resultData)
                val calendar = Calendar.getInstance()
                // The stored timestamp is epoch milliseconds, read back through Date(dateCreated)
                // when a TimeCache entry is validated.
                val timeDate = calendar.timeInMillis

                // An existing row is updated rather than reinserted, so there is at most one entry
                // per session and key written through this path, and its dateCreated restarts the
                // TimeCache window.
                if (cache != null) {
                    cache.bodyRequest = jsonData
                    cache.dateCreated = timeDate
                    repository.updateCache(cache)
                } else
                    repository.insertCache(Cache(key, session.id ,jsonData, timeDate))
            }
        }

        return resultData
    }

    /**
     * getFromSource for a source that returns the value itself instead of a [Deferred].
     */
    @JvmName("getFromSourceValue")
    suspend fun <T> getFromSource(source: suspend () -> T,
                                  key: String,
                                  isAuthenticated: Boolean,
                                  delayTime: Long,
                                  cacheUse: Boolean = true): T {
        val deferredSource: suspend () -> Deferred<T> = { CompletableDeferred(source()) }
        return getFromSource(deferredSource, key, isAuthenticated, delayTime, cacheUse)
    }

    /**
     * Synchronous, and it reads the repository on the calling thread; returns null when no session
     * is logged or no entry exists for the key.
     */
    inline fun <reified T>getFromCache(key: String) : T? {
        val sessionLogued = sessionLogued
        var tempResult:T? = null

        sessionLogued?.run {
            val tempCache = getCacheFromSessionIdAndId(this.id, key)
            if(tempCache != null)
                tempResult = Gson().fromJson(tempCache.bodyRequest, object : TypeToken<T>() {}.type)
        }

        return tempResult

    }

    /**
     * Same as getFromCache, but an entry older than the TimeCache window returns null instead of
     * the stale value.
     */
    inline fun <reified T>getFromCacheValidateTime(key: String, timeCache: CachePolicy.TimeCache) : T? {
        val sessionLogued = sessionLogued
        var tempResult:T? = null

        sessionLogued?.run {
            val tempCache = getCacheFromSessionIdAndId(this.id, key)
            if(tempCache != null && isValidCache(Date(tempCache.dateCreated), timeCache.duration, timeCache.timeUnit))
                tempResult = Gson().fromJson(tempCache.bodyRequest, object : TypeToken<T>() {}.type)
        }

        return tempResult

    }

    /**
     * Fetched from the repository on every access, so each resolver sees the session current at
     * the time it runs.
     */
    val sessionLogued : Session?
        get() = Injection.provideSdkRepository(context).sessionLogged

    /**
     * Obtener objeto [Cache] de la base de datos con su llave y el id de la sesión dada para el almacenamiento respectivo.
     *
     * @param sessionId [String] id de la sesión a la que está ligado el objeto.
     * @param id [String] llave del objeto para ser almacenado en caché.
     */
    fun getCacheFromSessionIdAndId(sessionId: String, id: String): Cache? {
        return Injection.provideSdkRepository(context).getCacheFromSessionIdAndId(sessionId, id)
    }
}
