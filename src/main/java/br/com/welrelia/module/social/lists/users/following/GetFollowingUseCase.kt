/*
 * Adapts SocialDataSource.getFollowing to the FlowableUseCase contract. buildUseCaseFlowable takes
 * a Params and passes each of its fields on by name, returning the data source's Flow of paged
 * User responses without changing it.
 */
package br.com.welrelia.module.social.lists.users.following

import android.content.Context

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class GetFollowingUseCase(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<PaginationModel<User>>, GetFollowingUseCase.Params>() {


    /**
     * Nothing is cached or mapped here, so the content of each ApiResponse comes entirely from the
     * data source.
     */
    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PaginationModel<User>>> {
        return socialRepository.getFollowing(
            context = params.context,
            alias = params.alias,
            name = params.name,
            page = params.page,
            pageSize = params.pageSize,
            order = params.order,
            fields = params.fields
        )
    }

    /**
     * Only context and alias must be given. The defaults request the first page of up to 100
     * users, ordered by name, with no name filter and an empty field list.
     */
    data class Params(
        val context: Context,
        val alias: String,
        val name: String? = null,
        val page: Int? = 1,
        val pageSize: Int? = 100,
        val order: List<String> = listOf("name"),
        val fields: List<String> = emptyList()
    )

}
