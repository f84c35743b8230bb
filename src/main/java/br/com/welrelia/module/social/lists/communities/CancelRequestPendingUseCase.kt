/*
 * Cancels a pending community request by handing the context, alias and community alias to the
 * social data source and returning its flow of Boolean responses unchanged.
 */
package br.com.welrelia.module.social.lists.communities

import android.content.Context

import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class CancelRequestPendingUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<Boolean>, CancelRequestPendingUseCase.Params>() {

    /**
     * Bundles the three arguments, because the use case takes a single parameter type.
     */
    data class Params(
        val context: Context,
        val alias: String,
        val communityAlias: String
    )

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<Boolean>> {
        return socialRepository.cancelSocialRelationRequest(params.context, params.alias, params.communityAlias)
    }

}
