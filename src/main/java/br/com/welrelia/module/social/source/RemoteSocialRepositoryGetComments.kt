package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Emits exactly one page; walking further pages means collecting a new flow with a higher page
 * value each time.
 */
internal fun remoteSocialRepositoryGetComments(
    context: Context,
    postId: Long,
    order: List<String>,
    expand: List<String>,
    page: Int,
    pageSize: Int?
): Flow<ApiResponse<PaginationModel<Comment>>> = flow {
    // A fresh executor per collection, so no state is shared between pages.
    val apiExecution =
        SocialApiCoroutineExecution(context)
    emit(apiExecution.getComments(context, postId, order, expand, page, pageSize))
}
