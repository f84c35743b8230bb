/*
 * Sends a denounce of a comment to the social data source, passing the context, the comment id and
 * the free text from Params in that order; the reply is typed as an ApiResponse around a raw
 * ResponseBody.
 */
package br.com.welrelia.module.social.timeline.details.comments.usecases

import android.content.Context

import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class DenounceCommentUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<ResponseBody>, DenounceCommentUseCase.Params>() {
    override suspend fun buildUseCaseFlowable(params: Params) = socialRepository.denounceComment(
        params.context,
        params.commentId,
        params.text
    )

    data class Params(
        val context: Context,
        val commentId: Long,
        val text: String
    )
}
