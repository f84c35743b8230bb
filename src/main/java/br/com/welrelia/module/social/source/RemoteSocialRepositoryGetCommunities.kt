package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Every filter is nullable and passed through unchanged; this function adds no defaults, so null
 * handling rests with getCommunities.
 */
internal fun remoteSocialRepositoryGetCommunities(
    context: Context,
    onlyFavorite: Boolean?,
    onlyHidden: Boolean?,
    userAlias: String?,
    communityLikeAlias: String?,
    communityLikeName: String?,
    page: Int?,
    pageSize: Int?,
    order: List<String>?,
    fields: List<String>?,
    expand: List<String>?
): Flow<ApiResponse<PaginationModel<Community>>> = flow {
    // Created inside the flow builder, so the executor exists only while a collector runs this
    // block.
    val apiExecution =
        SocialApiCoroutineExecution(context)
    // Arguments keep the parameter order; two Boolean, three String and List groups sit side by
    // side, so swaps would still compile.
    emit(
        apiExecution.getCommunities(
            onlyFavorite,
            onlyHidden,
            userAlias,
            communityLikeAlias,
            communityLikeName,
            page,
            pageSize,
            order,
            fields,
            expand
        )
    )
}
