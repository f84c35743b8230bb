package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.FlowCollector
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Emits one ApiResponse holding a page of posts. Paging is by lastPostId, not a page number, so
 * null means starting from the first page.
 */
internal suspend fun FlowCollector<ApiResponse<PaginationModel<PostResponse>>>.emitPosts(
    context: Context,
    userAlias: String?,
    lastPostId: Long?,
    order: List<String>?,
    pageSize: Int?,
    fields: List<String>?,
    expand: List<String>?
) {
    emit(SocialApiCoroutineExecution(context).getPosts(userAlias, lastPostId, order, pageSize, fields, expand))
}
