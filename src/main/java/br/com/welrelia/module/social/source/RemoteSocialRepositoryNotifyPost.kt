package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Emits the raw ResponseBody wrapped in one ApiResponse; no parsing of the body happens here.
 */
internal suspend fun FlowCollector<ApiResponse<ResponseBody>>.emitNotifyPost(
    context: Context,
    postId: Long
) {
    emit(SocialApiCoroutineExecution(context).notifyPost(context, postId))
}
