/*
 * Use case that passes a context and post id to the data source's deleteNotifyPost and returns
 * that call's flow of raw API responses.
 */
package br.com.welrelia.module.social.timeline

import android.content.Context

import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class DeleteNotifyPostUseCase constructor(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<ResponseBody>, DeleteNotifyPostUseCase.Params>() {

    /**
     * The repository flow is returned unchanged, with no mapping or error handling here.
     */
    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<ResponseBody>> {
        return socialRepository.deleteNotifyPost(params.context, params.postId)
    }

    data class Params(
        val context: Context,
        val postId: Long
    )
}
