/*
 * Turns each social REST call into a suspend function that either answers from a per-session cache
 * or asks the remote source, as a CachePolicy decides. A call builds three things: a source lambda
 * that performs the request, a string key made from some of its arguments, and a policy. The
 * policy then chooses between a stored entry, looked up by the logged session id and the key, and
 * getFromSource on the lazily created cache. Stored entries keep their body as text in
 * bodyRequest, which Gson turns back into the model through a TypeToken that carries the full
 * generic type. The result is wrapped by safeApiCallSuspend, or by safeApiCall for the post and
 * media uploads, and asNonNull retypes it as the non-null model; each call fixes its policy
 * locally, nearly always to ProviderResolver.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context
import br.com.welrelia.module.social.api.model.CardCreate
import br.com.welrelia.module.social.api.model.CardFind
import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.DocumentUrlResponse
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostCreate
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.UploadMediaCreate
import br.com.welrelia.module.social.api.model.UploadMediaResponse
import br.com.welrelia.module.social.api.model.UploadMediaVideoCreate
import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import br.com.welrelia.module.social.api.model.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.coroutines.async
import okhttp3.MultipartBody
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

/**
 * UNCHECKED_CAST is silenced for the whole class because results are recast throughout: parsed
 * JSON is cast to T or to a generic model, asNonNull casts ApiResponse<*> to ApiResponse<T>, and
 * lambda objects are cast to suspend function types.
 */
@Suppress("UNCHECKED_CAST")
class SocialApiCoroutineExecution(context: Context) : BaseCoroutineCall() {

    /**
     * Public read-only copy of the constructor argument, so holders of this object can reach the
     * same Context that the caches were built with.
     */
    val context = context

    /**
     * Not built in the constructor but on first access. The default lazy mode synchronizes that
     * first creation, so concurrent first callers share one instance. Used by postUploadAsync,
     * uploadMedia and uploadMediaVideo.
     */
    private val cache: CoroutinesCache by lazy {
        CoroutinesCache(context)
    }

    /**
     * Session-keyed store behind almost every call: stored entries are read with
     * getCacheFromSessionIdAndId, and misses go through its getFromSource. Created once, on first
     * use.
     */
    private val cacheSuspend: CoroutinesCacheSuspend by lazy {
        CoroutinesCacheSuspend(context)
    }

    // JVM names apart from the getters of the two lazy properties
    @JvmName("cacheOf")
    private fun getCache() = cache

    /**
     * Returns the same lazy instance on each call, so the local copies that many methods take at
     * their start all point at one cache.
     */
    @JvmName("cacheSuspendOf")
    private fun getCacheSuspend() = cacheSuspend

    /**
     * Has no backing field, so each read calls getSessionLogued() again. When it returns null,
     * every cache-reading branch below skips the stored entry and goes to the source.
     */
    private val CoroutinesCacheSuspend.sessionLogued get() = getSessionLogued()

    // safeApiCallSuspend types its success as ApiResponse<T?>; each call here gives its value
    // the non-null type its function declares
    private fun <T> ApiResponse<*>.asNonNull(): ApiResponse<T> = this as ApiResponse<T>

    /**
     * For alias u1 the key is "/user/u1". With ProviderResolver, asyncCache passes straight to
     * getFromSource(requestAsync, "/user/u1", true, 500L), so a stored entry is never read here.
     */
    suspend fun getUser(
        alias: String
    ): ApiResponse<User> {
        // The block yields the nullable T from asyncCache. asNonNull then retypes the wrapper as
        // ApiResponse<User> with no runtime check, because generic arguments are erased and only
        // the ApiResponse class itself is tested.
        return safeApiCallSuspend {
            cacheSuspend.asyncCache(
                requestAsync = { getUserRequest(alias) },
                request = "/user/$alias",
                cachePolicy = CachePolicy.ProviderResolver
            )
        }.asNonNull()
    }

    /**
     * The Context argument goes to UploadUserImageLambda with the image path. The class-level
     * context is used only by the cache.
     */
    suspend fun uploadUserImage(
        context: Context,
        alias: String,
        imagePath: String,
    ): ApiResponse<ResponseBody> {
        // Unlike getUser, this call passes ProviderResolverNoCache, so asyncCache calls
        // getFromSource with false as the fifth argument, the cacheUse flag.
        return safeApiCallSuspend {
            // No separator sits between alias and suffix: for alias u1 the key is "/user/u1Image".
            cacheSuspend.asyncCache(
                requestAsync = { UploadUserImageLambda(context, alias, imagePath)() },
                request = "/user/${alias}Image",
                cachePolicy = CachePolicy.ProviderResolverNoCache
            )
        }.asNonNull()
    }

    // Returns the value stored for the request key in the session cache, or loads it from the source, as the cache policy says
    private suspend inline fun <reified T> CoroutinesCacheSuspend.asyncCache(
        noinline requestAsync: suspend (
        ) -> T,
        request: String,
        cachePolicy: CachePolicy
    ) : T?{

        // The when has no else and yields a value, so its five is-checks cover every CachePolicy
        // subtype. T is reified and the function inline, so each object : TypeToken<T>() {} below
        // is created at the call site with the caller's concrete type. For getUser that type is
        // User, not an erased type variable.
        return when (cachePolicy) {
            is CachePolicy.ProviderResolver -> {
                // ProviderResolver goes to the source at once, with true for isAuthenticated and
                // 500L for delayTime. No stored entry is consulted.
                getFromSource(requestAsync, request, true, 500L)
            }
            is CachePolicy.ProviderResolverNoCache -> {
                // Identical to the branch above except for the trailing false, which fills the
                // cacheUse parameter.
                getFromSource(requestAsync, request, true, 500L, false)
            }
            is CachePolicy.EvictProvider -> {
                // EvictProvider carries a fromSource flag. When it is true the branch behaves like
                // ProviderResolver; when it is false the stored entry is tried first.
                if(cachePolicy.fromSource){
                    getFromSource(requestAsync, request, true, 500L)
                }
                else{
                    // A lookup needs a logged session. With none, or with no entry stored under
                    // this key, cacheItem stays null and control reaches the source call below.
                    val cacheItem = sessionLogued?.let { getCacheFromSessionIdAndId(it.id, request) }
                    // run makes the entry the receiver, so the bare bodyRequest inside is the
                    // entry's stored text.
                    val result = cacheItem?.run {
                        val type: Type = object : TypeToken<T>() {}.type
                        // Gson parses into Any with the captured Type, and the result is then cast
                        // to T. For getDocumentUrl, T is DocumentUrlResponse.
                        Gson().fromJson<Any>(bodyRequest, type) as T
                    }
                    // A parsed entry ends the call. A hit is logged with its key only in
                    // DEBUG_MODE.
                    if (result != null){
                        if (DEBUG_MODE){
                            LogSdk.Log.i("RETURN FROM CACHE: Key: $request")
                        }
                        // This is a plain return from the inline asyncCache, not from a lambda, so
                        // the source call below is skipped.
                        return result
                    }
                    // Reached when there is no session, no entry, or no parsed value: the request
                    // goes to the source under the same key.
                    getFromSource(requestAsync, request, true, 500L)
                }
            }
            is CachePolicy.TimeCache -> {
                // The entry is looked up the same way as under EvictProvider, but it is used only
                // if it is still fresh.
                val cacheItem = sessionLogued?.let { getCacheFromSessionIdAndId(it.id, request) }
                val result = cacheItem?.run {
                    // dateCreated is wrapped in a Date and checked by isValidCache against the
                    // policy's duration and timeUnit. A false result makes the run block yield
                    // null, as if nothing were stored.
                    if(Date(this.dateCreated).isValidCache(cachePolicy.duration, cachePolicy.timeUnit)) {
                        val type: Type = object : TypeToken<T>() {}.type
                        Gson().fromJson<Any>(bodyRequest, type) as T
                    } else null
                }

                // A fresh entry is returned, with the same DEBUG_MODE log as the EvictProvider
                // branch.
                if (result != null){
                    if (DEBUG_MODE){
                        LogSdk.Log.i("RETURN FROM CACHE: Key: $request")
                    }
                    return result
                }
                // Reached by a stale entry as well as by a missing session or entry.
                getFromSource(requestAsync, request, true, 500L)
            }
            is CachePolicy.LifecycleCache -> {
                // LifecycleCache takes any stored entry for this session and key, whatever its
                // age.
                val cacheItem = sessionLogued?.let { getCacheFromSessionIdAndId(it.id, request) }
                val result = cacheItem?.run {
                    val type: Type = object : TypeToken<T>() {}.type
                    Gson().fromJson<Any>(bodyRequest, type) as T
                }

                // Unlike the other cache-reading branches, a hit here is returned without the
                // DEBUG_MODE log line.
                if (result != null){
                    return result
                }
                getFromSource(requestAsync, request, true, 500L)
            }

        }
    }

    @Throws(WelreliaException::class)
    private suspend fun verifyJwt(context: Context){
        // The expiry check reads the token through the given Context. That Context can differ from
        // the one that built the caches.
        val isExpired = verifyTokenExpired(context)
        // A token that has not expired returns at once, so renewCoroutineJwt runs only for an
        // expired one.
        if(!isExpired){
            return
        }
        // A WelreliaException from the renewal is rethrown unchanged, so its own details reach the
        // caller. Any other Throwable is passed as the throwable argument to
        // createWelreliaException and thrown as that result.
        try {
            renewCoroutineJwt(context)
        } catch (e: WelreliaException) {
            throw e
        }catch (t: Throwable){
            throw WelreliaException.createWelreliaException(throwable = t)
        }
    }

