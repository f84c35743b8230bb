/*
 * Wraps one data-source call as a flowable use case: Params fields go to the repository's
 * favoriteUser, whose Flow of ApiResponse with a raw ResponseBody is returned unchanged.
 */
package br.com.welrelia.module.social.lists.users

import android.content.Context

import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import sdk.welrelia.com.core.rest.ApiResponse

/**
 *
 * Utilizing the uses cases for configuring the params objects to the endpoint returning per parameters
 *
 */
class FavoriteUserUseCase(private val socialRepository: SocialDataSource)
    : FlowableUseCase<ApiResponse<ResponseBody>, FavoriteUserUseCase.Params>() {

    public override suspend fun buildUseCaseFlowable(params : Params): Flow<ApiResponse<ResponseBody>> {
        return socialRepository.favoriteUser(
                context = params.context,
                alias = params.alias,
                favoriteAlias = params.favoriteAlias)
    }

    /**
     * Nothing here checks that alias and favoriteAlias are non-empty or differ from each other.
     */
    data class Params(val context: Context,
                      val alias: String,
                      val favoriteAlias: String)
}
