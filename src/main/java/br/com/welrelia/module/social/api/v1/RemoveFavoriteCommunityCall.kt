/*
 * Wraps one suspend request: each invoke builds a fresh SocialApiCoroutineMapper and hands it the
 * execution's context and the alias.
 */
package br.com.welrelia.module.social.api.v1

import okhttp3.ResponseBody

internal class RemoveFavoriteCommunityCall(
    private val execution: SocialApiCoroutineExecution,
    private val alias: String,
) {
    suspend operator fun invoke(): ResponseBody {
        val mapper = SocialApiCoroutineMapper()
        return mapper.removeFavoriteCommunity(execution.context, alias)
    }
}
