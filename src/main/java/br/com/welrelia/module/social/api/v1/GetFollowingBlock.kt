/*
 * Forwards a following query to a new SocialApiCoroutineMapper, passing the execution's context
 * and all other arguments unchanged.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User

/**
 * Its signature matches getFollowersBlock, and null name, page or pageSize are passed through
 * untouched.
 */
internal suspend fun getFollowingBlock(
    execution: SocialApiCoroutineExecution,
    alias: String,
    name: String?,
    page: Int?,
    pageSize: Int?,
    order: List<String>,
    fields: List<String>,
): PaginationModel<User> =
    SocialApiCoroutineMapper().getFollowing(execution.context, alias, name, page, pageSize, order, fields)
