package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.FlowCollector
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * A Flow body that asynchronously executes an API request to retrieve a post.
 *
 * When invoked, it instantiates a [SocialApiCoroutineExecution] object and invokes the [SocialApiCoroutineExecution.getPost]
 * method with the post ID, emitting the response to the collector.
 *
 * @param context The Android context for accessing resources and services.
 * @param postId The ID of the post to retrieve.
 */
internal class PostFlow(
    private val context: Context,
    private val postId: Long
) {
    /**
     * A single response is emitted per collection, and each collection repeats the request because
     * a new SocialApiCoroutineExecution is built every time.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResponse<PostResponse>>) {
        val socialApi = SocialApiCoroutineExecution(context)
        // If getPost throws, the exception reaches the collector's caller and nothing is emitted.
        collector.emit(
            socialApi.getPost(
                postId
            )
        )
    }
}
