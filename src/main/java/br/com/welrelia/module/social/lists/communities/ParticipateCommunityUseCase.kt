/*
 * Joins a community through SocialDataSource.participateCommunity, passing the context, community
 * alias and action alias. When the logged-in tenant has a description, it first records an
 * analytics event with the Participate label. The repository flow is then returned.
 */
package br.com.welrelia.module.social.lists.communities

import android.content.Context
import br.com.welrelia.fluiglib.core.analytics.AnalyticsController
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import kotlinx.coroutines.flow.Flow
import sdk.welrelia.com.core.rest.ApiResponse

class ParticipateCommunityUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<Boolean>, ParticipateCommunityUseCase.Params>() {
    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<Boolean>> {
        // The event is logged only when a tenant is found and its description is neither null nor
        // empty. The request is made either way.
        SdkUserDataUtils.getTenantLoggedLocal(params.context)?.description.let {
            if(!it.isNullOrEmpty()) {
                AnalyticsController.logCommunityParticipationQuit(it, params.alias, ACTION_PARTICIPATE)
            }
        }

        return socialRepository.participateCommunity(params.context, params.alias, params.aliasAction)
    }

    data class Params(val context: Context, val alias: String, val aliasAction: String)

    companion object {
        /**
         * The action label sent with the analytics event.
         */
        const val ACTION_PARTICIPATE = "Participate"
    }
}
