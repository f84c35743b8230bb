/*
 * Wraps the data source's media upload call as a flow-producing use case. The caller puts a
 * context and an upload description in Params, and the data source's flow of API responses is
 * returned unchanged.
 */
package br.com.welrelia.module.social.timeline.publish

import android.content.Context

import br.com.welrelia.module.social.api.model.UploadMediaCreate
import br.com.welrelia.module.social.api.model.UploadMediaResponse
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class UploadMediaUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<UploadMediaResponse>, UploadMediaUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<UploadMediaResponse>> {
        return socialRepository.uploadMedia(params.context, params.uploadMediaCreate)
    }

    /**
     * Both arguments are bundled because buildUseCaseFlowable receives a single params object.
     */
    data class Params(val context: Context, val uploadMediaCreate: UploadMediaCreate)
}
