/*
 * Forwards a report on a post, together with its free text, to SocialDataSource.denouncePost and
 * exposes the resulting response flow.
 */
package br.com.welrelia.module.social.timeline

import android.content.Context

import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class DenouncePostUseCase constructor(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<ResponseBody>, DenouncePostUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<ResponseBody>> {
        return socialRepository.denouncePost(params.context, params.postId, params.text)
    }

    /**
     * text reaches the data source as given, since this class neither trims it nor checks whether
     * it is empty.
     */
    data class Params(
        val context: Context,
        val postId: Long,
        val text: String
    )
}
