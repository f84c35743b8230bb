/*
 * Loads a single community by alias as a Flow of ApiResponse. The context, alias and expand list
 * in Params go directly to SocialDataSource.getCommunity.
 */
package br.com.welrelia.module.social.timeline.profile.community

import android.content.Context

import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class GetCommunityUseCase (
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<Community>, GetCommunityUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<Community>> = socialRepository.getCommunity(
        params.context,
        params.alias,
        params.expand)

    /**
     * Expand has no default, so every caller must supply a list.
     */
    data class Params(
        val context: Context,
        val alias: String,
        val expand: List<String>
    )
}
