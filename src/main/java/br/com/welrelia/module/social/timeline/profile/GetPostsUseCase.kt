/*
 * Supplies a user's posts as a flow of paginated API responses by copying a Params bundle into the
 * social data source's getPosts call. No state is kept between calls, so each call depends only on
 * the Params passed in.
 */
package br.com.welrelia.module.social.timeline.profile

import android.content.Context

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class GetPostsUseCase(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<PaginationModel<PostResponse>>, GetPostsUseCase.Params>() {

    /**
     * Null order and fields become empty lists here, so getPosts never receives null for them,
     * while pageSize and lastPostId stay nullable and pass through unchanged.
     */
    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PaginationModel<PostResponse>>> {
        return socialRepository.getPosts(
            context   = params.context,
            userAlias = params.userAlias,
            lastPostId = params.lastPostId,
            order     = params.order.orEmpty(),
            pageSize  = params.pageSize,
            fields    = params.fields.orEmpty(),
            expand    = params.expand
        )
    }

    /**
     * With only context and userAlias given, the request asks for 100 posts with no lastPostId,
     * order, field list or expand entries.
     */
    data class Params(
        val context: Context,
        val userAlias: String,
        val lastPostId: Long? = null,
        val order: List<String>? = null,
        val pageSize: Int? = 100,
        val fields: List<String>? = null,
        val expand: List<String> = emptyList(),
    )
}
