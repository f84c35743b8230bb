/*
 * Defers a follow-user call as a suspend function object holding an execution, an alias and an
 * action alias.
 */
package br.com.welrelia.module.social.api.v1

import okhttp3.ResponseBody

internal class SocialApiCoroutineExecutionFollowUserLambda(private val execution: SocialApiCoroutineExecution,
                                                           private val alias: String,
                                                           private val aliasAction: String) : suspend () -> ResponseBody {

    /**
     * Reads execution.context only when invoked, and each invoke builds a new mapper.
     */
    override suspend fun invoke() = SocialApiCoroutineMapper().followUser(execution.context,
                                                                          alias,
                                                                          aliasAction)
}
