/*
 * Publishes a new comment on a post through the social data source and gets back an ApiResponse
 * holding a Comment.
 */
package br.com.welrelia.module.social.timeline.details.comments.usecases

import android.content.Context

import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import sdk.welrelia.com.core.rest.ApiResponse

class PublishCommentUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<Comment>, PublishCommentUseCase.Params>() {
    override suspend fun buildUseCaseFlowable(params: Params) = socialRepository.publishComment(
        params.context,
        params.postId,
        params.content,
        params.expand
    )

    /**
     * expand defaults to an empty list rather than null, so the data source receives a non-null
     * list unless a caller passes one.
     */
    data class Params(
        val context: Context,
        val postId: Long,
        val content: String,
        val expand: List<String> = emptyList()
    )
}
