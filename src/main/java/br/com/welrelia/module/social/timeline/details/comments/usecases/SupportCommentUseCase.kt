/*
 * Adds a support to a comment through the social data source, forwarding only the context and
 * comment id from Params; the reply is an ApiResponse around a raw ResponseBody, mirroring
 * DeleteSupportCommentUseCase.
 */
package br.com.welrelia.module.social.timeline.details.comments.usecases

import android.content.Context

import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class SupportCommentUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<ResponseBody>, SupportCommentUseCase.Params>() {
    override suspend fun buildUseCaseFlowable(params: Params) = socialRepository.supportComment(
        params.context,
        params.commentId
    )

    data class Params(
        val context: Context,
        val commentId: Long
    )
}
