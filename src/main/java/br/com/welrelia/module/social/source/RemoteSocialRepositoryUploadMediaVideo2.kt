package br.com.welrelia.module.social.source

import android.content.Context

import br.com.welrelia.module.social.api.model.UploadMediaVideoCreate
import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution

import kotlinx.coroutines.flow.FlowCollector

import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Same shape as the image upload but for video, returning its own response type. Each call opens a
 * fresh execution, so concurrent uploads share no client state.
 */
internal suspend fun RemoteSocialRepository.remoteSocialRepositoryUploadMediaVideo2(
    flow: FlowCollector<ApiResponse<UploadMediaVideoResponse>>,
    context: Context,
    uploadMediaVideoCreate: UploadMediaVideoCreate
) {
    flow.emit(
        SocialApiCoroutineExecution(context).uploadMediaVideo(
            context,
            uploadMediaVideoCreate
        )
    )
}
