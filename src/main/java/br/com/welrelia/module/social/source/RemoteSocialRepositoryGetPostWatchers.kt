package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.FlowCollector
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Emits exactly one element per call: the whole watcher page as a single ApiResponse. Null paging
 * arguments are forwarded unchanged.
 */
internal suspend fun FlowCollector<ApiResponse<PaginationModel<User>>>.emitPostWatchers(
    context: Context,
    postId: Long,
    page: Int?,
    pageSize: Int?,
    order: List<String>?
) {
    emit(SocialApiCoroutineExecution(context).getPostWatchers(context, postId, page, pageSize, order))
}
