package br.com.welrelia.module.social.source

import android.content.Context

import br.com.welrelia.module.social.api.model.UploadMediaCreate
import br.com.welrelia.module.social.api.model.UploadMediaResponse
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution

import kotlinx.coroutines.flow.FlowCollector

import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Uploads the media described by uploadMediaCreate and emits one typed response. The emit suspends
 * until the collector accepts it, so a slow collector delays return.
 */
internal suspend fun RemoteSocialRepository.remoteSocialRepositoryUploadMedia2(
    flow: FlowCollector<ApiResponse<UploadMediaResponse>>,
    context: Context,
    uploadMediaCreate: UploadMediaCreate
) {
    flow.emit(
        SocialApiCoroutineExecution(context).uploadMedia(
            context,
            uploadMediaCreate
        )
    )
}
