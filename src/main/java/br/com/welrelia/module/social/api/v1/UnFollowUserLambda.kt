/*
 * Wraps an unfollow request as a suspend callable that hands the execution's context and both
 * aliases to a fresh mapper.
 */
package br.com.welrelia.module.social.api.v1

import okhttp3.ResponseBody

class UnFollowUserLambda(
    private val execution: SocialApiCoroutineExecution,
    private val alias: String,
    private val aliasToUnfollow: String

) {
    suspend operator fun invoke(): ResponseBody? {
        return SocialApiCoroutineMapper().unFollowUser(execution.context,alias,aliasToUnfollow);
    }
}
