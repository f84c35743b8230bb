package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Cold flow: nothing is sent until collected, and each collection builds a new executor and edits
 * the post again.
 */
internal fun remoteSocialRepositoryEditPost(
    context: Context,
    postId: Long,
    postContent: String
): Flow<ApiResponse<PostResponse>> = flow {
    val apiExecution =
        SocialApiCoroutineExecution(context)
    emit(apiExecution.editPost(context, postId, postContent))
}
