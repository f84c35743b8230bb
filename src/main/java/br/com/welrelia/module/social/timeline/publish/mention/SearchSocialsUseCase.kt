/*
 * Runs the social data source's mention search as a flow-based use case. Params carries the
 * context, community alias and paging values, and buildUseCaseFlowable passes them unchanged to
 * searchSocials. It returns that flow of API responses holding paginated Mention results.
 */
package br.com.welrelia.module.social.timeline.publish.mention

import android.content.Context
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow
import sdk.welrelia.com.core.rest.ApiResponse

class SearchSocialsUseCase(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<PaginationModel<Mention>>, SearchSocialsUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PaginationModel<Mention>>> {
        return socialRepository.searchSocials(
            params.context,
            params.communityAlias,
            params.page,
            params.pageSize
        )
    }

    /**
     * By default the search asks for page 1 with 100 items; both values are nullable, so an
     * explicit null is passed on as null.
     */
    data class Params(
        val context: Context,
        val communityAlias: String,
        val page: Int? = 1,
        val pageSize: Int? = 100
    )
}
