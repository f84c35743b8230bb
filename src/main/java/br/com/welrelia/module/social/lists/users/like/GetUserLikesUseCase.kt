/*
 * Supplies, through buildUseCaseFlowable, a flow of paged responses listing the users who liked a
 * post. Every Params field is forwarded unchanged to the data source's getPostLikes query.
 */
package br.com.welrelia.module.social.lists.users.like

import android.content.Context

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class GetUserLikesUseCase(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<PaginationModel<User>>, GetUserLikesUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PaginationModel<User>>> =
        socialRepository.getPostLikes(
            params.context, params.postId, params.page,
            params.pageSize, params.order
        )

    /**
     * Defaults ask for page 1 with 100 users per page, ordered by name. page and pageSize are
     * nullable and are passed on as given, null included.
     */
    data class Params(
        val context: Context,
        val postId: Long,
        val page: Int? = 1,
        val pageSize: Int? = 100,
        val order: List<String> = listOf("name")
    )
}
