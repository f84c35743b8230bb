/*
 * Wraps the data source's user lookup as a use case: the base class hands in Params and gets back
 * the flow from buildUseCaseFlowable, which passes the context and alias straight to getUser.
 */
package br.com.welrelia.module.social.timeline.profile.user

import android.content.Context
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow
import sdk.welrelia.com.core.rest.ApiResponse

class GetUserUseCase(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<User>, GetUserUseCase.Params>() {

    data class Params(val context: Context, val alias: String)

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<User>> {
        return socialRepository.getUser(params.context, params.alias)
    }
}
