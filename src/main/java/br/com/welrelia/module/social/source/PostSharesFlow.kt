package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.FlowCollector
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * A Flow body that asynchronously executes an API request to retrieve users who shared a post.
 *
 * When invoked, it instantiates a [SocialApiCoroutineExecution] object and invokes the [SocialApiCoroutineExecution.getPostShares]
 * method with the provided [Context], post ID and paging parameters, emitting the response to the collector.
 *
 * @param context The Android context for accessing resources and services.
 * @param postId The ID of the post to retrieve shares for.
 * @param page The page number to retrieve.
 * @param pageSize The size of each page.
 * @param order The ordering criteria for the results.
 */
internal class PostSharesFlow(
    private val context: Context,
    private val postId: Long,
    private val page: Int?,
    private val pageSize: Int?,
    private val order: List<String>?
) {
    /**
     * Each collection issues one request with a new SocialApiCoroutineExecution and emits one
     * response. Null page, pageSize or order are forwarded unchanged; there is no fields
     * parameter, unlike the user-list flows.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResponse<PaginationModel<User>>>) {
        val socialApi = SocialApiCoroutineExecution(context)
        // The context goes to getPostShares as well as to the constructor, so both need updating
        // if either signature changes.
        collector.emit(
            socialApi.getPostShares(
                context,
                postId,
                page,
                pageSize,
                order
            )
        )
    }
}
