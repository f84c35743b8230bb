/*
 * Fetches one page of a community's members by passing the alias and paging values from Params to
 * SocialDataSource.getCommunityMembers. The resulting Flow of ApiResponse-wrapped pages is
 * returned unchanged.
 */
package br.com.welrelia.module.social.timeline.profile.community

import android.content.Context

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class GetCommunityMembersUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<PaginationModel<User>>, GetCommunityMembersUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PaginationModel<User>>> = socialRepository.getCommunityMembers(
        params.context,
        params.communityAlias,
        params.page,
        params.pageSize)

    /**
     * If the paging arguments are omitted, they default to page 1 with 100 members per page. Both
     * accept null, which is passed straight to the data source.
     */
    data class Params(
        val context: Context,
        val communityAlias: String,
        val page: Int? = 1,
        val pageSize: Int? = 100
    )
}
