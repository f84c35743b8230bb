/*
 * Declares the callback-style users request as a Retrofit Call, with the same path, Authorization
 * header and repeated expand query as the coroutine definition.
 */
package sdk.welrelia.com.core.api.v1.profile

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO

interface UserApiRetrofitDefinition {

    @GET("/admin/api/v1/users")
    fun getCurrentUser(@Header("Authorization") token: String,
                       @Query("currentUser") currentUser: Boolean,
                       @Query("expand") vararg expand: String): Call<PaginatedItemUsersVO>
}
