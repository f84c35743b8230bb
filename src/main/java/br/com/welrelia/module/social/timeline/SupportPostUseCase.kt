/*
 * Sends support for a post through SocialDataSource.supportPost with a context, post id and user
 * alias, and returns that call's flow of ApiResponse<ResponseBody>.
 */
package br.com.welrelia.module.social.timeline

import android.content.Context

import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class SupportPostUseCase constructor(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<ResponseBody>, SupportPostUseCase.Params>() {

    /**
     * Takes the same three parameters as DeleteSupportPostUseCase and differs only in the data
     * source method it calls.
     */
    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<ResponseBody>> {
        return socialRepository.supportPost(
            params.context,
            params.postId,
            params.userAlias)
    }

    data class Params(
        val context: Context,
        val postId: Long,
        val userAlias: String
    )
}
