/*
 * Wraps the social data source's post-shares request as a flowable use case: callers build Params,
 * and buildUseCaseFlowable passes each field unchanged to getPostShares and returns its Flow of
 * paginated user responses.
 */
package br.com.welrelia.module.social.lists.users.shared

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow
import sdk.welrelia.com.core.rest.ApiResponse

class GetUserSharedUseCase(private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<PaginationModel<User>>,
        GetUserSharedUseCase.Params>() {

    /**
     * By default this asks for page 1 with up to 100 users, ordered by name; page and pageSize are
     * nullable and passed on as given.
     */
    data class Params(
        val context: Context,
        val postId: Long,
        val page: Int? = 1,
        val pageSize: Int? = 100,
        val order: List<String> = listOf("name")
    )

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PaginationModel<User>>> {
        return socialRepository.getPostShares(params.context, params.postId, params.page, params.pageSize, params.order)
    }
}
