package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Cold flow emitting one community lookup per collection; re-collecting repeats the network call.
 */
internal fun remoteSocialRepositoryGetCommunity(
    context: Context,
    aliasCommunity: String,
    expand: List<String>
): Flow<ApiResponse<Community>> = flow {
    val apiExecution = SocialApiCoroutineExecution(context)
    emit(apiExecution.getCommunity(aliasCommunity, expand))
}