    // Suspending calls that fetch the following and followers lists of a user, each
    // checking the cache policy before going to the source.
    /** following user */
    suspend fun getFollowing(alias: String,
                             name: String? = null,
                             page: Int? = 1,
                             pageSize: Int? = 100,
                             order: List<String> = emptyList(),
                             fields: List<String> = emptyList())
            : ApiResponse<PaginationModel<User>> = safeApiCallSuspend {
        // The local copy shadows the cacheSuspend property for the rest of the block. Both refer
        // to the same lazy instance.
        val cacheSuspend = getCacheSuspend()
        // The request is built once and handed to whichever branch runs. name, page, pageSize,
        // order and fields reach only the request, not the key.
        val source: suspend () -> PaginationModel<User> = {
            getFollowingBlock(this, alias, name, page, pageSize, order, fields)
        }
        // For alias u1 the key is "/following/u1". The page is not part of it, so every page of
        // one user's list maps to the same key.
        val keyCache = "/following/${alias}"
        // These lists are always resolved through the provider
        val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
        // The when is the block's last expression, so the value of the chosen branch becomes the
        // result that safeApiCallSuspend wraps.
        when(cachePolicy) {
            is CachePolicy.ProviderResolver -> {
                // Kotlin allows the positional 500L after named arguments because it sits in its
                // own parameter position. It is the delayTime argument that getPost passes by
                // name.
                cacheSuspend.getFromSource(
                  source = source,
                  key = keyCache,
                  isAuthenticated = true,
                  500L
                )
            }
            is CachePolicy.ProviderResolverNoCache -> {
                // The extra false is the cacheUse argument, which is the only difference from the
                // ProviderResolver branch.
                cacheSuspend.getFromSource(
                  source = source,
                  key = keyCache,
                  isAuthenticated = true,
                  500L,
                  false
                )
            }
            is CachePolicy.LifecycleCache -> {
                // The chain stops at the first null: no session or no entry leaves data null.
                // Otherwise Gson rebuilds the page from bodyRequest.
                val data = cacheSuspend.sessionLogued?.let {
                    cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                }?.let {
                    // The anonymous TypeToken subclass keeps the full PaginationModel<User> type,
                    // which a plain class literal would lose to erasure. Gson needs it to build
                    // User items instead of generic maps.
                    Gson().fromJson<PaginationModel<User>>(
                      it.bodyRequest,
                      object : TypeToken<PaginationModel<User>>() {}.type
                    ) as PaginationModel<User>
                }
                // return@safeApiCallSuspend hands the if/else value straight to the wrapper. A
                // stored page wins, and only a miss calls the source.
                return@safeApiCallSuspend if (data != null)
                    data
                else
                    cacheSuspend.getFromSource(
                      source = source,
                      key = keyCache,
                      isAuthenticated = true,
                      500L
                    )
            }
            is CachePolicy.TimeCache -> {
                // Same lookup as LifecycleCache, but the entry must also pass the freshness check
                // below before it is parsed.
                val data = cacheSuspend.sessionLogued?.let {
                    cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                }?.let {
                    // Names the TimeCache policy so its duration and timeUnit can be read inside
                    // the lambda.
                    val timeCache = cachePolicy as CachePolicy.TimeCache
                    // isValidCache judges the entry's dateCreated against the policy's duration
                    // and timeUnit. A false result yields null, so a stale entry counts as a miss.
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
                // A fresh hit is logged only in DEBUG_MODE. A miss or a stale entry falls back to
                // the source under the same key.
                if (data != null) {
                    if (DEBUG_MODE)
                        LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                    data
                } else {
                    cacheSuspend.getFromSource(
                      source = source,
                      key = keyCache,
                      isAuthenticated = true,
                      500L
                    )
                }
            }
            is CachePolicy.EvictProvider -> {
                // Reads the fromSource flag of this EvictProvider instance.
                val fromSource = (cachePolicy as CachePolicy.EvictProvider).fromSource
                if (fromSource) {
                    // fromSource true skips the lookup and asks the source directly.
                    cacheSuspend.getFromSource(
                      source = source,
                      key = keyCache,
                      isAuthenticated = true,
                      500L
                    )
                } else {
                    // fromSource false reads the stored page without any age check.
                    val data = cacheSuspend.sessionLogued?.let {
                        cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                    }?.let {
                        Gson().fromJson<PaginationModel<User>>(
                          it.bodyRequest,
                          object : TypeToken<PaginationModel<User>>() {}.type
                        ) as PaginationModel<User>
                    }
                    // Only a miss reaches the source. A hit is returned as it is, and logged in
                    // DEBUG_MODE.
                    if (data != null) {
                        if (DEBUG_MODE)
                            LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                        data
                    } else {
                        cacheSuspend.getFromSource(
                          source = source,
                          key = keyCache,
                          isAuthenticated = true,
                          500L
                        )
                    }
                }
            }
        }
    }.asNonNull()

    /** followers user */
    suspend fun getFollowers(alias: String,
                             name: String? = null,
                             page: Int? = 1,
                             pageSize: Int? = 100,
                             order: List<String> = emptyList(),
                             fields: List<String> = emptyList())
            : ApiResponse<PaginationModel<User>> = safeApiCallSuspend {
        // Same flow as getFollowing, with its own key and request.
        val cacheSuspend = getCacheSuspend()
        // As in getFollowing, the optional name, page, pageSize, order and fields reach only the
        // request, not the key.
        val source: suspend () -> PaginationModel<User> = {
            getFollowersBlock(this, alias, name, page, pageSize, order, fields)
        }
        // For alias u1 the key is "/followers/u1", so one user's followers pages share a single
        // key.
        val keyCache = "/followers/${alias}"
        // These lists are always resolved through the provider
        val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
        // The chosen branch's value is the block's result. With ProviderResolver fixed above, that
        // value is getFromSource's.
        when(cachePolicy) {
            is CachePolicy.ProviderResolver -> {
                // Authenticated request, with 500L passed positionally as delayTime.
                cacheSuspend.getFromSource(
                  source = source,
                  key = keyCache,
                  isAuthenticated = true,
                  500L
                )
            }
            is CachePolicy.ProviderResolverNoCache -> {
                // Trailing false fills cacheUse. The rest of the call matches the ProviderResolver
                // branch.
                cacheSuspend.getFromSource(
                  source = source,
                  key = keyCache,
                  isAuthenticated = true,
                  500L,
                  false
                )
            }
            is CachePolicy.LifecycleCache -> {
                // No logged session or no stored entry leaves data null. Otherwise the stored text
                // is parsed with a full generic TypeToken.
                val data = cacheSuspend.sessionLogued?.let {
                    cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                }?.let {
                    Gson().fromJson<PaginationModel<User>>(
                      it.bodyRequest,
                      object : TypeToken<PaginationModel<User>>() {}.type
                    ) as PaginationModel<User>
                }
                // A stored page is returned directly, and the source is asked only on a miss.
                return@safeApiCallSuspend if (data != null)
                    data
                else
                    cacheSuspend.getFromSource(
                      source = source,
                      key = keyCache,
                      isAuthenticated = true,
                      500L
                    )
            }
            is CachePolicy.TimeCache -> {
                // The lookup chain ends in null when there is no session, no entry, or an entry
                // that is too old.
                val data = cacheSuspend.sessionLogued?.let {
                    cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                }?.let {
                    val timeCache = cachePolicy as CachePolicy.TimeCache
                    // The entry's creation time is tested against the policy's duration and
                    // timeUnit before Gson parses anything.
                    if (Date(it.dateCreated).isValidCache(timeCache.duration, timeCache.timeUnit)) {
                        Gson().fromJson<PaginationModel<User>>(
                          it.bodyRequest,
                          object : TypeToken<PaginationModel<User>>() {}.type
                        ) as PaginationModel<User>
                    } else {
                        null
                    }
                }
                // A fresh stored page wins and is logged in DEBUG_MODE. Otherwise the request goes
                // to the source.
                if (data != null) {
                    if (DEBUG_MODE)
                        LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                    data
                } else {
                    cacheSuspend.getFromSource(
                      source = source,
                      key = keyCache,
                      isAuthenticated = true,
                      500L
                    )
                }
            }
            is CachePolicy.EvictProvider -> {
                // The fromSource flag decides between a forced source call and a cache-first read.
                val fromSource = (cachePolicy as CachePolicy.EvictProvider).fromSource
                if (fromSource) {
                    cacheSuspend.getFromSource(
                      source = source,
                      key = keyCache,
                      isAuthenticated = true,
                      500L
                    )
                } else {
                    // With fromSource false, the stored page is used whatever its age.
                    val data = cacheSuspend.sessionLogued?.let {
                        cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                    }?.let {
                        Gson().fromJson<PaginationModel<User>>(
                          it.bodyRequest,
                          object : TypeToken<PaginationModel<User>>() {}.type
                        ) as PaginationModel<User>
                    }
                    // A miss falls through to the source under the same key.
                    if (data != null) {
                        if (DEBUG_MODE)
                            LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                        data
                    } else {
                        cacheSuspend.getFromSource(
                          source = source,
                          key = keyCache,
                          isAuthenticated = true,
                          500L
                        )
                    }
                }
            }
        }
    }.asNonNull()

    /**
     * All parameters are required and most are nullable. Only alias, isFavorite and name shape the
     * cache key.
     */
    suspend fun getUsers(
        alias: String?,
        isFavorite: Boolean?,
        name: String?,
        page: Int?,
        pageSize: Int?,
        order: List<String>,
        fields: List<String>,
        relationStatus: RelationStatus?
    ): ApiResponse<PaginationModel<User>> {
        // The when inside is the block's result. asNonNull at the end retypes the wrapper as
        // ApiResponse<PaginationModel<User>>.
        return safeApiCallSuspend {
            // Explicitly typed local copy of the lazy session cache.
            val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
            // Nulls are written into the key as the text "null": alias null, isFavorite true and
            // name x give "/users/null/true/x". page, pageSize, order, fields and relationStatus
            // are left out, so calls that differ only in them share one key.
            val keyCache = "/users/$alias/$isFavorite/$name"

            // All eight arguments reach getUsersRequest, even those left out of the key.
            val provider: suspend () -> PaginationModel<User> = {
                getUsersRequest(
                    alias,
                    isFavorite,
                    name,
                    page,
                    pageSize,
                    order,
                    fields,
                    relationStatus
                )
            }

            // Read through the cache according to the policy, falling back to the remote source
            val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
            // The policy is fixed just above, so this resolves to ProviderResolver. The remaining
            // branches show how the same key would be served under the other policies.
            when (cachePolicy) {
                is CachePolicy.ProviderResolver -> {
                    // Positional form of getFromSource(source, key, isAuthenticated, delayTime).
                    cacheSuspend.getFromSource(provider, keyCache, true, 500L)
                }

                is CachePolicy.ProviderResolverNoCache -> {
                    // The fifth positional argument, false, is cacheUse.
                    cacheSuspend.getFromSource(provider, keyCache, true, 500L, false)
                }

                is CachePolicy.TimeCache -> {
                    // takeIf drops an entry that fails the freshness check, so everything after it
                    // sees null and the elvis below calls the source.
                    val data = cacheSuspend.sessionLogued?.let {
                        cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                    }?.takeIf { item ->
                        isValidCache(
                            Date(item.dateCreated),
                            cachePolicy.duration,
                            cachePolicy.timeUnit
                        )
                    }?.let { cacheValue ->
                        val type = object : TypeToken<PaginationModel<User>?>() {}.type
                        // Parsed with a nullable TypeToken and then cast to the non-null model.
                        // The cast checks only the raw PaginationModel class.
                        Gson().fromJson<PaginationModel<User>>(cacheValue.bodyRequest, type) as PaginationModel<User>
                    }

                    // also returns data unchanged after the optional log, so the elvis fires only
                    // when data is null.
                    data?.also {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                        }
                    } ?: cacheSuspend.getFromSource(provider, keyCache, true, 500L)
                }

                is CachePolicy.EvictProvider -> {
                    // fromSource true forces a source call even when an entry exists.
                    if (cachePolicy.fromSource) {
                        cacheSuspend.getFromSource(provider, keyCache, true, 500L)
                    } else {
                        // With fromSource false the entry is parsed without an age check.
                        val data = cacheSuspend.sessionLogued?.let {
                            cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                        }?.let { cacheValue ->
                            val type = object : TypeToken<PaginationModel<User>?>() {}.type
                            Gson().fromJson<PaginationModel<User>>(cacheValue.bodyRequest, type) as PaginationModel<User>
                        }

                        // A hit is logged in DEBUG_MODE and returned. A miss goes to the source.
                        data?.also {
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                            }
                        } ?: cacheSuspend.getFromSource(provider, keyCache, true, 500L)
                    }
                }

                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache takes any stored entry and returns it without logging. A
                    // missing session or entry falls to the source through the elvis.
                    cacheSuspend.sessionLogued?.let {
                        cacheSuspend.getCacheFromSessionIdAndId(it.id, keyCache)
                    }?.let { cacheValue ->
                        val type = object : TypeToken<PaginationModel<User>?>() {}.type
                        // The same nullable-TypeToken parse as the other branches, cast to the
                        // non-null page type.
                        Gson().fromJson<PaginationModel<User>>(cacheValue.bodyRequest, type) as PaginationModel<User>
                    } ?: cacheSuspend.getFromSource(provider, keyCache, true, 500L)
                }
            }
        }.asNonNull()
    }

    /**
     * The key holds only communityAlias, so requests that differ only in expand share an entry.
     */
    suspend fun getCommunity(
        communityAlias: String,
        expand: List<String>?
    ): ApiResponse<Community> {
        // asNonNull at the end turns the wrapper's nullable Community into ApiResponse<Community>.
        return safeApiCallSuspend {
            val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()

            // The generated lambda object is cast to a suspend function type and invoked inside a
            // new lambda, so provider has the plain suspend () -> Community shape that
            // getFromSource takes.
            val provider: suspend () -> Community = {
                (SocialApiCoroutineExecutionGetCommunityLambda(this@SocialApiCoroutineExecution, communityAlias, expand, null) as suspend () -> Community)()
            }

            // For community alias c1 the key is "/community/c1".
            val key = "/community/$communityAlias"
            // Read through the cache according to the policy, falling back to the remote source
            val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
            // With ProviderResolver fixed above, only the first branch runs. The others keep the
            // read-through logic ready for other policy values.
            when (cachePolicy) {
                is CachePolicy.ProviderResolver -> {
                    // Authenticated source call with 500L as delayTime.
                    cacheSuspend.getFromSource(provider, key, true, 500L)
                }

                is CachePolicy.ProviderResolverNoCache -> {
                    // Same call with cacheUse false.
                    cacheSuspend.getFromSource(provider, key, true, 500L, false)
                }

                is CachePolicy.TimeCache -> {
                    // Session lookup followed by a freshness filter: a stale entry becomes null
                    // before any parsing.
                    val data = cacheSuspend.sessionLogued?.let {
                        cacheSuspend.getCacheFromSessionIdAndId(it.id, key)
                    }?.takeIf { item ->
                        isValidCache(
                            Date(item.dateCreated),
                            cachePolicy.duration,
                            cachePolicy.timeUnit
                        )
                    }?.let { cacheValue ->
                        val type = object : TypeToken<Community?>() {}.type
                        // The nullable TypeToken gives Gson the Community type. The cast then
                        // checks the runtime class.
                        Gson().fromJson<Community>(cacheValue.bodyRequest, type) as Community
                    }

                    // also keeps the parsed value after logging, so only a null data reaches the
                    // source.
                    data?.also {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $key")
                        }
                    } ?: cacheSuspend.getFromSource(provider, key, true, 500L)
                }

                is CachePolicy.EvictProvider -> {
                    // fromSource true means no cache read at all.
                    if (cachePolicy.fromSource) {
                        cacheSuspend.getFromSource(provider, key, true, 500L)
                    } else {
                        // Cache-first read with no age limit.
                        val data = cacheSuspend.sessionLogued?.let {
                            cacheSuspend.getCacheFromSessionIdAndId(it.id, key)
                        }?.let { cacheValue ->
                            val type = object : TypeToken<Community?>() {}.type
                            Gson().fromJson<Community>(cacheValue.bodyRequest, type) as Community
                        }

                        data?.also {
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $key")
                            }
                        } ?: cacheSuspend.getFromSource(provider, key, true, 500L)
                    }
                }

                is CachePolicy.LifecycleCache -> {
                    // Any stored community is returned silently. Without one, the elvis falls back
                    // to the source.
                    cacheSuspend.sessionLogued?.let {
                        cacheSuspend.getCacheFromSessionIdAndId(it.id, key)
                    }?.let { cacheValue ->
                        val type = object : TypeToken<Community?>() {}.type
                        // Parses the entry the same way as the other branches, without the
                        // freshness check.
                        Gson().fromJson<Community>(cacheValue.bodyRequest, type) as Community
                    } ?: cacheSuspend.getFromSource(provider, key, true, 500L)
                }
            }
        }.asNonNull()
    }

	/**
	 * No return type is written: the expression after = gives it, and the explicit
	 * asNonNull<PaginationModel<Community>>() fixes it as ApiResponse<PaginationModel<Community>>.
	 */
	suspend fun getCommunities(
		 onlyFavorite:Boolean? ,
		 onlyHidden:Boolean? ,
		 userAlias:String? ,
		 communityLikeAlias:String? ,
		 communityLikeName:String? ,
		page:Int?,
		 pageSize:Int? ,
		 order: List<String>?,
		 fields: List<String>?,
		 expand: List<String>?) = safeApiCallSuspend { val cache = getCacheSuspend()
		// Define your service call
		val source = SocialApiCoroutineExecutionGetCommunitiesLambda(this, onlyFavorite,  onlyHidden,  userAlias,  communityLikeAlias,  communityLikeName,page,  pageSize,  order,  fields,  expand, null) as suspend () -> PaginationModel<Community>

		// Define your cache id
		val cacheId = "/communities/" + onlyFavorite + "/" + onlyHidden + "/" + userAlias + "/" + communityLikeAlias + "/" + communityLikeName

		// Define your cache policy type
		val cachePolicy: CachePolicy = CachePolicy.ProviderResolver

		// Each branch leaves through return@safeApiCallSuspend, either from inside a let on a
		// cache hit or with the source's result.
		when (cachePolicy) {
			is CachePolicy.EvictProvider  -> {
				// The return covers the whole if/else. fromSource true goes to the source; false
				// tries the stored entry first.
				return@safeApiCallSuspend if(cachePolicy.fromSource){
					cache.getFromSource(source, cacheId, true, 500)
				} else {
				// Without a logged session this let is skipped and the source call after it runs.
				cache.sessionLogued?.let {
					// The key is joined with +, so a null argument becomes the text "null":
					// onlyFavorite true with the rest null gives
					// "/communities/true/null/null/null/null". page, pageSize, order, fields and
					// expand are left out of it.
					val model = cache.getCacheFromSessionIdAndId(it.id, cacheId)
					if (model != null) {
						// The Type comes from a separate token class instead of an inline
						// TypeToken object. Gson parses bodyRequest into that type and the cast
						// checks the raw class.
						val out = Gson().fromJson<PaginationModel<Community>>(model.bodyRequest, SocialApiCoroutineExecutionGetCommunitiesCacheToken2().type) as PaginationModel<Community>
						if (DEBUG_MODE) {
							LogSdk.i("RETURN FROM CACHE: Key: $cacheId")
						}
						// Returning from inside let leaves the whole block, so the source call
						// below is skipped on a hit.
						return@safeApiCallSuspend out
					}
				}
				// Reached with no session or no stored entry.
				cache.getFromSource(source, cacheId, true, 500)
				}
			}
			is CachePolicy.LifecycleCache -> {
				// LifecycleCache returns any stored page at once, with no age check and no log.
				cache.sessionLogued?.let {
					val model = cache.getCacheFromSessionIdAndId(it.id, cacheId)
					if (model != null) {
						// Third token class. It is used only by this branch.
						return@safeApiCallSuspend Gson().fromJson<PaginationModel<Community>>(model.bodyRequest, SocialApiCoroutineExecutionGetCommunitiesCacheToken3().type) as PaginationModel<Community>
					}
				}
				// Source fallback for a missing session or entry.
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500)
			}
			is CachePolicy.ProviderResolver -> {
				// Active branch under the fixed policy: an authenticated call with 500 passed as
				// delayTime.
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500)
			}
			is CachePolicy.ProviderResolverNoCache -> {
				// The trailing false is the cacheUse argument.
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500, false)
			}
			is CachePolicy.TimeCache -> {
				// A stored entry is used only if it is still fresh. Otherwise control falls
				// through to the source.
				cache.sessionLogued?.let {
					val model = cache.getCacheFromSessionIdAndId(it.id, cacheId)

					if (model != null) {
						// dateCreated is turned into a Date for the age check.
						val date = Date(model.dateCreated)

						// isValidCache weighs that date against the policy's duration and
						// timeUnit. A false result leaves the let without returning.
						if (isValidCache(date, cachePolicy.duration, cachePolicy.timeUnit)) {
							val out = Gson().fromJson<PaginationModel<Community>>(model.bodyRequest, SocialApiCoroutineExecutionGetCommunitiesCacheToken1().type) as PaginationModel<Community>
							if (DEBUG_MODE) {
								LogSdk.i("RETURN FROM CACHE: Key: $cacheId")
							}
							// A fresh hit leaves the block from inside the nested lets.
							return@safeApiCallSuspend out
						}
					}
				}
				// Reached by a missing session, a missing entry or a stale one.
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500)
			}
		}
	}.asNonNull<PaginationModel<Community>>()

	/**
	 * page defaults to 1 and pageSize to 100, and order and fields to empty lists. None of these
	 * enter the key.
	 */
	suspend fun getCommunityMembers(
		communityAlias:String? ,
	page:Int? = 1,
	pageSize:Int? = 100,
	order: List<String>? = listOf(),
	fields: List<String>? = listOf()) = safeApiCallSuspend { val cache = getCacheSuspend()
		// Define your service call
		val source = SocialApiCoroutineExecutionGetCommunityMembersLambda(this, communityAlias,page,  pageSize,  order,  fields, null) as suspend () -> PaginationModel<User>

		// Define your cache id
		val cacheId = "/communitiesMembers/" + communityAlias

		// Define your cache policy type
		val cachePolicy: CachePolicy = CachePolicy.ProviderResolver

		// Same branch layout as getCommunities, with the members request and its own token
		// classes.
		when (cachePolicy) {
			is CachePolicy.EvictProvider  -> {
				// fromSource true asks the source. false tries the stored entry first and falls
				// back to the source.
				return@safeApiCallSuspend if(cachePolicy.fromSource){
					cache.getFromSource(source, cacheId, true, 500)
				} else {
				// A null session skips the lookup and leads to the source call after the let.
				cache.sessionLogued?.let {
					val model = cache.getCacheFromSessionIdAndId(it.id, cacheId)
					if (model != null) {
						// Parsed with the second members token class and cast to the page of
						// users.
						val out = Gson().fromJson<PaginationModel<User>>(model.bodyRequest, SocialApiCoroutineExecutionGetCommunityMembersCacheToken2().type) as PaginationModel<User>
						if (DEBUG_MODE) {
							LogSdk.i("RETURN FROM CACHE: Key: $cacheId")
						}
						return@safeApiCallSuspend out
					}
				}
				// Cache miss under EvictProvider with fromSource false.
				cache.getFromSource(source, cacheId, true, 500)
				}
			}
			is CachePolicy.LifecycleCache -> {
				// Any stored page is returned without an age check.
				cache.sessionLogued?.let {
					val model = cache.getCacheFromSessionIdAndId(it.id, cacheId)
					if (model != null) {
						return@safeApiCallSuspend Gson().fromJson<PaginationModel<User>>(model.bodyRequest, SocialApiCoroutineExecutionGetCommunityMembersCacheToken3().type) as PaginationModel<User>
					}
				}
				// No session or no entry: ask the source.
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500)
			}
			is CachePolicy.ProviderResolver -> {
				// Active branch for the fixed policy. For alias c1 the key is
				// "/communitiesMembers/c1", and a null alias gives "/communitiesMembers/null".
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500)
			}
			is CachePolicy.ProviderResolverNoCache -> {
				// Same source call with cacheUse false.
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500, false)
			}
			is CachePolicy.TimeCache -> {
				// Looks up the entry for the logged session, then checks its age before use.
				cache.sessionLogued?.let {
					val model = cache.getCacheFromSessionIdAndId(it.id, cacheId)

					if (model != null) {
						val date = Date(model.dateCreated)

						// A false age check leaves the let and reaches the source call below.
						if (isValidCache(date, cachePolicy.duration, cachePolicy.timeUnit)) {
							val out = Gson().fromJson<PaginationModel<User>>(model.bodyRequest, SocialApiCoroutineExecutionGetCommunityMembersCacheToken1().type) as PaginationModel<User>
							if (DEBUG_MODE) {
								LogSdk.i("RETURN FROM CACHE: Key: $cacheId")
							}
							return@safeApiCallSuspend out
						}
					}
				}
				// Fallback for a missing, stale or unreadable-session case.
				return@safeApiCallSuspend cache.getFromSource(source, cacheId, true, 500)
			}
		}
	}.asNonNull<PaginationModel<User>>()

    // Community participation calls, always resolved from the source and then cached.
    suspend fun participateCommunity(aliasCommunity: String, aliasAction: String): ApiResponse<Boolean> {
        // No policy switch: the source is always asked. The key holds only the community, so for
        // c1 it is "/participate/community/c1" whatever aliasAction is.
        return safeApiCallSuspend(call = {
            getCacheSuspend().getFromSource(
                source = { ParticipateCommunityLambda(this, aliasCommunity, aliasAction).invoke() },
                key = "/participate/community/${aliasCommunity}",
                isAuthenticated = true,
                500L
            )
        }).asNonNull()
    }
    /**
     * Also goes straight to the source. For c1 the key is "/quitParticipation/community/c1", and
     * aliasToQuit does not enter it.
     */
    suspend fun quitParticipationCommunity(aliasCommunity: String, aliasToQuit: String): ApiResponse<Boolean> {
        return safeApiCallSuspend(call = {
            getCacheSuspend().getFromSource(
                source = { QuitParticipationCommunityCoroutine(this, aliasCommunity, aliasToQuit)() },
                key = "/quitParticipation/community/${aliasCommunity}",
                isAuthenticated = true,
                500L
            )
        }).asNonNull()
    }

    @Throws(IOException::class)
    private suspend fun followUserSource(userAlias: String, aliasToFollow: String): ResponseBody {
        // Invoking the lambda object runs the follow request and returns its ResponseBody.
        return SocialApiCoroutineExecutionFollowUserLambda(this, userAlias, aliasToFollow)()
    }

    /**
     * The key holds only alias, so for alias u1 it is "/follow/user/u1" whatever aliasAction is.
     */
    suspend fun followUser(alias: String, aliasAction: String): ApiResponse<ResponseBody> {
        // The explicit ResponseBody type argument fixes the type that the branches of the when
        // must yield.
        return safeApiCallSuspend<ResponseBody> {
            // Built once and shared by every branch, including the source calls.
            val key = "/follow/user/$alias"
            // With this value the when takes the ProviderResolver branch.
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
                    // Reads the flag once for the branch below.
                    val fromSource = cachePolicy.fromSource
                    if (fromSource) {
                        getCacheSuspend().getFromSource(
                            { followUserSource(alias, aliasAction) },
                            key, true, 500L
                        )
                    } else {
                        // Session read once. Without a session, cachedEntry stays null and the
                        // source is asked.
                        val session = getCacheSuspend().sessionLogued
                        // A var is used because the value is assigned inside the let below instead
                        // of being returned from a chain.
                        var cachedEntry: ResponseBody? = null
                        if (session != null) {
                            // Fetches the stored entry for this session and key, or null.
                            val cache = getCacheSuspend().getCacheFromSessionIdAndId(session.id, key)
                            cache?.let {
                                // The anonymous TypeToken tells Gson the target class for
                                // bodyRequest.
                                val itemType = object : TypeToken<ResponseBody>() {}.type
                                cachedEntry = Gson().fromJson<Any?>(
                                    it.bodyRequest, itemType
                                ) as ResponseBody
                            }
                        }
                        // A non-null cachedEntry is returned and logged in DEBUG_MODE. Otherwise
                        // the source is asked.
                        if (cachedEntry != null) {
                            if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")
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
                    // Starts as null. It is filled only when a session, an entry and a passing age
                    // check all exist.
                    var cachedEntry: ResponseBody? = null
                    val session = getCacheSuspend().sessionLogued
                    if (session != null) {
                        val cache = getCacheSuspend().getCacheFromSessionIdAndId(session.id, key)
                        cache?.let {
                            // The entry's dateCreated is checked against the policy's duration and
                            // timeUnit.
                            val validation = isValidCache(
                                Date(it.dateCreated),
                                cachePolicy.duration, cachePolicy.timeUnit
                            )
                            // Only a fresh entry is parsed. A stale one leaves cachedEntry null.
                            if (validation) {
                                val itemType = object : TypeToken<ResponseBody>() {}.type
                                cachedEntry = Gson().fromJson<Any?>(
                                    it.bodyRequest, itemType
                                ) as ResponseBody
                            }
                        }
                    }
                    // Fresh hit: log in DEBUG_MODE and return it. Otherwise go to the source.
                    if (cachedEntry != null) {
                        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")
                        cachedEntry
                    } else {
                        getCacheSuspend().getFromSource(
                            { followUserSource(alias, aliasAction) },
                            key, true, 500L
                        )
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: a stored entry of any age is returned without a log line.
                    var cachedEntry: ResponseBody? = null
                    val session = getCacheSuspend().sessionLogued
                    if (session != null) {
                        // Lookup by session id and key, as in the other branches.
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
        }.asNonNull()
    }

    /**
     * Unlike followUserSource, this returns a nullable ResponseBody, which getFromSource passes on
     * and asNonNull later retypes.
     */
    @Throws(IOException::class)
    private suspend fun unFollowUserSource(userAlias: String, aliasToUnfollow: String): ResponseBody? {
        // Invoking the lambda object runs the unfollow request.
        return UnFollowUserLambda(this, userAlias, aliasToUnfollow)()
    }

    /**
     * aliasToUnfollow reaches the request only. The key depends on alias alone.
     */
    suspend fun unFollowUser(
        alias: String,
        aliasToUnfollow: String
    ): ApiResponse<ResponseBody> {
        // The when is the block's value, retyped by asNonNull at the end.
        return safeApiCallSuspend {
            // Joined with +, so for alias u1 the key is "/unfollow/user/u1".
            val key = "/unfollow/user/" + alias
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
                    // fromSource true bypasses the stored entry.
                    val fromSource = cachePolicy.fromSource
                    if (fromSource) {
                        getCacheSuspend().getFromSource(
                            { unFollowUserSource(alias, aliasToUnfollow) }, key, true, 500L
                        )
                    } else {
                        // Without a session nothing is read, and cachedEntry stays null.
                        val session = getCacheSuspend().sessionLogued
                        var cachedEntry: ResponseBody? = null
                        if (session != null) {
                            val cache = getCacheSuspend().getCacheFromSessionIdAndId(session.id, key)
                            cache?.let {
                                val itemType = object : TypeToken<ResponseBody>() {}.type
                                cachedEntry = Gson().fromJson<Any?>(it.bodyRequest, itemType) as ResponseBody
                            }
                        }
                        // Hit: log in DEBUG_MODE and return. Miss: call the source.
                        if (cachedEntry != null) {
                            if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")
                            cachedEntry
                        } else {
                            getCacheSuspend().getFromSource(
                                { unFollowUserSource(alias, aliasToUnfollow) }, key, true, 500L
                            )
                        }
                    }
                }
                is CachePolicy.TimeCache -> {
                    // Filled only by a stored entry that passes the age check.
                    var cachedEntry: ResponseBody? = null
                    val session = getCacheSuspend().sessionLogued
                    if (session != null) {
                        val cache = getCacheSuspend().getCacheFromSessionIdAndId(session.id, key)
                        cache?.let {
                            // Freshness is judged from dateCreated and the policy's duration and
                            // timeUnit.
                            val validation = isValidCache(Date(it.dateCreated), cachePolicy.duration, cachePolicy.timeUnit)
                            if (validation) {
                                val itemType = object : TypeToken<ResponseBody>() {}.type
                                cachedEntry = Gson().fromJson<Any?>(it.bodyRequest, itemType) as ResponseBody
                            }
                        }
                    }
                    // A fresh entry is returned. A stale or missing one sends the request to the
                    // source.
                    if (cachedEntry != null) {
                        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")
                        cachedEntry
                    } else {
                        getCacheSuspend().getFromSource(
                            { unFollowUserSource(alias, aliasToUnfollow) }, key, true, 500L
                        )
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: the stored body is used at any age, and no log is written.
                    var cachedEntry: ResponseBody? = null
                    val session = getCacheSuspend().sessionLogued
                    if (session != null) {
                        val cache = getCacheSuspend().getCacheFromSessionIdAndId(session.id, key)
                        cache?.let {
                            val itemType = object : TypeToken<ResponseBody>() {}.type
                            cachedEntry = Gson().fromJson<Any?>(it.bodyRequest, itemType) as ResponseBody
                        }
                    }
                    if (cachedEntry != null && cachedEntry != null) {
                        cachedEntry
                    } else {
                        getCacheSuspend().getFromSource(
                            { unFollowUserSource(alias, aliasToUnfollow) }, key, true, 500L
                        )
                    }
                }
            }
        }.asNonNull()
    }

    /**
     * Social API calls that read through the cache according to the cache policy and
     * fall back to the remote source when no usable cached value exists.
     */
    suspend fun getTimeline(
        userAlias: String?,
        lastPostId: Long?,
        order: List<String>?,
        pageSize: Int?,
        fields: List<String>?,
        loggedUserPublications: Boolean?,
        expand: List<String>?
    ): ApiResponse<PaginationModel<PostResponse>> = safeApiCallSuspend {
        // Explicitly typed local copy of the lazy session cache.
        val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
        // loggedUserPublications == true turns the nullable flag into a plain Boolean: null and
        // false give false, and only true gives true.
        val sourceFunction: suspend () -> PaginationModel<PostResponse>? = {
            getTimelineRequest(userAlias, lastPostId, order, pageSize, fields, loggedUserPublications == true, expand)
        }
        // Only userAlias enters the key: u1 gives "/timeline/u1", null gives "/timeline/null".
        // lastPostId, order, pageSize, fields and expand are left out.
        val key = "/timeline/$userAlias"
        // Declaring the policy in the when subject scopes it to the branches and lets each branch
        // smart-cast it to its own type.
        when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
            is CachePolicy.ProviderResolver -> {
                // The explicit nullable type argument matches sourceFunction's declared result.
                // asNonNull at the end drops the nullability.
                cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
            }
            is CachePolicy.ProviderResolverNoCache -> {
                // Same call with false for cacheUse.
                cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500, false)
            }
            is CachePolicy.TimeCache -> {
                // Null when there is no session or no entry for this key.
                val data = cacheSuspend.sessionLogued?.let { session -> cacheSuspend.getCacheFromSessionIdAndId(session.id, key) }
                // The && short-circuits, so isValidCache is never evaluated for a null entry. A
                // stale entry also ends as null.
                val dataIn: PaginationModel<PostResponse>? = if (data != null && Date(data.dateCreated).isValidCache(cachePolicy.duration, cachePolicy.timeUnit)) {
                    // Parsed into Any with a nullable TypeToken, then cast to the page of posts.
                    Gson().fromJson<Any?>(data.bodyRequest, object : TypeToken<PaginationModel<PostResponse>?>(){}.type) as PaginationModel<PostResponse>
                } else {
                    null
                }

                // A fresh page is logged in DEBUG_MODE and returned. Otherwise the source is
                // asked.
                return@safeApiCallSuspend if (dataIn != null) {
                    if (DEBUG_MODE) LogSdk.Log.i("RETURN FROM CACHE: Key: $key")
                    dataIn
                } else {
                    cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
                }

            }
            is CachePolicy.EvictProvider -> {
                // fromSource true forces a fresh request.
                if (cachePolicy.fromSource) {
                    cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
                } else {
                    // Cache-first read with no age check.
                    val data = cacheSuspend.sessionLogued?.let { session -> cacheSuspend.getCacheFromSessionIdAndId(session.id, key) }
                    // let runs only for a stored entry, so a miss leaves dataIn null.
                    val dataIn: PaginationModel<PostResponse>? = data?.let { Gson().fromJson<Any?>(it.bodyRequest, object : TypeToken<PaginationModel<PostResponse>?>(){}.type) as PaginationModel<PostResponse> }
                    return@safeApiCallSuspend if (dataIn != null) {
                        if (DEBUG_MODE) LogSdk.Log.i("RETURN FROM CACHE: Key: $key")
                        dataIn
                    } else {
                        cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
                    }
                }
            }
            is CachePolicy.LifecycleCache -> {
                // LifecycleCache reads the stored page regardless of age.
                val data = cacheSuspend.sessionLogued?.let { session -> cacheSuspend.getCacheFromSessionIdAndId(session.id, key) }
                val dataIn: PaginationModel<PostResponse>? = data?.let { Gson().fromJson<Any?>(it.bodyRequest, object : TypeToken<PaginationModel<PostResponse>?>(){}.type) as PaginationModel<PostResponse> }
                // The elvis calls the source only when there is no session, no entry or no parsed
                // value, and a hit is returned without a log line.
                return@safeApiCallSuspend dataIn ?: cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
            }
        }
    }.asNonNull()

    /**
     * Same shape as getTimeline without the loggedUserPublications flag. Its arguments go to
     * getPostsRequest.
     */
    suspend fun getPosts(
        userAlias: String?,
        lastPostId: Long?,
        order: List<String>?,
        pageSize: Int?,
        fields: List<String>?,
        expand: List<String>?
    ): ApiResponse<PaginationModel<PostResponse>> = safeApiCallSuspend {
        // Local copy of the shared lazy cache.
        val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
        // The result type is nullable, matching the explicit type argument of each getFromSource
        // call.
        val sourceFunction: suspend () -> PaginationModel<PostResponse>? = {
            getPostsRequest(userAlias, lastPostId, order, pageSize, fields, expand)
        }
        // Only userAlias enters the key: u1 gives "/timeline/u1". lastPostId and the paging
        // arguments are left out.
        val key = "/timeline/$userAlias"
        // The policy is declared in the when subject, so each branch sees it smart-cast.
        when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
            is CachePolicy.ProviderResolver -> {
                cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
            }
            is CachePolicy.ProviderResolverNoCache -> {
                cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500, false)
            }
            is CachePolicy.TimeCache -> {
                // Looks up the stored page for the logged session, or null.
                val data = cacheSuspend.sessionLogued?.let { session -> cacheSuspend.getCacheFromSessionIdAndId(session.id, key) }
                val dataIn: PaginationModel<PostResponse>? = if (data != null && Date(data.dateCreated).isValidCache(cachePolicy.duration, cachePolicy.timeUnit)) {
                    Gson().fromJson<Any?>(data.bodyRequest, object : TypeToken<PaginationModel<PostResponse>?>(){}.type) as PaginationModel<PostResponse>
                } else {
                    null
                }

                // A fresh page is returned with a DEBUG_MODE log. A stale or missing one leads to
                // the source.
                return@safeApiCallSuspend if (dataIn != null) {
                    if (DEBUG_MODE) LogSdk.Log.i("RETURN FROM CACHE: Key: $key")
                    dataIn
                } else {
                    cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
                }
            }
            is CachePolicy.EvictProvider -> {
                // fromSource decides between a forced request and a cache-first read.
                if (cachePolicy.fromSource) {
                    cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
                } else {
                    val data = cacheSuspend.sessionLogued?.let { session -> cacheSuspend.getCacheFromSessionIdAndId(session.id, key) }
                    val dataIn: PaginationModel<PostResponse>? = data?.let { Gson().fromJson<Any?>(it.bodyRequest, object : TypeToken<PaginationModel<PostResponse>?>(){}.type) as PaginationModel<PostResponse> }
                    return@safeApiCallSuspend if (dataIn != null) {
                        if (DEBUG_MODE) LogSdk.Log.i("RETURN FROM CACHE: Key: $key")
                        dataIn
                    } else {
                        cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
                    }
                }
            }
            is CachePolicy.LifecycleCache -> {
                // Stored page of any age, or null.
                val data = cacheSuspend.sessionLogued?.let { session -> cacheSuspend.getCacheFromSessionIdAndId(session.id, key) }
                val dataIn: PaginationModel<PostResponse>? = data?.let { Gson().fromJson<Any?>(it.bodyRequest, object : TypeToken<PaginationModel<PostResponse>?>(){}.type) as PaginationModel<PostResponse> }
                // Silent cache hit, or the source through the elvis.
                return@safeApiCallSuspend dataIn ?: cacheSuspend.getFromSource<PaginationModel<PostResponse>?>(sourceFunction, key, true, 500)
            }
        }
    }.asNonNull()

    // Coroutine calls of the social API; the cache policy decides whether a cached value
    // can answer the request or the server has to be asked.
    suspend fun getPost(postId: Long): ApiResponse<PostResponse> = safeApiCallSuspend {
        // run makes the session cache the receiver, so getFromSource, sessionLogued and
        // getCacheFromSessionIdAndId resolve on it. The class instance must then be named as
        // this@SocialApiCoroutineExecution.
        getCacheSuspend().run {
            // The policy is declared in the when subject and fixed to ProviderResolver.
            when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                is CachePolicy.ProviderResolver -> {
                    // suspend { } builds the suspend lambda that the source parameter expects. For
                    // postId 7 the key is "/timeline/post/7".
                    getFromSource(
                        source = suspend { getPostBlock(this@SocialApiCoroutineExecution, postId) },
                        key = "/timeline/post/$postId",
                        isAuthenticated = true,
                        delayTime = 500L
                    )
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    // Named arguments up to delayTime, then a positional false for cacheUse.
                    getFromSource(
                        source = suspend { getPostBlock(this@SocialApiCoroutineExecution, postId) },
                        key = "/timeline/post/$postId",
                        isAuthenticated = true,
                        delayTime = 500L,
                        false
                    )
                }
                is CachePolicy.TimeCache -> cachePolicy.let { timeCache ->

                    val cacheDao = sessionLogued?.let { session ->
                        getCacheFromSessionIdAndId(session.id, "/timeline/post/$postId")
                    }

                    // Null when there is no session or no entry. Otherwise the entry's age is
                    // checked before parsing.
                    val responseCache: PostResponse? = cacheDao?.let { dao ->
                        val propertyValue = Date(dao.dateCreated)
                        val isValidCache =
                            isValidCache(propertyValue, timeCache.duration, timeCache.timeUnit)

                        // A stale entry yields null here, so the elvis below reaches the source.
                        if (isValidCache) {
                            // The anonymous TypeToken gives Gson the PostResponse type for
                            // bodyRequest.
                            val adapterTimeCache: Type = object : TypeToken<PostResponse>() {}.type
                            Gson().fromJson<Any>(
                                dao.bodyRequest,
                                adapterTimeCache
                            ) as PostResponse
                        } else {
                            null
                        }
                    }

                    // A fresh post is logged in DEBUG_MODE and returned. Otherwise the run block
                    // asks the source.
                    responseCache?.let { responseData ->
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: ${"/timeline/post/$postId"}")
                        }
                        // The let's last expression is its value, so the parsed post becomes the
                        // branch result.
                        responseData
                    } ?: run {
                        getFromSource(
                            source = suspend { getPostBlock(this@SocialApiCoroutineExecution, postId) },
                            key = "/timeline/post/$postId",
                            isAuthenticated = true,
                            delayTime = 500L
                        )
                    }
                }
                is CachePolicy.EvictProvider -> cachePolicy.let { evictProvider ->
                    if (evictProvider.fromSource) {
                        // fromSource true: skip the stored entry and ask the source.
                        getFromSource(
                            source = suspend { getPostBlock(this@SocialApiCoroutineExecution, postId) },
                            key = "/timeline/post/$postId",
                            isAuthenticated = true,
                            delayTime = 500L
                        )
                    } else {
                        // fromSource false: read the stored entry first.
                        val cacheDao = sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, "/timeline/post/$postId")
                        }

                        // Parsed without any age check.
                        val responseCache: PostResponse? = cacheDao?.let { dao ->
                            val adapterEvictCache: Type = object : TypeToken<PostResponse>() {}.type
                            Gson().fromJson<Any>(
                                dao.bodyRequest,
                                adapterEvictCache
                            ) as PostResponse
                        }

                        // A hit is logged in DEBUG_MODE and returned. A miss falls to the source.
                        responseCache?.let { responseData ->
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: ${"/timeline/post/$postId"}")
                            }
                            responseData
                        } ?: run {
                            getFromSource(
                                source = suspend { getPostBlock(this@SocialApiCoroutineExecution, postId) },
                                key = "/timeline/post/$postId",
                                isAuthenticated = true,
                                delayTime = 500L
                            )
                        }
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache reads the stored post regardless of age.
                    val cacheDao = sessionLogued?.let { session ->
                        getCacheFromSessionIdAndId(session.id, "/timeline/post/$postId")
                    }

                    // Null when there is no session or no entry.
                    val responseCache: PostResponse? = cacheDao?.let { dao ->

                        val adapterLifecycleCache: Type = object : TypeToken<PostResponse>() {}.type
                        Gson().fromJson<Any>(
                            dao.bodyRequest,
                            adapterLifecycleCache
                        ) as PostResponse
                    }

                    // A stored post is returned silently. Otherwise the source is asked.
                    responseCache ?: getFromSource(
                        source = suspend { getPostBlock(this@SocialApiCoroutineExecution, postId) },
                        key = "/timeline/post/$postId",
                        isAuthenticated = true,
                        delayTime = 500L
                    )
                }
            }
        }
    }.asNonNull()

    /**
     * Uses safeApiCall and the CoroutinesCache instance, not the suspend-cache pair used
     * elsewhere. The files are passed to the request as multipart parts.
     */
    suspend fun postUploadAsync(
        context: Context,
        alias: String,
        text: String,
        visibility: String,
        files: List<MultipartBody.Part>
    ): ApiResponse<ResponseBody> =
        safeApiCall {
            // run makes the cache the receiver for getFromSource and the session lookups inside
            // every branch.
            getCache().run {
                // Each branch starts its work in async and yields the Deferred as the block's
                // value. It then passes to safeApiCall.
                when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                    is CachePolicy.ProviderResolver -> async {
                        // delayTime is 0L here, against 500L in the suspend calls. The key is the
                        // fixed string "/a/" and does not depend on alias, text or files.
                        getFromSource(
                            source = suspend { PostUploadAsyncLambda(context, alias, text, visibility, files)() },
                            key = "/a/",
                            isAuthenticated = true,
                            delayTime = 0L
                        )
                    }
                    is CachePolicy.ProviderResolverNoCache -> async {
                        // The same call with false for cacheUse.
                        getFromSource(
                            source = suspend { PostUploadAsyncLambda(context, alias, text, visibility, files)() },
                            key = "/a/",
                            isAuthenticated = true,
                            delayTime = 0L,
                            false
                        )
                    }
                    is CachePolicy.TimeCache -> cachePolicy.let { timeCache ->
                        async {
                            // Under TimeCache, the stored entry for "/a/" is read inside the async
                            // block.
                            val cacheDao = sessionLogued?.let { session ->
                                getCacheFromSessionIdAndId(session.id, "/a/")
                            }

                            // A stale entry yields null, which leads to the source.
                            val responseCache: ResponseBody? = cacheDao?.let { dao ->
                                if (isValidCache(Date(dao.dateCreated), timeCache.duration, timeCache.timeUnit)) {
                                    val adapterTimeCache: Type = object : TypeToken<ResponseBody>() {}.type
                                    Gson().fromJson<Any>(dao.bodyRequest, adapterTimeCache) as ResponseBody
                                } else {
                                    null
                                }
                            }

                            // Fresh hit: log in DEBUG_MODE and return. Otherwise run the upload
                            // through getFromSource.
                            responseCache?.let { responseData ->
                                if (DEBUG_MODE) {
                                    LogSdk.i("RETURN FROM CACHE: Key: /a/")
                                }
                                responseData
                            } ?: getFromSource(
                                source = suspend { PostUploadAsyncLambda(context, alias, text, visibility, files)() },
                                key = "/a/",
                                isAuthenticated = true,
                                delayTime = 0L
                            )
                        }
                    }
                    is CachePolicy.EvictProvider -> cachePolicy.let { evictProvider ->
                        async {
                            // fromSource true goes straight to the upload.
                            if (evictProvider.fromSource) {
                                getFromSource(
                                    source = suspend { PostUploadAsyncLambda(context, alias, text, visibility, files)() },
                                    key = "/a/",
                                    isAuthenticated = true,
                                    delayTime = 0L
                                )
                            } else {
                                // Cache-first read under the same fixed key.
                                val cacheDao = sessionLogued?.let { session ->
                                    getCacheFromSessionIdAndId(session.id, "/a/")
                                }

                                val responseCache: ResponseBody? = cacheDao?.let { dao ->
                                    val adapterEvictCache: Type = object : TypeToken<ResponseBody>() {}.type
                                    Gson().fromJson<Any>(dao.bodyRequest, adapterEvictCache) as ResponseBody
                                }

                                // A stored body is logged in DEBUG_MODE and returned. A miss runs
                                // the upload.
                                responseCache?.let { responseData ->
                                    if (DEBUG_MODE) {
                                        LogSdk.i("RETURN FROM CACHE: Key: /a/")
                                    }
                                    responseData
                                } ?: getFromSource(
                                    source = suspend { PostUploadAsyncLambda(context, alias, text, visibility, files)() },
                                    key = "/a/",
                                    isAuthenticated = true,
                                    delayTime = 0L
                                )
                            }
                        }
                    }
                    is CachePolicy.LifecycleCache -> async {
                        // LifecycleCache: any stored body for "/a/" is used regardless of age.
                        val cacheDao = sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, "/a/")
                        }

                        val responseCache: ResponseBody? = cacheDao?.let { dao ->
                            val adapterLifecycleCache: Type = object : TypeToken<ResponseBody>() {}.type
                            Gson().fromJson<Any>(dao.bodyRequest, adapterLifecycleCache) as ResponseBody
                        }

                        // Elvis fallback to the upload, with no log line on a hit.
                        responseCache ?: getFromSource(
                            source = suspend { PostUploadAsyncLambda(context, alias, text, visibility, files)() },
                            key = "/a/",
                            isAuthenticated = true,
                            delayTime = 0L
                        )
                    }
                }
            }
        }

    /**
     * Uses safeApiCall and the CoroutinesCache instance, like postUploadAsync. Each branch returns
     * a Deferred from async.
     */
    suspend fun uploadMedia(context: Context, uploadMediaCreate: UploadMediaCreate): ApiResponse<UploadMediaResponse> =
        safeApiCall {
            // run makes the cache the receiver for the calls inside the branches.
            getCache().run {
                when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                    is CachePolicy.ProviderResolver -> async {
                        // The key holds the file name: "a.png" gives "/medias/upload/image/a.png".
                        // delayTime is 0L.
                        getFromSource(
                            source = suspend { UploadMediaLambda(context, uploadMediaCreate)() },
                            key = "/medias/upload/image/${uploadMediaCreate.fileName}",
                            isAuthenticated = true,
                            delayTime = 0L
                        )
                    }
                    is CachePolicy.ProviderResolverNoCache -> async {
                        // Same call with false for cacheUse.
                        getFromSource(
                            source = suspend { UploadMediaLambda(context, uploadMediaCreate)() },
                            key = "/medias/upload/image/${uploadMediaCreate.fileName}",
                            isAuthenticated = true,
                            delayTime = 0L,
                            false
                        )
                    }
                    is CachePolicy.TimeCache -> cachePolicy.let { timeCache ->
                        async {
                            // Looks up the stored upload response for this file name under the
                            // logged session.
                            val cacheDao = sessionLogued?.let { session ->
                                getCacheFromSessionIdAndId(session.id, "/medias/upload/image/${uploadMediaCreate.fileName}")
                            }

                            // Parsed only when the age check passes. Otherwise null.
                            val responseCache: UploadMediaResponse? = cacheDao?.let { dao ->
                                if (isValidCache(Date(dao.dateCreated), timeCache.duration, timeCache.timeUnit)) {
                                    val adapterTimeCache: Type = object : TypeToken<UploadMediaResponse>() {}.type
                                    Gson().fromJson<Any>(dao.bodyRequest, adapterTimeCache) as UploadMediaResponse
                                } else {
                                    null
                                }
                            }

                            // A fresh entry is returned with a DEBUG_MODE log. Otherwise the
                            // upload runs.
                            responseCache?.let { responseData ->
                                if (DEBUG_MODE) {
                                    LogSdk.i("RETURN FROM CACHE: Key: /medias/upload/image/${uploadMediaCreate.fileName}")
                                }
                                responseData
                            } ?: getFromSource(
                                source = suspend { UploadMediaLambda(context, uploadMediaCreate)() },
                                key = "/medias/upload/image/${uploadMediaCreate.fileName}",
                                isAuthenticated = true,
                                delayTime = 0L
                            )
                        }
                    }
                    is CachePolicy.EvictProvider -> cachePolicy.let { evictProvider ->
                        async {
                            // fromSource true skips the lookup and uploads.
                            if (evictProvider.fromSource) {
                                getFromSource(
                                    source = suspend { UploadMediaLambda(context, uploadMediaCreate)() },
                                    key = "/medias/upload/image/${uploadMediaCreate.fileName}",
                                    isAuthenticated = true,
                                    delayTime = 0L
                                )
                            } else {
                                val cacheDao = sessionLogued?.let { session ->
                                    getCacheFromSessionIdAndId(session.id, "/medias/upload/image/${uploadMediaCreate.fileName}")
                                }

                                // Parses the stored response without an age check.
                                val responseCache: UploadMediaResponse? = cacheDao?.let { dao ->
                                    val adapterEvictCache: Type = object : TypeToken<UploadMediaResponse>() {}.type
                                    Gson().fromJson<Any>(dao.bodyRequest, adapterEvictCache) as UploadMediaResponse
                                }

                                responseCache?.let { responseData ->
                                    if (DEBUG_MODE) {
                                        LogSdk.i("RETURN FROM CACHE: Key: /medias/upload/image/${uploadMediaCreate.fileName}")
                                    }
                                    responseData
                                } ?: getFromSource(
                                    source = suspend { UploadMediaLambda(context, uploadMediaCreate)() },
                                    key = "/medias/upload/image/${uploadMediaCreate.fileName}",
                                    isAuthenticated = true,
                                    delayTime = 0L
                                )
                            }
                        }
                    }
                    is CachePolicy.LifecycleCache -> async {
                        // LifecycleCache: a stored response of any age is reused.
                        val cacheDao = sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, "/medias/upload/image/${uploadMediaCreate.fileName}")
                        }

                        val responseCache: UploadMediaResponse? = cacheDao?.let { dao ->
                            val adapterLifecycleCache: Type = object : TypeToken<UploadMediaResponse>() {}.type
                            Gson().fromJson<Any>(dao.bodyRequest, adapterLifecycleCache) as UploadMediaResponse
                        }

                        // Only a missing session or entry triggers the upload.
                        responseCache ?: getFromSource(
                            source = suspend { UploadMediaLambda(context, uploadMediaCreate)() },
                            key = "/medias/upload/image/${uploadMediaCreate.fileName}",
                            isAuthenticated = true,
                            delayTime = 0L
                        )
                    }
                }
            }
        }

    /**
     * Social API coroutine execution: the video upload and the document URL lookup
     * are both routed through the cache policy.
     */
    suspend fun uploadMediaVideo(
        context: android.content.Context,
        uploadMediaVideoCreate: UploadMediaVideoCreate
    ): ApiResponse<UploadMediaVideoResponse> {
        // Calls asyncCache on the CoroutinesCache instance inside safeApiCall, with a
        // ProviderResolver policy. For file name clip.mp4 the key is
        // "/medias/upload/video/clip.mp4", and the wrapped result is returned without asNonNull.
        return safeApiCall {
            // The request path doubles as the cache key.
            cache.asyncCache(
                { upLoadMediaVideoAsync(context, uploadMediaVideoCreate) },
                "/medias/upload/video/${uploadMediaVideoCreate.fileName}",
                CachePolicy.ProviderResolver
            )
        }
    }

    /**
     * Resolved through asyncCache, whose reified T is DocumentUrlResponse here.
     */
    suspend fun getDocumentUrl(
        context: android.content.Context,
        documentId: Long
    ): ApiResponse<DocumentUrlResponse> {
        // The Context argument goes to the request lambda, while the cache lookup uses the class
        // cache. For documentId 9 the key is "/timeline/document/9".
        return safeApiCallSuspend {
            // The request path doubles as the cache key.
            cacheSuspend.asyncCache(
                SocialApiCoroutineExecutionGetDocumentUrlLambda(context, documentId, null) as suspend () -> DocumentUrlResponse,
                "/timeline/document/${documentId}",
                CachePolicy.ProviderResolver
            )
        }.asNonNull()
    }

    /**
     * Cancel a pending social request of the given user
     */
    suspend fun cancelSocialRequestPending(
        aliasToAction: String,
        aliasRelated: String
    ): ApiResponse<Boolean> {
        // The when is the block's value, and asNonNull turns the wrapped nullable Boolean into
        // ApiResponse<Boolean>.
        return safeApiCallSuspend {
            // The request takes both aliases, but only aliasRelated enters the key.
            val endPointFetch: suspend () -> Boolean = {
                cancelSocialRequestPendingAction(
                    aliasToAction,
                    aliasRelated
                )
            }

            // For aliasRelated u2 the key is "/cancelRequestPendingUser/user/u2".
            val key = "/cancelRequestPendingUser/user/${aliasRelated}"
            // Fixed to ProviderResolver, so the first branch runs.
            val policy: CachePolicy = CachePolicy.ProviderResolver

            // Binding the subject to providerState lets the TimeCache and EvictProvider branches
            // read duration, timeUnit and fromSource through smart casts.
            when (val providerState = policy) {
                is CachePolicy.ProviderResolver -> cacheSuspend.getFromSource(
                    endPointFetch,
                    key,
                    true,
                    500L
                )
                is CachePolicy.ProviderResolverNoCache -> cacheSuspend.getFromSource(
                    endPointFetch,
                    key,
                    true,
                    500L,
                    cacheUse = false
                )
                is CachePolicy.TimeCache -> {

                    // Null when there is no session, no entry, or an entry that fails the age
                    // check.
                    var requestReturn =
                        cacheSuspend.sessionLogued?.let { session ->
                            cacheSuspend.getCacheFromSessionIdAndId(
                                session.id,
                                key
                            )
                        }?.let { cache ->
                            val validCache =
                                Date(cache.dateCreated).isValidCache(
                                    providerState.duration,
                                    providerState.timeUnit
                                )
                            // A stored Boolean is used only while fresh.
                            if (validCache) {
                                val type = object : TypeToken<Boolean>() {}.type
                                // Gson reads the stored JSON literal: a body of true gives true
                                // and false gives false. The cast then unboxes it to Boolean.
                                Gson().fromJson<Boolean?>(cache.bodyRequest, type) as Boolean
                            } else {
                                null
                            }
                        }

                    // A non-null cached Boolean, false included, is logged in DEBUG_MODE and
                    // returned. Only null reaches the source.
                    requestReturn
                        ?.let { request ->
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $key")
                            }
                            request
                        } ?: cacheSuspend.getFromSource(endPointFetch, key, true, 500L)
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource true asks the source directly.
                    if (providerState.fromSource) {
                        cacheSuspend.getFromSource(
                            endPointFetch,
                            key,
                            true,
                            500L
                        )
                    } else {
                        // Cache-first read with no age check.
                        val requestReturn =
                            cacheSuspend.sessionLogued?.let { session ->
                                cacheSuspend.getCacheFromSessionIdAndId(
                                    session.id,
                                    key
                                )
                            }?.let { cache ->
                                val type = object : TypeToken<Boolean>() {}.type
                                // Parses the stored literal into a Boolean.
                                Gson().fromJson<Boolean?>(cache.bodyRequest, type) as Boolean
                            }

                        requestReturn
                            ?.let { request ->
                                if (DEBUG_MODE) {
                                    LogSdk.i("RETURN FROM CACHE: Key: $key")
                                }
                                request
                            } ?: cacheSuspend.getFromSource(
                            endPointFetch,
                            key,
                            true,
                            500L
                        )

                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: a stored answer of any age is reused.
                    val requestReturn = cacheSuspend.sessionLogued?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(
                            session.id,
                            key
                        )
                    }?.let { cache ->
                        val type = object : TypeToken<Boolean>() {}.type
                        Gson().fromJson<Boolean?>(cache.bodyRequest, type) as Boolean
                    }

                    // A stored false still counts as a hit. Only null triggers the request.
                    requestReturn ?: cacheSuspend.getFromSource(
                        endPointFetch,
                        key,
                        true,
                        500L
                    )
                }
            }
        }.asNonNull()
    }

    /**
     * Get a post comment list
     *
     * @param postId id of the post
     * @param pageSize how many elements will be returned (optional, default to 100)
     * @return Comments List
     */
    suspend fun getComments(
        context: Context,
        postId: Long,
        order: List<String>? = null,
        expand: List<String>?,
        page: Int,
        pageSize: Int? = 100
    ): ApiResponse<PaginationModel<Comment>> {
        // asNonNull turns the wrapped nullable page into ApiResponse<PaginationModel<Comment>>.
        return safeApiCallSuspend {
            // The lambda object is cast to a suspend function type and invoked inside a new
            // lambda, giving endPointFetch the shape getFromSource takes.
            val endPointFetch: suspend () -> PaginationModel<Comment> = {
                (SocialApiCoroutineExecutionGetCommentsLambda(context, postId, order, expand, page, pageSize, null) as suspend () -> PaginationModel<Comment>)()
            }

            // Only postId enters the key: 42 gives "/timeline/post/42/comments". order, expand,
            // page and pageSize are left out, so all pages of one post share a key.
            val key = "/timeline/post/${postId}/comments"
            val policy: CachePolicy = CachePolicy.ProviderResolver
            // Binding the subject lets the branches read the policy's own fields through a smart
            // cast.
            when (val providerState = policy) {
                is CachePolicy.ProviderResolver -> cacheSuspend.getFromSource(
                    endPointFetch,
                    key,
                    true,
                    500L
                )
                is CachePolicy.ProviderResolverNoCache -> cacheSuspend.getFromSource(
                    endPointFetch,
                    key,
                    true,
                    500L,
                    cacheUse = false
                )
                is CachePolicy.TimeCache -> {

                    // Null when there is no session, no entry or only a stale one.
                    var requestReturn =
                        cacheSuspend.sessionLogued?.let { session ->
                            cacheSuspend.getCacheFromSessionIdAndId(
                                session.id,
                                key
                            )
                        }?.let { cache ->
                            val validCache =
                                Date(cache.dateCreated).isValidCache(
                                    providerState.duration,
                                    providerState.timeUnit
                                )
                            // Only an entry that passes the age check is parsed.
                            if (validCache) {
                                val type = object : TypeToken<PaginationModel<Comment>>() {}.type
                                // The full generic TypeToken lets Gson build Comment items instead
                                // of generic maps.
                                Gson().fromJson<PaginationModel<Comment>?>(cache.bodyRequest, type) as PaginationModel<Comment>
                            } else {
                                null
                            }
                        }

                    // A fresh page is logged in DEBUG_MODE and returned. Otherwise the source is
                    // asked.
                    requestReturn
                        ?.let { request ->
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $key")
                            }
                            request
                        } ?: cacheSuspend.getFromSource(endPointFetch, key, true, 500L)
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource true: no cache read.
                    if (providerState.fromSource) {
                        cacheSuspend.getFromSource(
                            endPointFetch,
                            key,
                            true,
                            500L
                        )
                    } else {
                        // fromSource false: stored page first, with no age limit.
                        val requestReturn =
                            cacheSuspend.sessionLogued?.let { session ->
                                cacheSuspend.getCacheFromSessionIdAndId(
                                    session.id,
                                    key
                                )
                            }?.let { cache ->
                                val type = object : TypeToken<PaginationModel<Comment>>() {}.type
                                Gson().fromJson<PaginationModel<Comment>?>(cache.bodyRequest, type) as PaginationModel<Comment>
                            }

                        requestReturn
                            ?.let { request ->
                                if (DEBUG_MODE) {
                                    LogSdk.i("RETURN FROM CACHE: Key: $key")
                                }
                                request
                            } ?: cacheSuspend.getFromSource(
                            endPointFetch,
                            key,
                            true,
                            500L
                        )

                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: reuse any stored page.
                    val requestReturn = cacheSuspend.sessionLogued?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(
                            session.id,
                            key
                        )
                    }?.let { cache ->
                        val type = object : TypeToken<PaginationModel<Comment>>() {}.type
                        Gson().fromJson<PaginationModel<Comment>?>(cache.bodyRequest, type) as PaginationModel<Comment>
                    }

                    // The source is asked only when nothing usable is stored.
                    requestReturn ?: cacheSuspend.getFromSource(
                        endPointFetch,
                        key,
                        true,
                        500L
                    )
                }
            }
        }.asNonNull()
    }

    // The post-likes and post-shares calls resolve through the cache policy
    // and fall back to the source when no valid cache entry exists.
    suspend fun getPostLikes(
        context: Context,
        postId: Long,
        page: Int? = null,
        pageSize: Int? = null,
        order: List<String> = emptyList()
    ): ApiResponse<PaginationModel<User>> =
        safeApiCallSuspend {

            // Local copy of the lazy session cache.
            val cacheSuspend = getCacheSuspend()
            // Declared without a value. The reading branches set it to null before the lookup, and
            // the resolver branches never read it.
            var data: PaginationModel<User>?
            val request: suspend () -> PaginationModel<User> = { getPostLikesBlock(context, postId, page, pageSize, order) }
            // For postId 42 the key is "/timeline/post/42/likes". page, pageSize and order are
            // left out.
            val keySession = "/timeline/post/$postId/likes"
            // The policy lives in the when subject, so the branches see it smart-cast.
            when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                is CachePolicy.ProviderResolver -> {
                    // Every branch leaves through return@safeApiCallSuspend. This one returns the
                    // source's result directly.
                    return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    // Same call with false for cacheUse.
                    return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L, false)
                }
                is CachePolicy.TimeCache -> {
                    // Reset so a failed lookup leaves a known null.
                    data = null
                    // getSessionLogued() is the same call that the sessionLogued property wraps.
                    cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keySession)?.let { t ->
                            if (isValidCache(Date(t.dateCreated), cachePolicy.duration, cachePolicy.timeUnit))
                                // Assigned only when the entry's age passes the policy's duration
                                // and timeUnit.
                                data = Gson().fromJson<PaginationModel<User>>(t.bodyRequest, object : TypeToken<PaginationModel<User>>() {}.type) as PaginationModel<User>
                        }
                    }
                    // A hit is logged in DEBUG_MODE and returned from inside let. The kotlin.run
                    // block after the elvis runs only for a null data.
                    data?.let {
                        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $keySession")
                        return@safeApiCallSuspend it
                    } ?: kotlin.run {
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // The if has no else: fromSource true returns here, and false continues to the
                    // lookup below.
                    if (cachePolicy.fromSource)
                        return@safeApiCallSuspend cacheSuspend.getFromSource(
                            request,
                            keySession,
                            true,
                            500L
                        )
                    // Reset before the cache read, which has no age check in this branch.
                    data = null
                    cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keySession)?.let { t ->
                            data = Gson().fromJson<PaginationModel<User>>(t.bodyRequest, object : TypeToken<PaginationModel<User>>() {}.type) as PaginationModel<User>
                        }
                    }
                    // A hit is logged and returned. A miss returns the source's result.
                    data?.let {
                        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $keySession")
                        return@safeApiCallSuspend it
                    } ?: kotlin.run {
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: any stored page is accepted.
                    data = null
                    cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keySession)?.let { t ->
                            data = Gson().fromJson<PaginationModel<User>>(t.bodyRequest, object : TypeToken<PaginationModel<User>>() {}.type) as PaginationModel<User>
                        }
                    }
                    // A hit is returned without a log line. A miss asks the source.
                    data?.let {
                        return@safeApiCallSuspend it
                    } ?: kotlin.run {
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    }
                }
            }
        }.asNonNull()

    suspend fun getPostShares(
        context: Context,
        postId: Long,
        page: Int? = null,
        pageSize: Int? = null,
        order: List<String> = emptyList()
    ): ApiResponse<PaginationModel<User>> =
        safeApiCallSuspend {

            // Same structure as getPostLikes, with getPostSharesBlock as the request.
            val cacheSuspend = getCacheSuspend()
            // Set to null in each reading branch before the lookup.
            var data: PaginationModel<User>?
            val request: suspend () -> PaginationModel<User> = { getPostSharesBlock(context, postId, page, pageSize, order) }
            // For postId 42 this gives "/timeline/post/42/likes". page, pageSize and order are
            // left out.
            val keySession = "/timeline/post/$postId/likes"

            // The policy is declared in the when subject and fixed to ProviderResolver.
            when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                is CachePolicy.ProviderResolver -> {
                    return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L, false)
                }
                is CachePolicy.TimeCache -> {
                    // Cleared, then filled only by a fresh stored page.
                    data = null
                    cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keySession)?.let { t ->
                            if (isValidCache(Date(t.dateCreated), cachePolicy.duration, cachePolicy.timeUnit))
                                data = Gson().fromJson<PaginationModel<User>>(t.bodyRequest, object : TypeToken<PaginationModel<User>>() {}.type) as PaginationModel<User>
                        }
                    }
                    data?.let {
                        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $keySession")
                        return@safeApiCallSuspend it
                    } ?: kotlin.run {
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource true returns from the block at once. Otherwise execution
                    // continues to the stored-page lookup.
                    if (cachePolicy.fromSource)
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    // Cleared before a cache read that has no age check.
                    data = null
                    cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keySession)?.let { t ->
                            data = Gson().fromJson<PaginationModel<User>>(t.bodyRequest, object : TypeToken<PaginationModel<User>>() {}.type) as PaginationModel<User>
                        }
                    }
                    data?.let {
                        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $keySession")
                        return@safeApiCallSuspend it
                    } ?: kotlin.run {
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: any stored page is returned without a log line.
                    data = null
                    cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keySession)?.let { t ->
                            data = Gson().fromJson<PaginationModel<User>>(t.bodyRequest, object : TypeToken<PaginationModel<User>>() {}.type) as PaginationModel<User>
                        }
                    }
                    data?.let {
                        return@safeApiCallSuspend it
                    } ?: kotlin.run {
                        return@safeApiCallSuspend cacheSuspend.getFromSource(request, keySession, true, 500L)
                    }
                }
            }
        }.asNonNull()

    suspend fun getPostWatchers(
        context: Context,
        postId: Long,
        page: Int?,
        pageSize: Int?,
        order: List<String>?
    ): ApiResponse<PaginationModel<User>> {
        // asNonNull retypes the wrapped nullable page as ApiResponse<PaginationModel<User>>.
        return safeApiCallSuspend {
            // Local handle on the lazy session cache, used by every branch.
            val socialCacheSuspendHandler: CoroutinesCacheSuspend = getCacheSuspend()
            // All five arguments reach the request, though the key below holds only postId.
            val apiCallFunction: suspend () -> PaginationModel<User> = {
                getPostWatchersBlock(
                    context,
                    postId,
                    page,
                    pageSize,
                    order
                )
            }

            // For postId 42 the key is "/timeline/post/42/likes".
            val cacheKey = "/timeline/post/${postId}/likes"
            // Cached responses are read according to the policy; otherwise the source is called
            val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
            // With ProviderResolver fixed above, the first branch runs.
            when (cachePolicy) {
                is CachePolicy.ProviderResolver -> {
                    socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L
                    )
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L,
                        false
                    )
                }
                is CachePolicy.TimeCache -> {
                    // Chain: session, entry, age check through takeIf, bodyRequest, then the Gson
                    // parse. Any step that yields null makes the result null.
                    val tempSession =  socialCacheSuspendHandler.getSessionLogued()?.let { session ->
                        socialCacheSuspendHandler.getCacheFromSessionIdAndId(session.id, cacheKey)
                    }?.takeIf { isValidCache(Date(it.dateCreated), cachePolicy.duration, cachePolicy.timeUnit) }?.bodyRequest?.let {
                        val type = object : TypeToken<PaginationModel<User>>() {}.type
                        Gson().fromJson(
                            it,
                            type
                        ) as PaginationModel<User>
                    }

                    // A fresh page is logged in DEBUG_MODE and returned from inside let. The elvis
                    // calls the source otherwise.
                    tempSession?.let {
                        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $cacheKey")
                        // Returning from inside let leaves the whole block, so the elvis after it
                        // never runs on a hit.
                        return@safeApiCallSuspend it
                    } ?: socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L
                    )
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource true asks the source directly.
                    if (cachePolicy.fromSource) {
                        socialCacheSuspendHandler.getFromSource(
                            apiCallFunction,
                            cacheKey,
                            true,
                            500L
                        )
                    } else {
                        // Cache-first chain with no age check. A hit returns from inside the last
                        // let.
                        socialCacheSuspendHandler.getSessionLogued()?.let { session ->
                            socialCacheSuspendHandler.getCacheFromSessionIdAndId(session.id, cacheKey)
                        }?.bodyRequest?.let {
                            val type = object : TypeToken<PaginationModel<User>>() {}.type
                            Gson().fromJson(
                                it,
                                type
                            ) as PaginationModel<User>
                        }?.let {
                            // A hit is logged in DEBUG_MODE before the block is left.
                            if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $cacheKey")
                            return@safeApiCallSuspend it
                        } ?: socialCacheSuspendHandler.getFromSource(
                            apiCallFunction,
                            cacheKey,
                            true,
                            500L
                        )
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: the stored page is used at any age.
                    socialCacheSuspendHandler.getSessionLogued()?.let { session ->
                        socialCacheSuspendHandler.getCacheFromSessionIdAndId(session.id, cacheKey)
                    }?.bodyRequest?.let {
                        val type = object : TypeToken<PaginationModel<User>>() {}.type
                        Gson().fromJson(
                            it,
                            type
                        ) as PaginationModel<User>
                    }?.let {
                        // The identity let passes the parsed page on. Only a null result reaches
                        // the elvis.
                        it
                    } ?: socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L
                    )
                }
            }
        }.asNonNull()
    }

    /**
     * The Context argument goes to the SupportPostCall request.
     */
    suspend fun supportPost(
        context: Context,
        postId: Long,
        userAlias: String,
    ): ApiResponse<ResponseBody> {
        // asNonNull retypes the wrapped nullable body as ApiResponse<ResponseBody>.
        return safeApiCallSuspend {
            val socialCacheSuspendHandler: CoroutinesCacheSuspend = getCacheSuspend()
            // Invoking the call object performs the support request.
            val apiCallFunction: suspend () -> ResponseBody = {
                SupportPostCall(context, postId, userAlias)()
            }

            // For postId 42 and user u1 the key is "/timeline/post/42/support/u1".
            val cacheKey =  "/timeline/post/${postId}/support/${userAlias}"
            // Cached responses are read according to the policy; otherwise the source is called
            val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
            when (cachePolicy) {
                is CachePolicy.ProviderResolver -> {
                    socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L
                    )
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L,
                        false
                    )
                }
                is CachePolicy.TimeCache -> {
                    // Session, entry, age check, body and parse. A stale entry yields null before
                    // parsing.
                    val tempSession = socialCacheSuspendHandler.getSessionLogued()?.let { session ->
                        socialCacheSuspendHandler.getCacheFromSessionIdAndId(session.id, cacheKey)
                    }?.takeIf { isValidCache(Date(it.dateCreated), cachePolicy.duration, cachePolicy.timeUnit) }?.bodyRequest?.let {
                        val type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson(
                            it,
                            type
                        ) as ResponseBody
                    }

                    // A fresh body is logged in DEBUG_MODE and returned from inside let. A miss
                    // goes to the source.
                    tempSession?.let {
                        if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $cacheKey")
                        return@safeApiCallSuspend it
                    } ?: socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L
                    )
                }
                is CachePolicy.EvictProvider -> {
                    if (cachePolicy.fromSource) {
                        socialCacheSuspendHandler.getFromSource(
                            apiCallFunction,
                            cacheKey,
                            true,
                            500L
                        )
                    } else {
                        // fromSource false: stored body first, with no age check.
                        socialCacheSuspendHandler.getSessionLogued()?.let { session ->
                            socialCacheSuspendHandler.getCacheFromSessionIdAndId(session.id, cacheKey)
                        }?.bodyRequest?.let {
                            val type = object : TypeToken<ResponseBody>() {}.type
                            Gson().fromJson(
                                it,
                                type
                            ) as ResponseBody
                        }?.let {
                            if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $cacheKey")
                            return@safeApiCallSuspend it
                        } ?: socialCacheSuspendHandler.getFromSource(
                            apiCallFunction,
                            cacheKey,
                            true,
                            500L
                        )
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: the stored body is used at any age.
                    socialCacheSuspendHandler.getSessionLogued()?.let { session ->
                        socialCacheSuspendHandler.getCacheFromSessionIdAndId(session.id, cacheKey)
                    }?.bodyRequest?.let {
                        val type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson(
                            it,
                            type
                        ) as ResponseBody
                    }?.let {
                        // The identity let passes the parsed body on. A null goes to the elvis
                        // fallback.
                        it
                    } ?: socialCacheSuspendHandler.getFromSource(
                        apiCallFunction,
                        cacheKey,
                        true,
                        500L
                    )
                }
            }
        }.asNonNull()
    }

    /**
     * Delete a support to a post
     *
     * @param context Application or activity Context
     * @param postId Post id identifier
     * @param userAlias The user who gives a support
     * @return ApiResponse with ResponseBody
     */
    suspend fun deleteSupportPost(context: Context, postId: Long, userAlias: String): ApiResponse<ResponseBody> = safeApiCallSuspend {
        // Local handle on the lazy session cache.
        val coroutineCacheSuspend = getCacheSuspend()
        // An extension on Context performs the request. The Context is the argument passed in, not
        // the class one.
        val request: suspend () -> ResponseBody = { context.deleteSupportPostAction(postId, userAlias) }
        // For postId 42 and user u1 the key is "/timeline/post/42/deleteSupport/u1".
        val key = "/timeline/post/$postId/deleteSupport/$userAlias"

        // The policy is declared in the when subject, so the branches read duration, timeUnit and
        // fromSource through smart casts.
        when (val policy: CachePolicy = CachePolicy.ProviderResolver) {
            is CachePolicy.ProviderResolver -> {
                coroutineCacheSuspend.getFromSource(
                    request,
                    key,
                    true,
                    500L
                )
            }
            is CachePolicy.ProviderResolverNoCache -> {
                coroutineCacheSuspend.getFromSource(
                    request,
                    key,
                    true,
                    500L,
                    false
                )
            }
            is CachePolicy.TimeCache -> {
                //Search if URL exist cache
                val cache = coroutineCacheSuspend.sessionLogued?.let { coroutineCacheSuspend.getCacheFromSessionIdAndId(it.id, key) }
                // The && short-circuits, so the age check runs only for a stored entry. A stale
                // one makes responseCache null.
                val responseCache = if (cache != null && cache.dateCreated.let { Date(it).isValidCache(policy.duration, policy.timeUnit) }) {
                    val type: Type = object : TypeToken<ResponseBody>() {}.type
                    Gson().fromJson<Any>(cache.bodyRequest, type) as ResponseBody
                } else {
                    null
                }

                // A fresh body is logged in DEBUG_MODE and returned. Otherwise the source is
                // asked.
                if (responseCache != null) {
                    if (DEBUG_MODE) LogSdk.Log.i(message = "RETURN FROM CACHE: Key: $key")
                    responseCache
                } else {
                    coroutineCacheSuspend.getFromSource(
                        request,
                        key,
                        true,
                        500L
                    )
                }
            }
            is CachePolicy.EvictProvider -> {
                // fromSource true: go to the source.
                if (policy.fromSource) {
                    coroutineCacheSuspend.getFromSource(
                        request,
                        key,
                        true,
                        500L
                    )
                } else {
                    // fromSource false: read the stored body first, with no age check.
                    val cache = coroutineCacheSuspend.sessionLogued?.let { coroutineCacheSuspend.getCacheFromSessionIdAndId(it.id, key) }
                    val responseCache = cache?.let {
                        val type: Type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson<Any>(it.bodyRequest, type) as ResponseBody
                    }

                    // A hit is logged in DEBUG_MODE and returned. A miss asks the source.
                    if (responseCache != null) {
                        if (DEBUG_MODE) LogSdk.Log.i(message = "RETURN FROM CACHE: Key: $key")
                        responseCache
                    } else {
                        coroutineCacheSuspend.getFromSource(
                            request,
                            key,
                            true,
                            500L
                        )
                    }
                }
            }
            is CachePolicy.LifecycleCache -> {
                //Search if URL exist cache
                val cache = coroutineCacheSuspend.sessionLogued?.let { coroutineCacheSuspend.getCacheFromSessionIdAndId(it.id, key) }
                // LifecycleCache: the stored body is used at any age.
                val responseCache = cache?.let {
                    val type: Type = object : TypeToken<ResponseBody>() {}.type
                    Gson().fromJson<Any>(it.bodyRequest, type) as ResponseBody
                }

                // The elvis asks the source only when no body was found, and a hit is not logged.
                responseCache ?: coroutineCacheSuspend.getFromSource(
                    request,
                    key,
                    true,
                    500L
                )
            }
        }

    }.asNonNull()

    /**
     * Send a notification for the post
     *
     * @param context Application or activity Context
     * @param postId Post id identifier
     * @return ApiResponse with ResponseBody
     */
    suspend fun notifyPost(context: Context, postId: Long): ApiResponse<ResponseBody> = safeApiCallSuspend {
        // Local handle on the lazy session cache.
        val coroutineCacheSuspend = getCacheSuspend()
        // An extension on the passed Context performs the notify request.
        val request: suspend () -> ResponseBody = { context.notifyPostRequest(postId) }
        // For postId 42 the key is "/timeline/post/42/notify".
        val key = "/timeline/post/$postId/notify"

        // The policy is declared in the when subject and fixed to ProviderResolver.
        when (val policy: CachePolicy = CachePolicy.ProviderResolver) {
            is CachePolicy.ProviderResolver -> {
                coroutineCacheSuspend.getFromSource(
                    request,
                    key,
                    true,
                    500L
                )
            }
            is CachePolicy.ProviderResolverNoCache -> {
                coroutineCacheSuspend.getFromSource(
                    request,
                    key,
                    true,
                    500L,
                    false
                )
            }
            is CachePolicy.TimeCache -> {
                //Search if URL exist cache
                val cache = coroutineCacheSuspend.sessionLogued?.let { coroutineCacheSuspend.getCacheFromSessionIdAndId(it.id, key) }
                // The age check runs only when an entry exists, because of the && short-circuit.
                val responseCache = if (cache != null && cache.dateCreated.let { Date(it).isValidCache(policy.duration, policy.timeUnit) }) {
                    val type: Type = object : TypeToken<ResponseBody>() {}.type
                    Gson().fromJson<Any>(cache.bodyRequest, type) as ResponseBody
                } else {
                    null
                }

                // A fresh body is returned with a DEBUG_MODE log. Otherwise the request goes out.
                if (responseCache != null) {
                    if (DEBUG_MODE) LogSdk.Log.i(message = "RETURN FROM CACHE: Key: $key")
                    responseCache
                } else {
                    coroutineCacheSuspend.getFromSource(
                        request,
                        key,
                        true,
                        500L
                    )
                }
            }
            is CachePolicy.EvictProvider -> {
                if (policy.fromSource) {
                    coroutineCacheSuspend.getFromSource(
                        request,
                        key,
                        true,
                        500L
                    )
                } else {
                    // fromSource false: reuse a stored body of any age.
                    val cache = coroutineCacheSuspend.sessionLogued?.let { coroutineCacheSuspend.getCacheFromSessionIdAndId(it.id, key) }
                    val responseCache = cache?.let {
                        val type: Type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson<Any>(it.bodyRequest, type) as ResponseBody
                    }

                    if (responseCache != null) {
                        if (DEBUG_MODE) LogSdk.Log.i(message = "RETURN FROM CACHE: Key: $key")
                        responseCache
                    } else {
                        coroutineCacheSuspend.getFromSource(
                            request,
                            key,
                            true,
                            500L
                        )
                    }
                }
            }
            is CachePolicy.LifecycleCache -> {
                val cache = coroutineCacheSuspend.sessionLogued?.let { coroutineCacheSuspend.getCacheFromSessionIdAndId(it.id, key) }
                val responseCache = cache?.let {
                    val type: Type = object : TypeToken<ResponseBody>() {}.type
                    Gson().fromJson<Any>(it.bodyRequest, type) as ResponseBody
                }

                // LifecycleCache hits return silently. Misses call the source.
                responseCache ?: coroutineCacheSuspend.getFromSource(
                    request,
                    key,
                    true,
                    500L
                )
            }
        }

    }.asNonNull()

    /**
     * documentId is an Int here, unlike the Long ids elsewhere. Only the document id enters the
     * key, not cardCreate.
     */
    suspend fun submitForm(context: Context,
                           documentId: Int,
                           cardCreate: CardCreate): ApiResponse<CardFind> =
        safeApiCallSuspend{
            // Local handle on the lazy session cache.
            val apiCache = getCacheSuspend()
            // Invoking SubmitFormCall sends the form data.
            val call: suspend () -> CardFind = { SubmitFormCall(context, documentId, cardCreate)() }
            // For documentId 7 the key is "/submitForm/7".
            val cacheKey = "/submitForm/${documentId}"
            // These calls always resolve through the provider
            val cacheUnProvider: CachePolicy = CachePolicy.ProviderResolver

            // The fixed ProviderResolver value means the first branch runs.
            when(cacheUnProvider){
                is CachePolicy.ProviderResolver -> {
                    apiCache.getFromSource(call, cacheKey, true, 500L)
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    apiCache.getFromSource(call, cacheKey, true, 500L, false)
                }
                is CachePolicy.TimeCache -> {
                    // run on the session makes id the session's id in the lookup.
                    val cache = apiCache.sessionLogued?.run {
                        apiCache.getCacheFromSessionIdAndId(id, cacheKey)
                    }?.let {
                        val date = Date(it.dateCreated)
                        // The entry is parsed only when isValidCache accepts its date under the
                        // policy's duration and timeUnit.
                        if(isValidCache(date, cacheUnProvider.duration, cacheUnProvider.timeUnit)) {
                            Gson().fromJson<CardFind>(it.bodyRequest, object : TypeToken<CardFind>(){}.type) as CardFind
                        }else{
                            null
                        }
                    }

                    // A null result, from no session, no entry or a stale one, goes to the source.
                    // A value is logged in DEBUG_MODE and returned.
                    if(cache == null) {
                        apiCache.getFromSource(call, cacheKey, true, 500L)
                    }else{
                        if(DEBUG_MODE)
                            LogSdk.i("RETURN FROM CACHE: Key: $cacheKey")

                        cache
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // The if/else is the branch value. fromSource true asks the source.
                    if(cacheUnProvider.fromSource)
                        apiCache.getFromSource(call, cacheKey, true, 500L)
                    else {
                        // fromSource false: stored form result first, with no age check.
                        val cache = apiCache.sessionLogued?.run {
                            apiCache.getCacheFromSessionIdAndId(id, cacheKey)
                        }?.let {
                            // return@let only makes the let's value explicit. It does not leave
                            // the enclosing block.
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
                    // LifecycleCache: a stored result of any age, or the source through the elvis.
                    apiCache.sessionLogued?.run {
                        apiCache.getCacheFromSessionIdAndId(id, cacheKey)
                    }?.let {
                        // Parses the stored body into CardFind. A miss falls to the elvis.
                        return@let Gson().fromJson<CardFind>(it.bodyRequest, object : TypeToken<CardFind>(){}.type) as CardFind
                    } ?: apiCache.getFromSource(call, cacheKey, true, 500L)
                }
            }
        }.asNonNull()

    /**
     * Only postId shapes the key, and the request runs as an extension on the passed Context.
     */
    suspend fun deleteNotifyPost(context: Context,
                                 postId: Long): ApiResponse<ResponseBody> =
        safeApiCallSuspend{
            val apiCache = getCacheSuspend()
            // The call reads only the postId.
            val call: suspend () -> ResponseBody = { context.deleteNotifyPostAction(postId) }
            // For postId 42 the key is "/timeline/post/42/deleteNotify".
            val cacheKey = "/timeline/post/${postId}/deleteNotify"
            // These calls always resolve through the provider
            val cacheUnProvider: CachePolicy = CachePolicy.ProviderResolver

            when(cacheUnProvider){
                is CachePolicy.ProviderResolver -> {
                    apiCache.getFromSource(call, cacheKey, true, 500L)
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    apiCache.getFromSource(call, cacheKey, true, 500L, false)
                }
                is CachePolicy.TimeCache -> {
                    // The session's id is read inside run for the lookup.
                    val cache = apiCache.sessionLogued?.run {
                        apiCache.getCacheFromSessionIdAndId(id, cacheKey)
                    }?.let {
                        val date = Date(it.dateCreated)
                        // A failed age check yields null, which leads to the source below.
                        if(isValidCache(date, cacheUnProvider.duration, cacheUnProvider.timeUnit)) {
                            Gson().fromJson<ResponseBody>(it.bodyRequest, object : TypeToken<ResponseBody>(){}.type) as ResponseBody
                        }else{
                            null
                        }
                    }

                    // A null cache means a source call. A value is logged in DEBUG_MODE and
                    // returned.
                    if(cache == null) {
                        apiCache.getFromSource(call, cacheKey, true, 500L)
                    }else{
                        if(DEBUG_MODE)
                            LogSdk.i("RETURN FROM CACHE: Key: $cacheKey")

                        cache
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource true: source only.
                    if(cacheUnProvider.fromSource)
                        apiCache.getFromSource(call, cacheKey, true, 500L)
                    else {
                        // fromSource false: read the stored body first.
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
                    // LifecycleCache: a stored body is used silently at any age.
                    apiCache.sessionLogued?.run {
                        apiCache.getCacheFromSessionIdAndId(id, cacheKey)
                    }?.let {
                        return@let Gson().fromJson<ResponseBody>(it.bodyRequest, object : TypeToken<ResponseBody>(){}.type) as ResponseBody
                    } ?: apiCache.getFromSource(call, cacheKey, true, 500L)
                }
            }
        }.asNonNull()

    /**
     * The key is a constant, so neither context nor postCreate changes it.
     */
    suspend fun publishPost(
        context: Context,
        postCreate: PostCreate
    ): ApiResponse<PostResponse> {

        // Declared before the wrapper and captured by the lambdas inside. Every publish uses
        // "/post/multiplesPlaces".
        var key = "/post/multiplesPlaces"

        // asNonNull turns the wrapped nullable post into ApiResponse<PostResponse>.
        return safeApiCallSuspend {


            // run makes the session cache the receiver for getFromSource and the lookups in every
            // branch.
            getCacheSuspend().run {
                // Invoking PublishPostCoroutine sends postCreate with the given Context.
                val source: suspend () -> PostResponse = {
                    PublishPostCoroutine(context, postCreate)()
                }
                // Publishing always goes through the data source resolver
                val policy: CachePolicy = CachePolicy.ProviderResolver

                // The when is the value of run, and so of the whole block.
                when (policy) {

                    is CachePolicy.ProviderResolver -> {

                        // Active branch under the fixed policy: an authenticated call with 500L as
                        // delayTime.
                        getFromSource(source, key, true, 500L)
                    }
                    is CachePolicy.ProviderResolverNoCache -> {


                        // Trailing false fills cacheUse.
                        getFromSource(source, key, true, 500L, false)
                    }
                    is CachePolicy.TimeCache -> {

                        // The inner let yields null for a stale entry. The outer let runs only for
                        // a parsed post and logs it.
                        sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->

                                if (
                                    isValidCache(
                                        Date(cache.dateCreated),
                                        policy.duration,
                                        policy.timeUnit
                                    )

                                ) {

                                    // TypeToken for the PostResponse that Gson builds from
                                    // bodyRequest.
                                    val type: Type = object : TypeToken<PostResponse>() {}.type
                                    Gson().fromJson<Any>(cache.bodyRequest, type) as PostResponse
                                } else null
                            }
                        }?.let { response ->
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $key")
                            }
                            response
                        } ?: getFromSource(source, key, true, 500L)
                    }
                    is CachePolicy.EvictProvider -> {

                        // fromSource true: skip the stored copy.
                        if (policy.fromSource) {

                            getFromSource(source, key, true, 500L)

                        } else {
                            //Primeiro tenta buscar do cache
                            sessionLogued?.let { session ->


                                getCacheFromSessionIdAndId(session.id, key)?.let { cache ->

                                    val type: Type = object : TypeToken<PostResponse>() {}.type
                                    // Parses the stored post with no age check. A miss falls to
                                    // the elvis.
                                    Gson().fromJson<Any>(cache.bodyRequest, type) as PostResponse
                                }
                            }?.let { response ->
                                if (DEBUG_MODE) {
                                    LogSdk.i("RETURN FROM CACHE: Key: $key")
                                }
                                response
                            } ?: getFromSource(source, key, true, 500L)


                        }

                    }
                    is CachePolicy.LifecycleCache -> {
                        // LifecycleCache: any stored post, or the source through the elvis.
                        sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->

                                val type: Type = object : TypeToken<PostResponse>() {}.type
                                // The closing brace on this line ends the inner let, whose value
                                // is the parsed post.
                                Gson().fromJson<Any>(cache.bodyRequest, type) as PostResponse}
                        } ?: getFromSource(source, key, true, 500L)
                    }
                }
            }
        }.asNonNull()


    }

    /**
     * Only postId shapes the key. content and expand reach the request alone.
     */
    suspend fun publishComment(
        context: Context,
        postId: Long,
        content: String,
        expand: List<String>
    ): ApiResponse<Comment> {
        // Concatenated with no leading slash: postId 42 gives "42/publishComment".
        var key = postId.toString() + "/publishComment"

        return safeApiCallSuspend {


            getCacheSuspend().run {
                // Invoking PublishCommentCoroutine sends the comment text with the expand list.
                val source: suspend () -> Comment = {
                    PublishCommentCoroutine(context, postId, content, expand)()
                }
                // Publishing always goes through the data source resolver
                val policy: CachePolicy = CachePolicy.ProviderResolver

                when (policy) {

                    is CachePolicy.ProviderResolver -> {

                        getFromSource(source, key, true, 500L)
                    }
                    is CachePolicy.ProviderResolverNoCache -> {


                        getFromSource(source, key, true, 500L, false)
                    }
                    is CachePolicy.TimeCache -> {

                        // Nested lets: the age check yields null for a stale entry. The outer let
                        // logs and returns a parsed comment.
                        sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->

                                if (
                                    isValidCache(
                                        Date(cache.dateCreated),
                                        policy.duration,
                                        policy.timeUnit
                                    )

                                ) {

                                    // TypeToken for Comment, the type Gson builds from the stored
                                    // text.
                                    val type: Type = object : TypeToken<Comment>() {}.type
                                    Gson().fromJson<Any>(cache.bodyRequest, type) as Comment
                                } else null
                            }
                        }?.let { comment ->
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $key")
                            }
                            comment
                        } ?: getFromSource(source, key, true, 500L)
                    }
                    is CachePolicy.EvictProvider -> {

                        // fromSource true asks the source. false tries the stored comment first.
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
                                    LogSdk.i("RETURN FROM CACHE: Key: $key")
                                }
                                comment
                            } ?: getFromSource(source, key, true, 500L)


                        }

                    }
                    is CachePolicy.LifecycleCache -> {
                        // LifecycleCache: reuse any stored comment, otherwise ask the source.
                        sessionLogued?.let { session ->
                            getCacheFromSessionIdAndId(session.id, key)?.let { cache ->

                                val type: Type = object : TypeToken<Comment>() {}.type
                                Gson().fromJson<Any>(cache.bodyRequest, type) as Comment}
                        } ?: getFromSource(source, key, true, 500L)
                    }
                }
            }
        }.asNonNull()
    }

    /**
     * Supports the comment with the given [commentId].
     */
    suspend fun supportComment(context: Context, commentId: Long): ApiResponse<ResponseBody> {
        // asNonNull retypes the wrapped nullable body as ApiResponse<ResponseBody>.
        return safeApiCallSuspend {
            // Local handle on the lazy session cache.
            val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
            // Invoking SupportCommentCall performs the request with the passed Context.
            val source: suspend () -> ResponseBody = { SupportCommentCall(context, commentId)() }
            // For commentId 5 the key is "/comment/5/support".
            val keyCache = "/comment/$commentId/support"
            // The policy is declared in the when subject. The branch order differs from the other
            // methods, but each is-check matches only its own policy type.
            when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                is CachePolicy.TimeCache -> {
                    // Null when there is no session or no entry, or when the entry fails the age
                    // check.
                    val fromCache = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keyCache)
                    }?.let { cache ->
                        if (isValidCache(
                                Date(cache.dateCreated),
                                cachePolicy.duration,
                                cachePolicy.timeUnit
                            )
                        ) {
                            Gson().fromJson<Any>(cache.bodyRequest, object : TypeToken<ResponseBody>() {}.type) as ResponseBody
                        } else {
                            null
                        }
                    }
                    // A fresh body is logged in DEBUG_MODE and returned. Otherwise the source is
                    // asked.
                    if (fromCache != null) {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                        }
                        fromCache
                    } else {
                        cacheSuspend.getFromSource(source, key = keyCache, isAuthenticated = true, delayTime = 500L)
                    }
                }
                is CachePolicy.ProviderResolver -> {
                    cacheSuspend.getFromSource(source, key = keyCache, isAuthenticated = true, delayTime = 500L)
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    // Named arguments here show the parameter names the positional calls elsewhere
                    // fill: source, key, isAuthenticated, delayTime and cacheUse.
                    cacheSuspend.getFromSource(source, key = keyCache, isAuthenticated = true, delayTime = 500L, cacheUse = false)
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: the stored body is used at any age.
                    val fromCache = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keyCache)
                    }?.let { cache ->
                        Gson().fromJson<Any>(cache.bodyRequest, object : TypeToken<ResponseBody>() {}.type) as ResponseBody
                    }
                    fromCache ?: cacheSuspend.getFromSource(source, key = keyCache, isAuthenticated = true, delayTime = 500L)
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource true: source only.
                    if (cachePolicy.fromSource) {
                        cacheSuspend.getFromSource(source, key = keyCache, isAuthenticated = true, delayTime = 500L)
                    } else {
                        // fromSource false: stored body first, with no age check.
                        val fromCache = cacheSuspend.getSessionLogued()?.let { session ->
                            cacheSuspend.getCacheFromSessionIdAndId(session.id, keyCache)
                        }?.let { cache ->
                            Gson().fromJson<Any>(cache.bodyRequest, object : TypeToken<ResponseBody>() {}.type) as ResponseBody
                        }
                        if (fromCache != null) {
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                            }
                            fromCache
                        } else {
                            cacheSuspend.getFromSource(source, key = keyCache, isAuthenticated = true, delayTime = 500L)
                        }
                    }
                }
            }
        }.asNonNull()
    }

    /**
     * Removes the support from the comment with the given [commentId].
     */
    suspend fun deleteSupportComment(context: Context, commentId: Long): ApiResponse<ResponseBody> {
        // Same layout as supportComment, for the removal request.
        return safeApiCallSuspend {
            val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
            // An extension on the passed Context performs the removal.
            val source: suspend () -> ResponseBody = { context.deleteSupportCommentAction(commentId) }
            // For commentId 5 the key is "/comment/5/deleteSupport".
            val keyCache = "/comment/$commentId/deleteSupport"
            // The policy is declared in the when subject and fixed to ProviderResolver.
            when (val cachePolicy: CachePolicy = CachePolicy.ProviderResolver) {
                is CachePolicy.TimeCache -> {
                    // Yields a parsed body only for a fresh entry of the logged session.
                    val fromCache = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keyCache)
                    }?.let { cache ->
                        if (isValidCache(
                                Date(cache.dateCreated),
                                cachePolicy.duration,
                                cachePolicy.timeUnit
                            )
                        ) {
                            Gson().fromJson<Any>(cache.bodyRequest, object : TypeToken<ResponseBody>() {}.type) as ResponseBody
                        } else {
                            null
                        }
                    }
                    if (fromCache != null) {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                        }
                        fromCache
                    } else {
                        cacheSuspend.getFromSource(source, key = keyCache, isAuthenticated = true, delayTime = 500L)
                    }
                }
                is CachePolicy.ProviderResolver -> {
                    cacheSuspend.getFromSource(source, key = keyCache, isAuthenticated = true, delayTime = 500L)
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    cacheSuspend.getFromSource(source, key = keyCache, isAuthenticated = true, delayTime = 500L, cacheUse = false)
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: a stored body of any age, otherwise the source.
                    val fromCache = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, keyCache)
                    }?.let { cache ->
                        Gson().fromJson<Any>(cache.bodyRequest, object : TypeToken<ResponseBody>() {}.type) as ResponseBody
                    }
                    fromCache ?: cacheSuspend.getFromSource(source, key = keyCache, isAuthenticated = true, delayTime = 500L)
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource decides between a forced request and a cache-first read.
                    if (cachePolicy.fromSource) {
                        cacheSuspend.getFromSource(source, key = keyCache, isAuthenticated = true, delayTime = 500L)
                    } else {
                        val fromCache = cacheSuspend.getSessionLogued()?.let { session ->
                            cacheSuspend.getCacheFromSessionIdAndId(session.id, keyCache)
                        }?.let { cache ->
                            Gson().fromJson<Any>(cache.bodyRequest, object : TypeToken<ResponseBody>() {}.type) as ResponseBody
                        }
                        if (fromCache != null) {
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: $keyCache")
                            }
                            fromCache
                        } else {
                            cacheSuspend.getFromSource(source, key = keyCache, isAuthenticated = true, delayTime = 500L)
                        }
                    }
                }
            }
        }.asNonNull()
    }

    /**
     * Suspending social API calls. Each call resolves its response according to a
     * cache policy, reading a stored entry when the policy allows it and falling
     * back to the remote source otherwise.
     */
    suspend fun deletePost(
        context: Context,
        postId:Long
    ): ApiResponse<okhttp3.ResponseBody> = safeApiCallSuspend {

        // The policy is a local val, so the branches below smart-cast it without the when-subject
        // binding.
        val policy: CachePolicy = CachePolicy.ProviderResolver
        // The when is the block's last expression, and its branch value is what the wrapper
        // receives.
        when (policy) {
            is CachePolicy.ProviderResolver -> {
                // For postId 42 the key is "/post/42/delete". The request runs as an extension on
                // the passed Context.
                getCacheSuspend().getFromSource(
                    { context.deletePostAction(postId) },
                    "/post/$postId/delete",
                    true,
                    500L
                )
            }
            is CachePolicy.ProviderResolverNoCache -> {
                // Same call with false for cacheUse.
                getCacheSuspend().getFromSource(
                    { context.deletePostAction(postId) },
                    "/post/$postId/delete",
                    true,
                    500L,
                    false
                )
            }
            is CachePolicy.TimeCache -> {
                // Local handle on the lazy session cache.
                val cache = getCacheSuspend()
                val key = "/post/$postId/delete"
                // Only the session id is kept. A null id skips the lookup.
                val sessionId = cache.sessionLogued?.id
                // Despite its name this holds the stored entry, or null.
                val bodyRequest =  sessionId?.let {
                    cache.getCacheFromSessionIdAndId(it, key)
                }

                // Parsed only when the entry's dateCreated passes the age check.
                val result = bodyRequest?.let {
                    val dateCreated = Date(it.dateCreated)
                    val isValidCache = dateCreated.isValidCache(
                        policy.duration,
                        policy.timeUnit
                    )
                    // A stale entry yields null here.
                    if (isValidCache) {
                        val cacheType: Type = object : TypeToken<ResponseBody>() {}.type
                        // Gson reads the stored text as a ResponseBody, and the cast checks the
                        // class.
                        Gson().fromJson<Any?>(it.bodyRequest, cacheType) as ResponseBody
                    } else null
                }

                (result
                        ?: cache.getFromSource(
                            { context.deletePostAction(postId) },
                            key,
                            true,
                            500L
                        )).also {
                    // The also runs for both outcomes, so the log is gated on result: only a cache
                    // hit is logged, and a source result never is.
                    if (result != null && DEBUG_MODE) {
                        LogSdk.i("RETURN FROM CACHE: Key: $key")
                    }
                }
            }
            is CachePolicy.EvictProvider -> {
                // fromSource true: source only.
                if (policy.fromSource)
                    getCacheSuspend().getFromSource(
                        { context.deletePostAction(postId) },
                        "/post/$postId/delete",
                        true,
                        500L
                    )
                else {
                    // fromSource false: read the stored body first.
                    val cache = getCacheSuspend()
                    val key = "/post/$postId/delete"
                    val sessionLogued = cache.sessionLogued?.id
                    val bodyRequest = sessionLogued?.let {
                        cache.getCacheFromSessionIdAndId(it, key)
                    }

                    // Parsed with no age check.
                    val result = bodyRequest?.let {
                        val cacheType: Type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson<Any?>(it.bodyRequest, cacheType) as ResponseBody
                    }

                    (result
                            ?: cache.getFromSource(
                                { context.deletePostAction(postId) },
                                key,
                                true,
                                500L
                            )).also {
                        if (result != null && DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $key")
                        }
                    }
                }
            }
            is CachePolicy.LifecycleCache -> {
                // LifecycleCache: any stored body is used.
                val cache = getCacheSuspend()
                val key = "/post/$postId/delete"
                val sessionLogued = cache.sessionLogued?.id
                val bodyRequest = sessionLogued?.let {
                    cache.getCacheFromSessionIdAndId(it, key)
                }

                // Unlike the other branches, a hit here is not logged.
                val result = bodyRequest?.let {
                    val cacheType: Type = object : TypeToken<ResponseBody>() {}.type
                    Gson().fromJson<Any?>(it.bodyRequest, cacheType) as ResponseBody
                }

                (result
                        ?: cache.getFromSource(
                            { context.deletePostAction(postId) },
                            key,
                            true,
                            500L
                        ))
            }
        }

    }.asNonNull()

    suspend fun denounceComment(
        context: Context,
        commentId:Long,
        text:String
    ): ApiResponse<okhttp3.ResponseBody> = safeApiCallSuspend {

        // The policy is a local val fixed to ProviderResolver. text reaches the request only, not
        // the key.
        val policy: CachePolicy = CachePolicy.ProviderResolver
        // The when's branch value becomes the wrapped result.
        when (policy) {
            is CachePolicy.ProviderResolver -> {
                // For commentId 5 the key is "/comment/5/denounce".
                getCacheSuspend().getFromSource(
                    { SocialApiCoroutineExecutionDenounceCommentLambda(context, commentId, text)() },
                    "/comment/$commentId/denounce",
                    true,
                    500L
                )
            }
            is CachePolicy.ProviderResolverNoCache -> {
                getCacheSuspend().getFromSource(
                    { SocialApiCoroutineExecutionDenounceCommentLambda(context, commentId, text)() },
                    "/comment/$commentId/denounce",
                    true,
                    500L,
                    false
                )
            }
            is CachePolicy.TimeCache -> {
                // Local handle on the lazy session cache.
                val cache = getCacheSuspend()
                // The same key as the resolver branches, built again here.
                val key = "/comment/$commentId/denounce"
                val sessionId = cache.sessionLogued?.id
                val bodyRequest =  sessionId?.let {
                    cache.getCacheFromSessionIdAndId(it, key)
                }

                // Null unless a stored entry passes the age check.
                val result = bodyRequest?.let {
                    val dateCreated = Date(it.dateCreated)
                    val isValidCache = dateCreated.isValidCache(
                        policy.duration,
                        policy.timeUnit
                    )
                    if (isValidCache) {
                        val cacheType: Type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson<Any?>(it.bodyRequest, cacheType) as ResponseBody
                    } else null
                }

                (result
                        ?: cache.getFromSource(
                            { SocialApiCoroutineExecutionDenounceCommentLambda(context, commentId, text)() },
                            key,
                            true,
                            500L
                        )).also {
                    // Logs only when the value came from the cache, not from the source.
                    if (result != null && DEBUG_MODE) {
                        LogSdk.i("RETURN FROM CACHE: Key: $key")
                    }
                }
            }
            is CachePolicy.EvictProvider -> {
                // fromSource true: skip the stored entry.
                if (policy.fromSource)
                    getCacheSuspend().getFromSource(
                        { SocialApiCoroutineExecutionDenounceCommentLambda(context, commentId, text)() },
                        "/comment/$commentId/denounce",
                        true,
                        500L
                    )
                else {
                    // fromSource false: stored body first, with no age limit.
                    val cache = getCacheSuspend()
                    val key = "/comment/$commentId/denounce"
                    val sessionLogued = cache.sessionLogued?.id
                    val bodyRequest = sessionLogued?.let {
                        cache.getCacheFromSessionIdAndId(it, key)
                    }

                    val result = bodyRequest?.let {
                        val cacheType: Type = object : TypeToken<ResponseBody>() {}.type
                        Gson().fromJson<Any?>(it.bodyRequest, cacheType) as ResponseBody
                    }

                    (result
                            ?: cache.getFromSource(
                                { SocialApiCoroutineExecutionDenounceCommentLambda(context, commentId, text)() },
                                key,
                                true,
                                500L
                            )).also {
                        if (result != null && DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $key")
                        }
                    }
                }
            }
            is CachePolicy.LifecycleCache -> {
                // LifecycleCache: a stored body of any age, returned without a log.
                val cache = getCacheSuspend()
                val key = "/comment/$commentId/denounce"
                val sessionLogued = cache.sessionLogued?.id
                val bodyRequest = sessionLogued?.let {
                    cache.getCacheFromSessionIdAndId(it, key)
                }

                val result = bodyRequest?.let {
                    val cacheType: Type = object : TypeToken<ResponseBody>() {}.type
                    Gson().fromJson<Any?>(it.bodyRequest, cacheType) as ResponseBody
                }

                (result
                        ?: cache.getFromSource(
                            { SocialApiCoroutineExecutionDenounceCommentLambda(context, commentId, text)() },
                            key,
                            true,
                            500L
                        ))
            }
        }

    }.asNonNull()

    /**
     * Deletes a comment of a post, resolved from the source like getDocumentUrl.
     */
    suspend fun deleteComment(context: Context, postId: Long, commentId: Long): ApiResponse<ResponseBody> =
        safeApiCallSuspend {
            // Goes through asyncCache with ResponseBody as its reified type and ProviderResolver.
            // For post 42 and comment 5 the key is "/timeline/post/42/comment/5/delete".
            cacheSuspend.asyncCache(
                { context.deleteCommentAction(postId, commentId) },
                "/timeline/post/$postId/comment/$commentId/delete",
                CachePolicy.ProviderResolver
            )
        }.asNonNull()

    /**
     * Reports a post with the given text, resolved from the source like getDocumentUrl.
     */
    suspend fun denouncePost(context: Context, postId: Long, text: String): ApiResponse<ResponseBody> =
        safeApiCallSuspend {
            // The lambda object is passed directly as requestAsync, so it must be a suspend () ->
            // ResponseBody. For postId 42 the key is "/post/42/denounce", and text does not enter
            // it.
            cacheSuspend.asyncCache(
                SocialApiCoroutineExecutionDenouncePostLambda(context, postId, text),
                "/post/$postId/denounce",
                CachePolicy.ProviderResolver
            )
        }.asNonNull()

    /**
     * postContent reaches the request only. The key holds the post id.
     */
    suspend fun editPost(context: Context, postId: Long, postContent: String): ApiResponse<PostResponse> {
        // The lambda is passed in parentheses, which is equivalent to the trailing-lambda form
        // used elsewhere.
        return safeApiCallSuspend({
            val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
            // The lambda object is passed to getFromSource as the source without wrapping.
            val source = SocialApiCoroutineExecutionEditPostLambda(context, postId, postContent)
            // Concatenated: postId 42 gives "/editPost/42".
            val key = "/editPost/" + postId
            // Fixed to ProviderResolver, so the first branch runs.
            val policy: CachePolicy = CachePolicy.ProviderResolver
            // Answers from the cached copy when the policy allows it, otherwise asks the source
            when (policy) {
                is CachePolicy.ProviderResolver -> cacheSuspend.getFromSource(source, key, true, 500L)
                is CachePolicy.ProviderResolverNoCache -> cacheSuspend.getFromSource(source, key, true, 500L, false)
                is CachePolicy.TimeCache -> {
                    // Null when there is no session or no entry, or when the entry fails the age
                    // check.
                    val cached: PostResponse? = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                            if (isValidCache(Date(cache.dateCreated), policy.duration, policy.timeUnit)) {
                                Gson().fromJson<PostResponse>(cache.bodyRequest,
                                    object : TypeToken<PostResponse>() {}.type) as PostResponse
                            } else {
                                null
                            }
                        }
                    }
                    // A fresh post is logged in DEBUG_MODE and returned. Otherwise the source is
                    // asked.
                    if (cached != null) {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: " + key)
                        }
                        cached
                    } else {
                        cacheSuspend.getFromSource(source, key, true, 500L)
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource true asks the source. false tries the stored post first.
                    if (policy.fromSource) {
                        cacheSuspend.getFromSource(source, key, true, 500L)
                    } else {
                        // Parses the stored post without an age check.
                        val cached: PostResponse? = cacheSuspend.getSessionLogued()?.let { session ->
                            cacheSuspend.getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                                Gson().fromJson<PostResponse>(cache.bodyRequest,
                                    object : TypeToken<PostResponse>() {}.type) as PostResponse
                            }
                        }
                        if (cached != null) {
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: " + key)
                            }
                            cached
                        } else {
                            cacheSuspend.getFromSource(source, key, true, 500L)
                        }
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: any stored post is reused.
                    val cached: PostResponse? = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                            Gson().fromJson<PostResponse>(cache.bodyRequest,
                                object : TypeToken<PostResponse>() {}.type) as PostResponse
                        }
                    }
                    // A hit is returned silently. A miss calls the source.
                    cached ?: cacheSuspend.getFromSource(source, key, true, 500L)
                }
            }
        }).asNonNull()
    }

    /**
     * page and pageSize reach the request only. The key holds the search pattern.
     */
    suspend fun searchSocials(context: Context, pattern: String, page: Int?, pageSize: Int?): ApiResponse<PaginationModel<Mention>> {
        // The lambda is passed in parentheses, the same as a trailing lambda.
        return safeApiCallSuspend({
            val cacheSuspend: CoroutinesCacheSuspend = getCacheSuspend()
            // Invoking SearchSocialsCall runs the search with the passed Context.
            val source: suspend () -> PaginationModel<Mention> = { SearchSocialsCall(context, pattern, page, pageSize)() }
            // No leading slash: pattern ab gives "searchSocials/ab".
            val key = "searchSocials/" + pattern
            val policy: CachePolicy = CachePolicy.ProviderResolver
            // Answers from the cached copy when the policy allows it, otherwise asks the source
            when (policy) {
                is CachePolicy.ProviderResolver -> cacheSuspend.getFromSource(source, key, true, 500L)
                is CachePolicy.ProviderResolverNoCache -> cacheSuspend.getFromSource(source, key, true, 500L, false)
                is CachePolicy.TimeCache -> {
                    // A parsed page of mentions only for a fresh entry of the logged session.
                    val cached: PaginationModel<Mention>? = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                            if (isValidCache(Date(cache.dateCreated), policy.duration, policy.timeUnit)) {
                                Gson().fromJson<PaginationModel<Mention>>(cache.bodyRequest,
                                    object : TypeToken<PaginationModel<Mention>>() {}.type) as PaginationModel<Mention>
                            } else {
                                null
                            }
                        }
                    }
                    if (cached != null) {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: " + key)
                        }
                        cached
                    } else {
                        cacheSuspend.getFromSource(source, key, true, 500L)
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource decides between a forced search and a cache-first read.
                    if (policy.fromSource) {
                        cacheSuspend.getFromSource(source, key, true, 500L)
                    } else {
                        // Stored page of any age, or null.
                        val cached: PaginationModel<Mention>? = cacheSuspend.getSessionLogued()?.let { session ->
                            cacheSuspend.getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                                Gson().fromJson<PaginationModel<Mention>>(cache.bodyRequest,
                                    object : TypeToken<PaginationModel<Mention>>() {}.type) as PaginationModel<Mention>
                            }
                        }
                        if (cached != null) {
                            if (DEBUG_MODE) {
                                LogSdk.i("RETURN FROM CACHE: Key: " + key)
                            }
                            cached
                        } else {
                            cacheSuspend.getFromSource(source, key, true, 500L)
                        }
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: stored page at any age, otherwise the source.
                    val cached: PaginationModel<Mention>? = cacheSuspend.getSessionLogued()?.let { session ->
                        cacheSuspend.getCacheFromSessionIdAndId(session.id, key)?.let { cache ->
                            Gson().fromJson<PaginationModel<Mention>>(cache.bodyRequest,
                                object : TypeToken<PaginationModel<Mention>>() {}.type) as PaginationModel<Mention>
                        }
                    }
                    cached ?: cacheSuspend.getFromSource(source, key, true, 500L)
                }
            }
        }).asNonNull()
    }

    /**
     * favoriteAlias reaches the request only. The key holds alias alone.
     */
    suspend fun favoriteUser(alias:String, favoriteAlias:String): ApiResponse<ResponseBody> {
        // asNonNull retypes the wrapped nullable body as ApiResponse<ResponseBody>.
        return safeApiCallSuspend {
            // Local handle on the lazy session cache.
            val api = getCacheSuspend()
            // For alias u1 the key is "/favorite/user/u1".
            val key = "/favorite/user/$alias"
            // A local val fixed to ProviderResolver. The explicit casts in the branches below
            // restate types that the is-checks already give.
            val policy: CachePolicy = CachePolicy.ProviderResolver
            when (policy) {
                is CachePolicy.TimeCache -> {
                    // Filled only by a fresh stored body.
                    var listReturn: ResponseBody? = null
                    // A null session skips the lookup, and listReturn stays null.
                    api.sessionLogued?.let { sessionLogued ->
                        api.getCacheFromSessionIdAndId(sessionLogued.id, key)?.let { cache ->
                            if (Date(cache.dateCreated).isValidCache(
                                    (policy as CachePolicy.TimeCache).duration,
                                    (policy as CachePolicy.TimeCache).timeUnit
                                )
                            ) {
                                // A new Gson instance is made for this parse.
                                var gson = Gson()
                                var type = object : TypeToken<ResponseBody>() {}.type
                                listReturn = gson.fromJson<Any>(cache.bodyRequest, type) as ResponseBody
                            }
                        }
                    }
                    // A value from the cache is logged in DEBUG_MODE and returned. Otherwise the
                    // source is asked.
                    if (listReturn != null) {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $key")
                        }
                        // The null check just above means this !! cannot throw here.
                        listReturn!!
                    } else {
                        // The lambda object is the source itself. The Int literal 500 fits the
                        // Long delayTime parameter because Kotlin gives an integer literal the
                        // expected type.
                        api.getFromSource(
                            source = SocialApiCoroutineExecutionFavoriteUserLambda(this@SocialApiCoroutineExecution, alias, favoriteAlias),
                            key = key,
                            isAuthenticated = true,
                            delayTime = 500
                        )
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource true: source only.
                    if ((policy as CachePolicy.EvictProvider).fromSource) {
                        api.getFromSource(
                            source = SocialApiCoroutineExecutionFavoriteUserLambda(this@SocialApiCoroutineExecution, alias, favoriteAlias),
                            key = key,
                            isAuthenticated = true,
                            delayTime = 500
                        )
                    } else {
                        // fromSource false: stored body of any age first.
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
                                source = SocialApiCoroutineExecutionFavoriteUserLambda(this@SocialApiCoroutineExecution, alias, favoriteAlias),
                                key = key,
                                isAuthenticated = true,
                                delayTime = 500
                            )
                        }
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: any stored body, returned without a log.
                    var listReturn: ResponseBody? = null
                    api.sessionLogued?.let { sessionLogued ->
                        api.getCacheFromSessionIdAndId(sessionLogued.id, key)?.let { cache ->
                            var gson = Gson()
                            var type = object : TypeToken<ResponseBody>() {}.type
                            listReturn = gson.fromJson<Any>(cache.bodyRequest, type) as ResponseBody
                        }
                    }
                    // Only a non-null stored body avoids the request.
                    if (listReturn != null) {
                        listReturn!!
                    } else {
                        api.getFromSource(
                            source = SocialApiCoroutineExecutionFavoriteUserLambda(this@SocialApiCoroutineExecution, alias, favoriteAlias),
                            key = key,
                            isAuthenticated = true,
                            delayTime = 500
                        )
                    }
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    // Trailing false is the cacheUse argument.
                    api.getFromSource(
                        source = SocialApiCoroutineExecutionFavoriteUserLambda(this@SocialApiCoroutineExecution, alias, favoriteAlias),
                        key = key,
                        isAuthenticated = true,
                        delayTime = 500,
                        false
                    )
                }
                is CachePolicy.ProviderResolver -> {
                    // Active branch for the fixed policy.
                    api.getFromSource(
                        source = SocialApiCoroutineExecutionFavoriteUserLambda(this@SocialApiCoroutineExecution, alias, favoriteAlias),
                        key = key,
                        isAuthenticated = true,
                        delayTime = 500
                    )
                }
            }
        }.asNonNull()
    }

    /**
     * Both aliases enter the key, unlike favoriteUser.
     */
    suspend fun removeFavoriteUser(alias:String, favoriteAlias:String): ApiResponse<ResponseBody> {
        return safeApiCallSuspend {
            val api = getCacheSuspend()
            // For u1 and u2 the key is "/removeFavorite/user/u1/u2".
            val key = "/removeFavorite/user/$alias/$favoriteAlias"
            val policy: CachePolicy = CachePolicy.ProviderResolver
            when (policy) {
                is CachePolicy.TimeCache -> {
                    // Filled only by a fresh stored body of the logged session.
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
                    if (listReturn != null) {
                        if (DEBUG_MODE) {
                            LogSdk.i("RETURN FROM CACHE: Key: $key")
                        }
                        listReturn!!
                    } else {
                        // Each source lambda wraps a new RemoveFavoriteUserCall and invokes it.
                        api.getFromSource(
                            source = { RemoveFavoriteUserCall(this@SocialApiCoroutineExecution, alias, favoriteAlias)() },
                            key = key,
                            isAuthenticated = true,
                            delayTime = 500
                        )
                    }
                }
                is CachePolicy.EvictProvider -> {
                    // fromSource true: source only. false: stored body first.
                    if ((policy as CachePolicy.EvictProvider).fromSource) {
                        api.getFromSource(
                            source = { RemoveFavoriteUserCall(this@SocialApiCoroutineExecution, alias, favoriteAlias)() },
                            key = key,
                            isAuthenticated = true,
                            delayTime = 500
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
                                source = { RemoveFavoriteUserCall(this@SocialApiCoroutineExecution, alias, favoriteAlias)() },
                                key = key,
                                isAuthenticated = true,
                                delayTime = 500
                            )
                        }
                    }
                }
                is CachePolicy.LifecycleCache -> {
                    // LifecycleCache: any stored body is reused silently.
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
                            source = { RemoveFavoriteUserCall(this@SocialApiCoroutineExecution, alias, favoriteAlias)() },
                            key = key,
                            isAuthenticated = true,
                            delayTime = 500
                        )
                    }
                }
                is CachePolicy.ProviderResolverNoCache -> {
                    // Same source call with cacheUse false.
                    api.getFromSource(
                        source = { RemoveFavoriteUserCall(this@SocialApiCoroutineExecution, alias, favoriteAlias)() },
                        key = key,
                        isAuthenticated = true,
                        delayTime = 500,
                        false
                    )
                }
                is CachePolicy.ProviderResolver -> {
                    api.getFromSource(
                        source = { RemoveFavoriteUserCall(this@SocialApiCoroutineExecution, alias, favoriteAlias)() },
                        key = key,
                        isAuthenticated = true,
                        delayTime = 500
                    )
                }
            }
        }.asNonNull()
    }

    /**
     * Only alias shapes the key and the request.
     */
    suspend fun favoriteCommunity(alias: String): ApiResponse<ResponseBody> {
        return safeApiCallSuspend {
            // with makes the session cache the receiver, so sessionLogued,
            // getCacheFromSessionIdAndId and getFromSource resolve on it.
            with(cacheSuspend) {
                // For alias c1 the key is "/favorite/community/c1".
                val key = "/favorite/community/$alias"
                // Assigning the lambda object to a suspend () -> ResponseBody works only because
                // its class is a subtype of that function type.
                val provider: suspend () -> ResponseBody = SocialApiCoroutineExecutionFavoriteCommunityLambda(this@SocialApiCoroutineExecution, alias)
                // The policy is fixed, so this call always goes to the provider
                val cachePolicy: CachePolicy = CachePolicy.ProviderResolver
                // Fixed to ProviderResolver, so the first branch runs.
                when (cachePolicy) {
                    is CachePolicy.ProviderResolver -> {
                        getFromSource(provider, key, true, 500L)
                    }
                    is CachePolicy.ProviderResolverNoCache -> {
                        getFromSource(provider, key, true, 500L, false)
                    }
                    is CachePolicy.TimeCache -> {
                        // Null when there is no session or no entry.
                        val cache = sessionLogued?.let {
                            getCacheFromSessionIdAndId(
                                it.id,
                                key
                            )
                        }
                        // The && short-circuits: the age check runs only for a stored entry.
                        if (cache != null &&
                            isValidCache(
                                Date(cache.dateCreated),
                                (cachePolicy as CachePolicy.TimeCache).duration,
                                (cachePolicy as CachePolicy.TimeCache).timeUnit
                            )
                        ) {
                            // Nullable TypeToken for the stored body.
                            val typeReturn: Type =
                                object : TypeToken<ResponseBody?>() {}.type
                            // Parsed into Any, then cast to ResponseBody.
                            val response = Gson().fromJson<Any?>(
                                cache.bodyRequest,
                                typeReturn
                            ) as ResponseBody
                            if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")

                            // Returns from inside with straight out of the wrapper's block.
                            return@safeApiCallSuspend response
                        }else{
                            getFromSource(provider, key, true, 500L)
                        }
                    }
                    is CachePolicy.EvictProvider -> {
                        // fromSource true asks the source. false tries the stored body first.
                        if ((cachePolicy as CachePolicy.EvictProvider).fromSource) {
                            getFromSource(provider, key, true, 500L)
                        } else {
                            val cache = sessionLogued?.let {
                                getCacheFromSessionIdAndId(
                                    it.id,
                                    key
                                )
                            }
                            // A stored body of any age is returned, logged in DEBUG_MODE.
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
                        // LifecycleCache: any stored body is reused.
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
                            // A hit leaves the block without a log line.
                            return@safeApiCallSuspend response
                        }else{
                            getFromSource(provider, key, true, 500L)
                        }
                    }
                }
            }
        }.asNonNull()
    }

    /**
     * Same layout as favoriteCommunity, with RemoveFavoriteCommunityCall as the request.
     */
    suspend fun removeFavoriteCommunity(alias: String): ApiResponse<ResponseBody> {
        return safeApiCallSuspend {
            with(cacheSuspend) {
                // For alias c1 the key is "/removeFavorite/user/c1".
                val key = "/removeFavorite/user/$alias"
                // The lambda invokes a new RemoveFavoriteCommunityCall each time the source is
                // used.
                val provider: suspend () -> ResponseBody = { RemoveFavoriteCommunityCall(this@SocialApiCoroutineExecution, alias)() }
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
                        // Null without a session or a stored entry.
                        val cache = sessionLogued?.let {
                            getCacheFromSessionIdAndId(
                                it.id,
                                key
                            )
                        }
                        // The age check runs only when an entry exists.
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
                        // fromSource true: source only. false: stored body first.
                        if ((cachePolicy as CachePolicy.EvictProvider).fromSource) {
                            getFromSource(provider, key, true, 500L)
                        } else {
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
                                if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")

                                return@safeApiCallSuspend response
                            }else{
                                getFromSource(provider, key, true, 500L)
                            }
                        }
                    }
                    is CachePolicy.LifecycleCache -> {
                        // LifecycleCache: any stored body is reused. Otherwise the source is
                        // asked.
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
        }.asNonNull()
    }

}
