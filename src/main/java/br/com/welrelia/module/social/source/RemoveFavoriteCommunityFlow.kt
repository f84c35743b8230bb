package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Emits the raw ResponseBody wrapper; each collection builds a new execution and repeats the
 * removal request.
 */
internal fun removeFavoriteCommunityFlow(
    context: Context,
    alias: String
) : Flow<ApiResponse<ResponseBody>> = flow {
    // A fresh execution per collection means no state is shared between separate collectors.
    val execution = SocialApiCoroutineExecution(context)

    val response = execution.removeFavoriteCommunity(alias)


    emit(response)
}
