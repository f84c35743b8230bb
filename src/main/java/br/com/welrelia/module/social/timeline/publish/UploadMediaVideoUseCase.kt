/*
 * Wraps the data source's video upload call as a flow-producing use case. The caller supplies a
 * context and a video upload description through Params, and receives the data source's flow of
 * API responses as-is.
 */
package br.com.welrelia.module.social.timeline.publish

import android.content.Context

import br.com.welrelia.module.social.api.model.UploadMediaVideoCreate
import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class UploadMediaVideoUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<UploadMediaVideoResponse>, UploadMediaVideoUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<UploadMediaVideoResponse>> {
        return socialRepository.uploadMediaVideo(params.context, params.uploadMediaVideoCreate)
    }

    /**
     * This holds both inputs, since the builder method takes only one params argument.
     */
    data class Params(val context: Context, val uploadMediaVideoCreate: UploadMediaVideoCreate)
}
