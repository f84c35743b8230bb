/*
 * Exposes a paged community lookup as a use case. Params gathers the filters, paging, ordering and
 * expansions and forwards them to SocialDataSource.getCommunities. The use case returns that flow
 * of paginated Community results.
 */
package br.com.welrelia.module.social.lists.communities

import android.content.Context
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow
import sdk.welrelia.com.core.rest.ApiResponse

class GetCommunitiesUseCase(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<PaginationModel<Community>>, GetCommunitiesUseCase.Params>() {

    /**
     * Params.alias is sent as userAlias and patternSearch as communityLikeName, and every other
     * field passes through under the same name.
     */
    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PaginationModel<Community>>> {
        return socialRepository.getCommunities(
            context = params.context,
            userAlias = params.alias,
            communityLikeName = params.patternSearch,
            page = params.page,
            pageSize = params.pageSize,
            order = params.order,
            expand = params.expand
        )
    }

    /**
     * With only a context, for example Params(context), this asks for page 1 of up to 100
     * communities, ordered by ["favorite", "name"] and expanding ["admin"], with no user or name
     * filter.
     */
    data class Params(
        val context: Context,
        val alias: String? = null,
        val patternSearch: String? = null,
        val page: Int? = 1,
        val pageSize: Int? = 100,
        val order: ArrayList<String> = arrayListOf("favorite", "name"),
        val expand: ArrayList<String> = arrayListOf("admin")
    )
}
