package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Cold flow emitting one response; nothing is sent until collection, and each collector repeats
 * the delete request.
 */
internal fun deletePostFlow(
    context: Context,
    postId: Long
): Flow<ApiResponse<ResponseBody>> = flow { emit(SocialApiCoroutineExecution(context).deletePost(context, postId)) }
