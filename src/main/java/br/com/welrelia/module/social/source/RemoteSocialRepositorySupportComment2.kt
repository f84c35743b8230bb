package br.com.welrelia.module.social.source

import android.content.Context

import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution

import kotlinx.coroutines.flow.FlowCollector

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Supports a comment by id and emits exactly one response. Any failure arrives inside the
 * ApiResponse rather than as a thrown exception here.
 */
internal suspend fun RemoteSocialRepository.remoteSocialRepositorySupportComment2(
    flow: FlowCollector<ApiResponse<ResponseBody>>,
    context: Context,
    commentId: Long
) {
    flow.emit(
        SocialApiCoroutineExecution(context).supportComment(
            context,
            commentId
        )
    )
}
