/*
 * Wraps SocialDataSource.deletePost as a flow-based use case whose Params carry the Android
 * context and the id of the post to remove.
 */
package br.com.welrelia.module.social.timeline

import android.content.Context

import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class DeletePostUseCase constructor(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<ResponseBody>, DeletePostUseCase.Params>() {

    /**
     * Returns the repository's flow as is, and each emitted ApiResponse wraps an untyped
     * ResponseBody rather than a parsed model.
     */
    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<ResponseBody>> {
        return socialRepository.deletePost(params.context, params.postId)
    }

    data class Params(
        val context: Context,
        val postId: Long
    )
}
