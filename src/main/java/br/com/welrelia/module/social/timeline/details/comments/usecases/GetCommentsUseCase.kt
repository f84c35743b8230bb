/*
 * Fetches one page of a post's comments from the social data source, typed as an ApiResponse
 * holding a PaginationModel of Comment.
 */
package br.com.welrelia.module.social.timeline.details.comments.usecases

import android.content.Context

import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import sdk.welrelia.com.core.rest.ApiResponse

class GetCommentsUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<PaginationModel<Comment>>, GetCommentsUseCase.Params>() {
    override suspend fun buildUseCaseFlowable(params: Params) =
        socialRepository.getComments(
            params.context,
            params.postId,
            params.order,
            params.expand,
            params.page,
            params.pageSize
        )

    /**
     * Only context, postId and page must be given; order and expand default to null and pageSize
     * to 100, and each is forwarded positionally as is, nulls included.
     */
    data class Params(
        val context: Context,
        val postId: Long,
        val order: List<String>? = null,
        val expand: List<String>? = null,
        val page: Int,
        val pageSize: Int? = 100
    )
}
