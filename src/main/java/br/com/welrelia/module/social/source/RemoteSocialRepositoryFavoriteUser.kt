package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Each collection sends one favorite request for favoriteAlias on behalf of alias; the flow then
 * completes.
 */
internal fun remoteSocialRepositoryFavoriteUser(
    context: Context,
    alias: String,
    favoriteAlias: String
): Flow<ApiResponse<ResponseBody>> = flow {
    val apiExecution = SocialApiCoroutineExecution(context)
    emit(apiExecution.favoriteUser(alias, favoriteAlias))
}
