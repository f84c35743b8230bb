/*
 * Use case built on FlowableUseCase that calls notifyPost with a context and post id and returns
 * the flow it produces.
 */
package br.com.welrelia.module.social.timeline

import android.content.Context

import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class NotifyPostUseCase constructor(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<ResponseBody>, NotifyPostUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<ResponseBody>> {
        return socialRepository.notifyPost(params.context, params.postId)
    }

    /**
     * Same fields as the Params in DeleteNotifyPostUseCase, but a separate type, so neither can be
     * passed to the other use case.
     */
    data class Params(
        val context: Context,
        val postId: Long
    )
}
