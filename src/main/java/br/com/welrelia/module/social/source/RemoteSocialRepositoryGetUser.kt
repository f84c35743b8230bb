package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.FlowCollector
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Emits one ApiResponse for the user identified by alias, which may be null and is forwarded
 * unchanged.
 */
internal suspend fun FlowCollector<ApiResponse<User>>.emitUser(
    context: Context,
    alias: String?
) {
    emit(SocialApiCoroutineExecution(context).getUser(alias))
}
