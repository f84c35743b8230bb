/*
 * Declares the coroutine forms of the users request. The token goes in the Authorization header,
 * and each expand entry becomes its own expand query parameter.
 */
package sdk.welrelia.com.core.api.v1.profile

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO

interface UserApiCoroutinesDefinition {
    @GET("/admin/api/v1/users")
    fun getCurrentUserAsync(@Header("Authorization") token: String,
                            @Query("currentUser") currentUser: Boolean,
                            @Query("expand") vararg expand: String): Deferred<PaginatedItemUsersVO>


    /**
     * Returns the body directly instead of a Deferred, so it can only be called from a coroutine
     * or another suspending function.
     */
    @GET("/admin/api/v1/users")
    suspend fun getCurrentUserAsyncSuspend(@Header("Authorization") token: String,
                            @Query("currentUser") currentUser: Boolean,
                            @Query("expand") vararg expand: String): PaginatedItemUsersVO
}
