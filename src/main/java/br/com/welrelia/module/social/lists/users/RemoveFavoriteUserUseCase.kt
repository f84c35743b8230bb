/*
 * Removes one user from another user's favorites by passing the context and both aliases from
 * Params to the data source, and returns its result flow.
 */
package br.com.welrelia.module.social.lists.users

import android.content.Context

import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

class RemoveFavoriteUserUseCase(private val socialRepository: SocialDataSource) :
    FlowableUseCase<ApiResponse<ResponseBody>, RemoveFavoriteUserUseCase.Params>() {

    /**
     * The repository call is passed straight through, and the caller collects the returned flow.
     */
    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<ResponseBody>> {
        return socialRepository.removeFavoriteUser(
            params.context, params.alias,
            params.favoriteAlias
        )
    }

    data class Params(
        val context: Context,
        val alias: String,
        val favoriteAlias: String
    )
}
