/*
 * Fetches the current user page from the users endpoint through UserApiCoroutinesDefinition, in a
 * Deferred form and in a suspending form. Both methods build a new Retrofit client on every call
 * from the COROUTINE factory. They point it at the URL returned by getUrlServer and send the
 * header from getHeaderAuthorization, passing currentUser and expand through unchanged.
 */
package sdk.welrelia.com.core.api.v1.profile

import android.content.Context

import kotlinx.coroutines.Deferred

import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.rest.RetrofitFactory.Companion as RetrofitFactory // ApiType is nested in the companion
import sdk.welrelia.com.core.utils.getHeaderAuthorization
import sdk.welrelia.com.core.utils.getUrlServer

class UserApiCoroutineMapper {
    /**
     * With no expand values, both defaults are sent, e.g.
     * currentUser=true&expand=serverInfoDTO&expand=tenantInfoDTO; passing any value replaces both
     * defaults.
     */
    fun getCurrentUserAsync(context: Context,
                            currentUser: Boolean = true,
                            vararg expand: String = arrayOf("serverInfoDTO", "tenantInfoDTO")): Deferred<PaginatedItemUsersVO> {

        val retrofitBuilder = RetrofitFactory
                .getRetrofitFactory(RetrofitFactory.ApiType.COROUTINE)
                .baseUrl(getUrlServer(context))

        val authorization = getHeaderAuthorization(context)
        val service = retrofitBuilder.build().create(UserApiCoroutinesDefinition::class.java)
        return service.getCurrentUserAsync(authorization, currentUser, *expand)
    }

    suspend fun getCurrentUserAsyncSuspend(context: Context,
                            currentUser: Boolean = true,
                                           vararg expand: String = arrayOf("serverInfoDTO", "tenantInfoDTO")): PaginatedItemUsersVO {

        val retrofitBuilder = RetrofitFactory
                .getRetrofitFactory(RetrofitFactory.ApiType.COROUTINE)
                .baseUrl(getUrlServer(context))

        val authorization = getHeaderAuthorization(context)
        val service = retrofitBuilder.build().create(UserApiCoroutinesDefinition::class.java)
        return service.getCurrentUserAsyncSuspend(authorization, currentUser, *expand)
    }
}
