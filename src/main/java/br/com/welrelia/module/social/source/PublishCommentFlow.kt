package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Each collection repeats the request, so a second collect publishes the same comment again.
 */
internal fun publishCommentFlow(
    context: Context,
    postId: Long,
    content: String,
    expand: MutableList<String>
) : Flow<ApiResponse<Comment>> = flow {
    val execution = SocialApiCoroutineExecution(context)

    // The context is passed on here as well as to the constructor; the flow emits exactly one
    // response.
    val response = execution.publishComment(context, postId, content, expand)

    emit(response)
}
