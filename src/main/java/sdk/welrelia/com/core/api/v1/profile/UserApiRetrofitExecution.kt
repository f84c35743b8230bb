/*
 * Requests the current user through Retrofit callbacks, first wrapping the arguments in a
 * GetCurrentUserClass. When verifyTokenExpired returns true, that object and the callback go to
 * BaseRetrofitCall.includeJwtIntoCall. Otherwise the call is built at once with the current
 * authorization header and enqueued.
 */
package sdk.welrelia.com.core.api.v1.profile

import android.content.Context

import retrofit2.Call
import retrofit2.Callback

import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.api.v1.rest.BaseRetrofitCall
import sdk.welrelia.com.core.rest.RetrofitFactory
import sdk.welrelia.com.core.utils.getHeaderAuthorization
import sdk.welrelia.com.core.utils.getUrlServer
import sdk.welrelia.com.core.utils.verifyTokenExpired

class UserApiRetrofitExecution(val context: Context) {
    /**
     * Because callBack follows a vararg, callers must pass it by name.
     */
    fun getCurrentUser(
            currentUser: Boolean = true,
            vararg expand: String = arrayOf("serverInfoDTO", "tenantInfoDTO"),
            callBack: Callback<PaginatedItemUsersVO>) {
        val call = GetCurrentUserClass(context, currentUser, *expand)
        if (verifyTokenExpired(context)) {
            BaseRetrofitCall.includeJwtIntoCall(context, call, callBack)
        } else {
            val jCall = call.getCall(getHeaderAuthorization(context))
            jCall.enqueue(callBack)
        }
    }

    private class GetCurrentUserClass(
            val context: Context, private val currentUser: Boolean, vararg expand: String) : BaseRetrofitCall<PaginatedItemUsersVO> {
        /**
         * The vararg constructor parameter is not a property, so it is kept here for getCall to
         * use later.
         */
        private val expand:Array<out String>
        init {
            this.expand = expand
        }

        override fun getCall(authorization: String): Call<PaginatedItemUsersVO> {
            // A new Retrofit client is built on every getCall, using whatever getUrlServer returns
            // at that moment.
            val retrofitBuilder = RetrofitFactory.getRetrofitFactory()
                    .baseUrl(getUrlServer(context))
            val service = retrofitBuilder.build().create(UserApiRetrofitDefinition::class.java)
            return service.getCurrentUser(authorization, currentUser, *expand)

        }


    }
}
