/*
 * Turns a community-members page request into a Flow of ApiResponse. It maps Params fields
 * one-to-one onto SocialDataSource.getCommunityMembers. The FlowableUseCase base calls
 * buildUseCaseFlowable with the Params the caller supplies.
 */
package br.com.welrelia.module.social.lists.users.community

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow
import sdk.welrelia.com.core.rest.ApiResponse

class GetCommunityUsersUseCase(
        private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<PaginationModel<User>>,
        GetCommunityUsersUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params):
            Flow<ApiResponse<PaginationModel<User>>> {
        return socialRepository.getCommunityMembers(
                context = params.context,
                communityAlias = params.alias,
                page = params.page,
                pageSize = params.pageSize,
                fields = params.fields,
                order = params.order)
    }

    /**
     * Defaults ask for page 1, 100 items, sorted by name, with no fields. page and pageSize are
     * nullable and passed on unchanged, so a caller's explicit null reaches the data source.
     */
    data class Params (
            val context: Context,
            val alias: String,
            val page: Int? = 1,
            val pageSize: Int? = 100,
            val order: List<String> = listOf("name"),
            val fields: List<String> = listOf()
    )
}
