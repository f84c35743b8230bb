/*
 * Forwards a lookup of a single post by its id to a new SocialApiCoroutineMapper, passing only the
 * execution's context.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PostResponse

internal suspend fun getPostBlock(
    execution: SocialApiCoroutineExecution,
    postId: Long,
): PostResponse =
    SocialApiCoroutineMapper().getPost(execution.context, postId)
