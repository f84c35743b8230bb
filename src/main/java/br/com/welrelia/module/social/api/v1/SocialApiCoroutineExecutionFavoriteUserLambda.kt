/*
 * Defers a favorite-user call as a suspend function object holding an execution and two aliases.
 */
package br.com.welrelia.module.social.api.v1

import okhttp3.ResponseBody

internal class SocialApiCoroutineExecutionFavoriteUserLambda(private val execution: SocialApiCoroutineExecution,
                                                             private val alias: String,
                                                             private val favoriteAlias: String) : suspend () -> ResponseBody {

    /**
     * Reads execution.context only when invoked, and each invoke builds a new mapper.
     */
    override suspend fun invoke() = SocialApiCoroutineMapper().favoriteUser(execution.context,
                                                                            alias,
                                                                            favoriteAlias)
}
