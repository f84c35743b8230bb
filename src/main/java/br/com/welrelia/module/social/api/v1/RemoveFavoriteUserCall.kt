/*
 * Suspend wrapper: on each invoke it creates a new mapper and forwards the execution's context,
 * alias and favoriteAlias, in that order.
 */
package br.com.welrelia.module.social.api.v1

import okhttp3.ResponseBody

internal class RemoveFavoriteUserCall(
    private val execution: SocialApiCoroutineExecution,
    private val alias: String,
    private val favoriteAlias: String,
) {
    suspend operator fun invoke(): ResponseBody {
        val mapper = SocialApiCoroutineMapper()
        return mapper.removeFavoriteUser(execution.context, alias, favoriteAlias)
    }
}
