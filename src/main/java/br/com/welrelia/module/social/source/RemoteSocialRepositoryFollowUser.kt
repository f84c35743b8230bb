package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Cold flow: the follow request runs only when collected and again on every further collection.
 */
internal fun remoteSocialRepositoryFollowUser(
    context: Context,
    alias: String,
    aliasAction: String
): Flow<ApiResponse<ResponseBody>> = flow {
    val apiExecution = SocialApiCoroutineExecution(context)
    emit(apiExecution.followUser(alias, aliasAction))
}
