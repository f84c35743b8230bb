package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Cold flow emitting one response; nothing is sent until a collector subscribes, and re-collecting
 * repeats the request.
 */
internal fun quitParticipationCommunityFlow(
    context: Context,
    aliasCommunity: String,
    aliasToQuit: String
) : Flow<ApiResponse<Boolean>> = flow {
    val execution = SocialApiCoroutineExecution(context)

    // Arguments are passed in the same order as declared: community alias first, then the alias to
    // quit.
    val response = execution.quitParticipationCommunity(aliasCommunity, aliasToQuit)


    emit(response)
}
