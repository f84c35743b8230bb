/*
 * Wraps the data source's post-watchers request as a flowable use case: buildUseCaseFlowable
 * forwards every Params field to getPostWatchers and returns its flow of paged user responses.
 */
package br.com.welrelia.module.social.lists.users.notification

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow
import sdk.welrelia.com.core.rest.ApiResponse

class GetUserNotificationsUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<PaginationModel<User>>, GetUserNotificationsUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<PaginationModel<User>>> {
        // No mapping or error handling happens here, so whatever the data source's flow emits
        // reaches the caller unchanged.
        return socialRepository.getPostWatchers(
            params.context,
            params.postId,
            params.page,
            params.pageSize,
            params.order
        )
    }

    /**
     * Defaults ask for page 1 of 100 users ordered by name, so callers may pass only context and
     * postId.
     */
    data class Params(
        val context: Context,
        val postId: Long,
        val page: Int? = 1,
        val pageSize: Int? = 100,
        val order: List<String> = listOf("name")
    )
}
