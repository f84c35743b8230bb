/*
 * Fetches one page of the users attached to a post, as a flow of API responses wrapping a
 * pagination model of users. The use-case base supplies Params, and every field is forwarded to
 * the data source's getPostWatchers.
 */
package br.com.welrelia.module.social.timeline.details

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow
import sdk.welrelia.com.core.rest.ApiResponse

class GetReactionsUseCase  (private val socialRepository: SocialDataSource) : FlowableUseCase<ApiResponse<PaginationModel<User>>, GetReactionsUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PaginationModel<User>>> {
        return socialRepository.getPostWatchers(params.context, params.postId, params.page, params.pageSize, params.order)
    }

    /**
     * With only context and postId given, as in Params(ctx, 42), the request is for page 1 with
     * pageSize 100 and an empty order list. pageSize is nullable, and a null value is passed
     * through unchanged.
     */
    data class Params(val context: Context, val postId: Long, val page: Int = 1, val pageSize: Int? = 100, val order: List<String> = emptyList())
}
