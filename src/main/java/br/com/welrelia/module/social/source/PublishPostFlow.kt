package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.PostCreate
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Each collection sends postCreate again, so collecting twice publishes two posts.
 */
internal fun publishPostFlow(
    context: Context,
    postCreate: PostCreate
) : Flow<ApiResponse<PostResponse>> = flow {
    val execution = SocialApiCoroutineExecution(context)

    // Runs only when collected and emits a single response, in the collector's coroutine context.
    val response = execution.publishPost(context, postCreate)

    emit(response)
}
