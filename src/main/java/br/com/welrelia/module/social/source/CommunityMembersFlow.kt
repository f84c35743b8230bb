package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.FlowCollector
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * A Flow body that asynchronously executes an API request to retrieve community members.
 *
 * When invoked, it instantiates a [SocialApiCoroutineExecution] object and invokes the [SocialApiCoroutineExecution.getCommunityMembers]
 * method with the given parameters, emitting the response to the collector.
 *
 * @param context The Android context for accessing resources and services.
 * @param communityAlias The alias of the community.
 * @param page The page number to retrieve.
 * @param pageSize The size of each page.
 * @param order The order in which to sort the results.
 * @param fields The fields to include in the response.
 */
internal class CommunityMembersFlow(
    private val context: Context,
    private val communityAlias: String?,
    private val page: Int?,
    private val pageSize: Int?,
    private val order: List<String>?,
    private val fields: List<String>?
) {
    /**
     * Each call builds a fresh SocialApiCoroutineExecution and emits exactly one response, so
     * collecting the flow twice sends the request twice. Null paging, order or field values are
     * passed through unchanged, leaving any defaults to the API layer rather than to this class.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResponse<PaginationModel<User>>>) {
        val socialApi = SocialApiCoroutineExecution(context)
        // The call is evaluated before emit, so if it throws, the collector receives nothing and
        // the exception propagates to whoever collects.
        collector.emit(
            socialApi.getCommunityMembers(
                communityAlias,
                page,
                pageSize,
                order,
                fields
            )
        )
    }
}
