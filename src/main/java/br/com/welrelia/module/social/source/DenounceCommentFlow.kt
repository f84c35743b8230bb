package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Cold flow emitting one response; text may be null and is handed on unchanged, without a default.
 */
internal fun denounceCommentFlow(
    context: Context,
    commentId: Long,
    text: String?
): Flow<ApiResponse<ResponseBody>> = flow { emit(SocialApiCoroutineExecution(context).denounceComment(context, commentId, text)) }
