package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.FlowCollector
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Emits one page of users as a single ApiResponse. Every filter is nullable and passed through
 * unchanged.
 */
internal suspend fun FlowCollector<ApiResponse<PaginationModel<User>>>.emitUsers(
    context: Context,
    alias: String?,
    isFavorite: Boolean?,
    name: String?,
    page: Int?,
    pageSize: Int?,
    order: List<String>?,
    fields: List<String>?,
    relationStatus: RelationStatus?
) {
    // Named arguments matter because isFavorite, name and relationStatus are all nullable and
    // would be easy to misorder.
    emit(
        SocialApiCoroutineExecution(context).getUsers(
            alias = alias,
            isFavorite = isFavorite,
            name = name,
            page = page,
            pageSize = pageSize,
            order = order,
            fields = fields,
            relationStatus = relationStatus
        )
    )
}
