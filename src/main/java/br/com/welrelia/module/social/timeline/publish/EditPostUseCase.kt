/*
 * Runs a post edit as a flowable use case. The base class passes in Params, and the repository's
 * flow of ApiResponse for that post ID and new content is returned as is, with no mapping.
 */
package br.com.welrelia.module.social.timeline.publish

import android.content.Context

import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class EditPostUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<PostResponse>, EditPostUseCase.Params>() {

    /**
     * The context is only forwarded to the repository's editPost call.
     */
    data class Params(val context: Context, val postId: Long, val postContent: String)

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PostResponse>> {
        return socialRepository.editPost(
            params.context, params.postId, params.postContent
        )
    }
}
