/*
 * Wraps the data source's remove-favorite call as a flow-producing use case: callers put a context
 * and community alias in Params, then collect the ApiResponse stream it returns.
 */
package br.com.welrelia.module.social.lists.communities

import android.content.Context

import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class RemoveFavoriteCommunityUseCase constructor(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<ResponseBody>, RemoveFavoriteCommunityUseCase.Params>() {

    data class Params(val context: Context, val alias: String)

    /**
     * Delegates straight to the data source, with no mapping or error handling here.
     */
    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<ResponseBody>> {
        return socialRepository.removeFavoriteCommunity(params.context, params.alias)
    }

}
