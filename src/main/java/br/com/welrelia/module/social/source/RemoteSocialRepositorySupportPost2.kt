package br.com.welrelia.module.social.source

import android.content.Context

import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution

import kotlinx.coroutines.flow.FlowCollector

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Supports a post on behalf of userAlias and emits one response. The raw ResponseBody is passed on
 * unread, so the collector must consume or close it.
 */
internal suspend fun RemoteSocialRepository.remoteSocialRepositorySupportPost2(
    flow: FlowCollector<ApiResponse<ResponseBody>>,
    context: Context,
    postId: Long,
    userAlias: String
) {
    flow.emit(
        SocialApiCoroutineExecution(context).supportPost(
            context,
            postId,
            userAlias
        )
    )
}
