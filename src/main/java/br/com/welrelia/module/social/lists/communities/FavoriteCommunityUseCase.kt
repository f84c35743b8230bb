/*
 * Wraps the data source's favorite-community request as a use case. Params carries the context and
 * the community alias, which are handed unchanged to SocialDataSource.favoriteCommunity. The
 * resulting flow of raw response bodies is returned as is.
 */
package br.com.welrelia.module.social.lists.communities

import android.content.Context
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

class FavoriteCommunityUseCase(private val socialRepository: SocialDataSource) :
        FlowableUseCase<ApiResponse<ResponseBody>, FavoriteCommunityUseCase.Params>() {

    /**
     * Nothing is transformed or filtered here, so the success and error handling is whatever the
     * data source's flow provides.
     */
    override suspend fun buildUseCaseFlowable(
        params: Params
    ): Flow<ApiResponse<ResponseBody>> = socialRepository.favoriteCommunity(
        context = params.context,
        alias = params.alias
    )

    data class Params(
        val context: Context,
        val alias: String
    )
}
