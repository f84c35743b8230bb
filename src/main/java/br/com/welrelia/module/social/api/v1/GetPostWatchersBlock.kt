/*
 * Forwards a watchers query for a post to a new SocialApiCoroutineMapper, passing the arguments
 * unchanged.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User

/**
 * Takes a Context directly rather than an execution, has no fields argument, and order may be
 * null.
 */
internal suspend fun getPostWatchersBlock(
    context: Context,
    postId: Long,
    page: Int?,
    pageSize: Int?,
    order: List<String>?,
): PaginationModel<User> =
    SocialApiCoroutineMapper().getPostWatchers(context, postId, page, pageSize, order)
