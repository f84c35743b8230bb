/*
 * Wraps one data-source call as a flowable use case: the fields of a Params value are handed to
 * the repository's cancelSocialRelationRequest.
 */
package br.com.welrelia.module.social.lists.users

import android.content.Context

import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

/**
 *
 * Utilizing the uses cases for configuring the params objects to the endpoint returning per parameters
 *
 */
class CancelRequestPendingUserUseCase(private val socialRepository: SocialDataSource)
    : FlowableUseCase<ApiResponse<Boolean>, CancelRequestPendingUserUseCase.Params>() {

    public override suspend fun buildUseCaseFlowable(params : Params): Flow<ApiResponse<Boolean>> {
        // Arguments are named, so the two alias strings cannot be swapped by position; the
        // repository's Flow is returned as is, with no mapping or error handling.
        return socialRepository.cancelSocialRelationRequest(
                context = params.context,
                aliasToAction = params.aliasToAction,
                aliasRelated = params.aliasRelated)
    }

    data class Params(val context: Context,
                      val aliasToAction: String,
                      val aliasRelated: String)
}
