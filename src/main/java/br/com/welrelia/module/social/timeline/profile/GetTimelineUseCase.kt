/*
 * Supplies a user's timeline as a flow of paginated API responses by copying a Params bundle into
 * the social data source's getTimeline call. It differs from the posts request only by the
 * loggedUserPublications flag, and it keeps no state between calls.
 */
package br.com.welrelia.module.social.timeline.profile

import android.content.Context

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class GetTimelineUseCase(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<PaginationModel<PostResponse>>, GetTimelineUseCase.Params>() {

    /**
     * Null order and fields are turned into empty lists before the call, while pageSize,
     * lastPostId and loggedUserPublications are passed exactly as given.
     */
    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PaginationModel<PostResponse>>> {
        return socialRepository.getTimeline(
            context   = params.context,
            userAlias = params.userAlias,
            lastPostId = params.lastPostId,
            order     = params.order.orEmpty(),
            pageSize  = params.pageSize,
            fields    = params.fields.orEmpty(),
            loggedUserPublications = params.loggedUserPublications,
            expand    = params.expand
        )
    }

    /**
     * Defaults give a 100-item page with no lastPostId, order, fields or expand entries, and
     * loggedUserPublications off, so only context and userAlias are required.
     */
    data class Params(
        val context: Context,
        val userAlias: String,
        val lastPostId: Long? = null,
        val order: List<String>? = null,
        val pageSize: Int? = 100,
        val fields: List<String>? = null,
        val loggedUserPublications: Boolean = false,
        val expand: List<String> = emptyList(),
    )
}
