package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.FlowCollector
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * A Flow body that asynchronously executes an API request to retrieve users followed by a user.
 *
 * When invoked, it instantiates a [SocialApiCoroutineExecution] object and invokes the [SocialApiCoroutineExecution.getFollowing]
 * method with the given parameters, emitting the response to the collector.
 *
 * @param context The Android context for accessing resources and services.
 * @param alias The alias of the user whose followed users are to be retrieved.
 * @param name The name passed to the request (optional).
 * @param page The page number to retrieve.
 * @param pageSize The size of each page.
 * @param order The order in which to sort the results.
 * @param fields The fields to include in the response.
 */
internal class FollowingFlow(
    private val context: Context,
    private val alias: String?,
    private val name: String?,
    private val page: Int?,
    private val pageSize: Int?,
    private val order: List<String>?,
    private val fields: List<String>?
) {
    /**
     * Each collection triggers a new request through a freshly built SocialApiCoroutineExecution
     * and emits a single response. Nullable alias, name, paging, order and fields are forwarded as
     * they are, with no defaults or validation applied here.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResponse<PaginationModel<User>>>) {
        val socialApi = SocialApiCoroutineExecution(context)
        // Argument order must match getFollowing exactly; alias and name share the String? type,
        // so swapping them still compiles.
        collector.emit(
            socialApi.getFollowing(
                alias,
                name,
                page,
                pageSize,
                order,
                fields
            )
        )
    }
}
