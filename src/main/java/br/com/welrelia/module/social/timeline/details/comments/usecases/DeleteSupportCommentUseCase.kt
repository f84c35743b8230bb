/*
 * Removes a support from a comment through the social data source; only the context and comment id
 * are passed, so no post id is needed, and the reply is an ApiResponse around a raw ResponseBody.
 */
package br.com.welrelia.module.social.timeline.details.comments.usecases

import android.content.Context

import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class DeleteSupportCommentUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<ResponseBody>, DeleteSupportCommentUseCase.Params>() {
    override suspend fun buildUseCaseFlowable(params: Params) = socialRepository.deleteSupportComment(
        params.context,
        params.commentId
    )

    data class Params(
        val context: Context,
        val commentId: Long
    )
}
