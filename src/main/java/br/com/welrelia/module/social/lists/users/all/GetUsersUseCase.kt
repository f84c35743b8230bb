/*
 * Fetches one page of users by passing every Params field, in order, to SocialDataSource.getUsers
 * and returning its Flow of paginated ApiResponse. The FlowableUseCase base runs execution and its
 * callbacks, and this class only builds the flow.
 */
package br.com.welrelia.module.social.lists.users.all

import android.content.Context

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

/**
 * GetUsers UseCase.
 * The class implements FlowableUseCase to handle get response
 * This class is a wrapper to socialRepository.getUsers
 *
 * @property socialRepository the dataSource with getUsers function
 */
class GetUsersUseCase(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<PaginationModel<User>>, GetUsersUseCase.Params>() {
    /**
     * Data class to hold params
     */
    data class Params(
        val context: Context,
        val alias: String? = null,
        val isFavorite: Boolean? = null,
        val name: String? = null,
        val page: Int? = 1,
        val pageSize: Int? = 100,
        val order: List<String> = listOf("name"),
        val fields: List<String> = emptyList(),
        val relationStatus: RelationStatus? = null
    )

    /**
     * Arguments are positional, so their order must match getUsers' parameter order.
     */
    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PaginationModel<User>>> {
        return socialRepository.getUsers(
            params.context,
            params.alias,
            params.isFavorite,
            params.name,
            params.page,
            params.pageSize,
            params.order,
            params.fields,
            params.relationStatus
        )
    }
}
