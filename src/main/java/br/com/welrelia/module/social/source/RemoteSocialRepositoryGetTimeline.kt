package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.FlowCollector
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Emits a single timeline page as one ApiResponse. All filters are nullable and forwarded as
 * given, with no defaults applied here.
 */
internal suspend fun FlowCollector<ApiResponse<PaginationModel<PostResponse>>>.emitTimeline(
    context: Context,
    userAlias: String?,
    lastPostId: Long?,
    order: List<String>?,
    pageSize: Int?,
    fields: List<String>?,
    loggedUserPublications: Boolean?,
    expand: List<String>?
) {
    // Named arguments keep the several nullable List and Boolean parameters from being swapped by
    // position.
    emit(
        SocialApiCoroutineExecution(context).getTimeline(
            userAlias = userAlias,
            lastPostId = lastPostId,
            order = order,
            pageSize = pageSize,
            fields = fields,
            loggedUserPublications = loggedUserPublications,
            expand = expand
        )
    )
}
