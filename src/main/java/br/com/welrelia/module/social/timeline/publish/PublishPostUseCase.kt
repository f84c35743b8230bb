/*
 * Runs post publishing as a flowable use case. The base class supplies Params, and the
 * repository's flow of ApiResponse for the PostCreate payload is returned directly, so callers
 * collect the server's response for the new post.
 */
package br.com.welrelia.module.social.timeline.publish

import android.content.Context

import br.com.welrelia.module.social.api.model.PostCreate
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class PublishPostUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<PostResponse>, PublishPostUseCase.Params>() {

    /**
     * The context is only forwarded to the repository's publishPost call.
     */
    data class Params(val context: Context, val postCreate: PostCreate)

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PostResponse>> {
        return socialRepository.publishPost(
            params.context,
            params.postCreate
        )
    }
}
