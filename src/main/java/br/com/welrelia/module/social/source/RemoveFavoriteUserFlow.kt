package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Cold flow: every collect sends a new removal request for this alias and favoriteAlias pair.
 */
internal fun removeFavoriteUserFlow(
    context: Context,
    alias: String,
    favoriteAlias: String
) : Flow<ApiResponse<ResponseBody>> = flow {
    val execution = SocialApiCoroutineExecution(context)

    // Runs in the collector's coroutine context and emits exactly one response before completing.
    val response = execution.removeFavoriteUser(alias, favoriteAlias)


    emit(response)
}
