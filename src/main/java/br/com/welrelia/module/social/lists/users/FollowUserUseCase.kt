/*
 * Follows a user by delegating to the social data source, first logging a follow analytics event
 * when the logged-in tenant has a non-empty description.
 */
package br.com.welrelia.module.social.lists.users

import android.content.Context
import br.com.welrelia.fluiglib.core.analytics.AnalyticsController
import br.com.welrelia.module.social.source.SocialDataSource
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

class FollowUserUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<ResponseBody>, FollowUserUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<ResponseBody>> {
        // A null tenant or a null or empty description only skips logging; the follow request is
        // still made.
        val tenant = SdkUserDataUtils.getTenantLoggedLocal(params.context)
        tenant?.description?.let {
            if(it.isNotEmpty())
                AnalyticsController.logUserFollowUnfollow(it, "Follow")
        }
        // Logging runs when the flow is built, before collection, so it happens even if the
        // request later fails.
        return socialRepository.followUser(params.context, params.alias, params.aliasAction)
    }

    data class Params(
        val context: Context,
        val alias: String,
        val aliasAction: String
    )
}
