/*
 * Forwards a posts query to a new SocialApiCoroutineMapper, adding the receiver's context. Every
 * filter is nullable and is passed on as given, with no defaults or checks applied here.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostResponse

internal suspend fun SocialApiCoroutineExecution.getPostsRequest(
    userAlias: String?,
    lastPostId: Long?,
    order: List<String>?,
    pageSize: Int?,
    fields: List<String>?,
    expand: List<String>?
): PaginationModel<PostResponse> {
    return SocialApiCoroutineMapper().getPosts(context, userAlias, lastPostId, order, pageSize, fields, expand)
}
