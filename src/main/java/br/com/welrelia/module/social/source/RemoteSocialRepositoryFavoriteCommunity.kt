package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Cold flow with a single emission; every collection repeats the favorite request, so collect once
 * per user action.
 */
internal fun remoteSocialRepositoryFavoriteCommunity(
    context: Context,
    alias: String
): Flow<ApiResponse<ResponseBody>> = flow {
    val apiExecution = SocialApiCoroutineExecution(context)
    emit(apiExecution.favoriteCommunity(alias))
}
