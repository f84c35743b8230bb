/*
 * Fetches the current user's paginated profile through one of two cache wrappers, both keyed
 * "user" and run inside the base class's safe-call helpers, which wrap the outcome in an
 * ApiResponse.
 */
package sdk.welrelia.com.core.api.v1.profile

import android.content.Context
import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.api.v1.rest.BaseCoroutineCall
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.CoroutinesCache
import sdk.welrelia.com.core.cache.CoroutinesCacheSuspend
import sdk.welrelia.com.core.rest.ApiResponse

class UserApiCoroutineExecution(val context: Context) :
    BaseCoroutineCall() {

    /**
     * Both caches are created lazily from the held Context on first use, so constructing this
     * class builds neither.
     */
    private val coroutinesCache by lazy { CoroutinesCache(context) }
    private val coroutinesCacheSuspend by lazy { CoroutinesCacheSuspend(context) }


    /**
     * Each time the source lambda runs, it builds a new mapper.
     */
    suspend fun getCurrentUser(): ApiResponse<PaginatedItemUsersVO> = safeApiCall {
        coroutinesCache.asyncCache(
            source = { UserApiCoroutineMapper().getCurrentUserAsync(context) },
            key = "user",
            cachePolicy = CachePolicy.ProviderResolver,
            isAuthenticated = true,
            delayTime = 5000L
        )
    }


    /**
     * Unlike getCurrentUser, the payload here may be null.
     */
    suspend fun getCurrentUserSuspend(): ApiResponse<PaginatedItemUsersVO?> = safeApiCallSuspend {
        coroutinesCacheSuspend.asyncCache(
            source = { UserApiCoroutineMapper().getCurrentUserAsyncSuspend(context) },
            key = "user",
            cachePolicy = CachePolicy.LifecycleCache,
            isAuthenticated = true,
            delayTime = 5000L
        )
    }


}
