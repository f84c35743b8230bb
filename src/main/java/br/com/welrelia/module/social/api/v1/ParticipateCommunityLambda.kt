/*
 * Defers a community participation request until invoked, using the stored execution's context.
 */
package br.com.welrelia.module.social.api.v1

internal class ParticipateCommunityLambda(private val execution: SocialApiCoroutineExecution, private val community: String, private val action: String) {
    /**
     * A new SocialApiCoroutineMapper is built on every call, so no mapper state carries over
     * between invocations.
     */
    suspend fun invoke(): Boolean = SocialApiCoroutineMapper().participateCommunity(execution.context, community, action)
}
