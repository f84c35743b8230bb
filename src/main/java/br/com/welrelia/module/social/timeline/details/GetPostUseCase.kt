/*
 * Loads a single post by id as a flow of API responses. The use-case base calls
 * buildUseCaseFlowable with a Params value, and the call is delegated to the data source
 * unchanged.
 */
package br.com.welrelia.module.social.timeline.details

import android.content.Context
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow
import sdk.welrelia.com.core.rest.ApiResponse

class GetPostUseCase (private val socialRepository: SocialDataSource) : FlowableUseCase<ApiResponse<PostResponse>, GetPostUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PostResponse>> {
        // The data source's flow is returned as is, so callers see exactly what the data source
        // emits.
        return socialRepository.getPost(params.context, params.postId)
    }

    /**
     * Context goes along with the id because the data source's getPost takes both.
     */
    data class Params(val context: Context, val postId: Long)
}
