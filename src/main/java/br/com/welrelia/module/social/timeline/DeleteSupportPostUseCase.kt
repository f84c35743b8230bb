/*
 * Use case that forwards a context, post id and user alias to deleteSupportPost and returns the
 * data source's flow unchanged.
 */
package br.com.welrelia.module.social.timeline

import android.content.Context

import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class DeleteSupportPostUseCase constructor(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<ResponseBody>, DeleteSupportPostUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<ResponseBody>> {
        // Arguments are positional: context, then post id, then user alias, in the order
        // deleteSupportPost takes them.
        return socialRepository.deleteSupportPost(
            params.context,
            params.postId,
            params.userAlias)
    }

    /**
     * userAlias is a non-null String, so callers must always supply an alias.
     */
    data class Params(
        val context: Context,
        val postId: Long,
        val userAlias: String
    )
}
