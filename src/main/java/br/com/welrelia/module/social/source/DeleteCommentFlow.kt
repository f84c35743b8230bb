package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Cold flow: the request runs only when collected, once per collector, and a new
 * SocialApiCoroutineExecution is built each time.
 */
internal fun deleteCommentFlow(
    context: Context,
    postId: Long,
    commentId: Long
): Flow<ApiResponse<ResponseBody>> = flow { emit(SocialApiCoroutineExecution(context).deleteComment(context, postId, commentId)) }
