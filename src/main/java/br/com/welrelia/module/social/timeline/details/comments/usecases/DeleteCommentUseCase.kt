/*
 * Forwards a comment deletion to the social data source, passing the context, post id and comment
 * id from Params in that order, and exposes the reply as an ApiResponse around a raw ResponseBody.
 */
package br.com.welrelia.module.social.timeline.details.comments.usecases

import android.content.Context

import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class DeleteCommentUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<ResponseBody>, DeleteCommentUseCase.Params>() {
    override suspend fun buildUseCaseFlowable(params: Params) = socialRepository.deleteComment(
        params.context,
        params.postId,
        params.commentId
    )

    data class Params(
        val context: Context,
        val postId: Long,
        val commentId: Long
    )
}
