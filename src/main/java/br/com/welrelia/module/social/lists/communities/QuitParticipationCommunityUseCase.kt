/*
 * Removes a participant from a community through SocialDataSource.quitParticipationCommunity. When
 * the logged-in tenant has a non-empty description, it first logs an analytics event for the
 * community alias with the Quit label. It returns the repository's flow of Boolean responses.
 */
package br.com.welrelia.module.social.lists.communities

import android.content.Context
import br.com.welrelia.fluiglib.core.analytics.AnalyticsController
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import kotlinx.coroutines.flow.Flow
import sdk.welrelia.com.core.rest.ApiResponse

class QuitParticipationCommunityUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<Boolean>, QuitParticipationCommunityUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<Boolean>> {
        // Logging runs while the flow is being built, so its outcome does not depend on whether
        // the quit request later succeeds. A missing or empty tenant description skips only the
        // log.
        SdkUserDataUtils.getTenantLoggedLocal(params.context)?.description.let {
            if(!it.isNullOrEmpty()) {
                AnalyticsController.logCommunityParticipationQuit(it, params.aliasCommunity, ACTION_QUIT)
            }
        }


        // aliasCommunity selects the community and aliasToQuit names the participant to remove,
        // and both go unchanged to the data source.
        return socialRepository.quitParticipationCommunity(
            context = params.context,
            aliasCommunity = params.aliasCommunity,
            aliasToQuit = params.aliasToQuit
        )
    }

    data class Params(
        val context: Context, val aliasCommunity: String,
        val aliasToQuit: String
    )

    companion object {
        /**
         * The action label recorded with the analytics event.
         */
        const val ACTION_QUIT = "Quit"

    }
}
