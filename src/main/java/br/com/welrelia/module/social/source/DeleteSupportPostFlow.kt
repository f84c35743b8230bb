package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Cold flow emitting one response; userAlias is passed unchanged with the post id on each
 * collection.
 */
internal fun deleteSupportPostFlow(
    context: Context,
    postId: Long,
    userAlias: String
): Flow<ApiResponse<ResponseBody>> = flow { emit(SocialApiCoroutineExecution(context).deleteSupportPost(context, postId, userAlias)) }
