/*
 * Defers a favorite-community call as a suspend function object bound to an execution and alias.
 */
package br.com.welrelia.module.social.api.v1

import okhttp3.ResponseBody

internal class SocialApiCoroutineExecutionFavoriteCommunityLambda(private val execution: SocialApiCoroutineExecution,
                                                                  private val alias: String) : suspend () -> ResponseBody {

    /**
     * Reads execution.context at invoke time, not at construction.
     */
    override suspend fun invoke() = SocialApiCoroutineMapper().favoriteCommunity(execution.context,
                                                                                 alias)
}
