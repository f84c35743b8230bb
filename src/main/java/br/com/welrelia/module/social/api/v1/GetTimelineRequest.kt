/*
 * Forwards a timeline query to a new SocialApiCoroutineMapper with the receiver's context.
 * Nullable arguments, including loggedUserPublications, pass through unchanged.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostResponse

internal suspend fun SocialApiCoroutineExecution.getTimelineRequest(
    userAlias: String?,
    lastPostId: Long?,
    order: List<String>?,
    pageSize: Int?,
    fields: List<String>?,
    loggedUserPublications: Boolean?,
    expand: List<String>?
): PaginationModel<PostResponse> {
    // Arguments are positional, so any reordering of getTimeline's parameters must be matched
    // here.
    return SocialApiCoroutineMapper().getTimeline(
        context,
        userAlias,
        lastPostId,
        order,
        pageSize,
        fields,
        loggedUserPublications,
        expand
    )
}
