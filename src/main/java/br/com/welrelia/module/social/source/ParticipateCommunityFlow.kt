package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Cold flow: nothing runs until collected, and each collection builds a new execution and repeats
 * the request.
 */
internal fun participateCommunityFlow(
    context: Context,
    aliasCommunity: String,
    aliasAction: String
) : Flow<ApiResponse<Boolean>> = flow {
    val execution = SocialApiCoroutineExecution(context)

    // The request runs inside the flow builder, so it uses the collector's coroutine context and
    // cancellation.
    val response = execution.participateCommunity(aliasCommunity,aliasAction)

    emit(response)
}
