/*
 * Exposes the social data source's follower query as a flowable use case. Callers fill a Params,
 * and buildUseCaseFlowable, the FlowableUseCase override, hands every field to getFollowers and
 * returns its flow of API responses, each holding a paginated list of users.
 */
package br.com.welrelia.module.social.lists.users.follower

import android.content.Context

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class GetFollowersUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<PaginationModel<User>>, GetFollowersUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PaginationModel<User>>> {
        // Arguments are positional, so their order must follow getFollowers' parameter list. A
        // null name, page or pageSize is passed on unchanged.
        return socialRepository.getFollowers(params.context, params.alias, params.name, params.page, params.pageSize, params.order, params.fields)
    }

    /**
     * Defaults ask for page 1 with 100 users, sorted by name, with an empty fields list.
     */
    data class Params(
        val context: Context,
        val alias: String,
        val name: String? = null,
        val page: Int? = 1,
        val pageSize: Int? = 100,
        val order: List<String> = listOf("name"),
        val fields: List<String> = listOf()
    )
}
