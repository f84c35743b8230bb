/*
 * Unfollows a user: it records an unfollow analytics event for the logged-in tenant, then returns
 * the data source's unfollow flow unchanged, so callers collect the API response themselves.
 */
package br.com.welrelia.module.social.lists.users

import android.content.Context

import br.com.welrelia.fluiglib.core.analytics.AnalyticsController
import br.com.welrelia.module.social.source.SocialDataSource
import br.com.welrelia.module.social.utils.SdkUserDataUtils

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class UnFollowUserUseCase(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<ResponseBody>, UnFollowUserUseCase.Params>() {
    data class Params(val context: Context, val alias: String, val aliasAction: String)

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<ResponseBody>> {
        val loggedTenantObject = SdkUserDataUtils.getTenantLoggedLocal(params.context)
        /**
         * The event is logged only when a local tenant exists and its description is non-null and
         * non-empty; otherwise the unfollow still goes ahead.
         */
        loggedTenantObject?.description?.let {
            if (it.isNotEmpty()) AnalyticsController.logUserFollowUnfollow(it,
                "Unfollow")
        }
        return socialRepository.unFollowUser(params.context, params.alias, params.aliasAction)
    }
}
