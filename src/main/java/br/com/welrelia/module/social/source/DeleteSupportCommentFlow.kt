package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Cold flow emitting one response; only the comment id is passed, no post id, unlike
 * deleteCommentFlow.
 */
internal fun deleteSupportCommentFlow(
    context: Context,
    commentId: Long
): Flow<ApiResponse<ResponseBody>> = flow { emit(SocialApiCoroutineExecution(context).deleteSupportComment(context, commentId)) }
