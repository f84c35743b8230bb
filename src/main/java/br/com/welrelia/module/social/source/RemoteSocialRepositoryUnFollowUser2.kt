package br.com.welrelia.module.social.source

import android.content.Context

import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution

import kotlinx.coroutines.flow.FlowCollector

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Unlike the sibling calls, the context is given only to the constructor, not to unFollowUser. The
 * first alias unfollows aliasToUnfollow, and one response is emitted.
 */
internal suspend fun RemoteSocialRepository.remoteSocialRepositoryUnFollowUser2(
    flow: FlowCollector<ApiResponse<ResponseBody>>,
    context: Context,
    alias: String,
    aliasToUnfollow: String,
) {
    flow.emit(
        SocialApiCoroutineExecution(context = context).unFollowUser(
            alias,
            aliasToUnfollow
        )
    )
}
