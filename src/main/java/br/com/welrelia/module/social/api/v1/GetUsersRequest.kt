/*
 * Passes a user search to a new SocialApiCoroutineMapper with the receiver's context. The order
 * and fields lists must be non-null. The other filters, including relationStatus, may be null and
 * are forwarded untouched.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.User

internal suspend fun SocialApiCoroutineExecution.getUsersRequest(
    alias: String?,
    isFavorite: Boolean?,
    name: String?,
    page: Int?,
    pageSize: Int?,
    order: List<String>,
    fields: List<String>,
    relationStatus: RelationStatus?
): PaginationModel<User> {
    return SocialApiCoroutineMapper().getUsers(context, alias, isFavorite, name, page, pageSize, order, fields, relationStatus)
}
