package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * page and pageSize may be null; they are forwarded unchanged, so any default paging is decided by
 * searchSocials.
 */
internal fun searchSocialsFlow(
    context: Context,
    pattern: String,
    page: Int?,
    pageSize: Int?
) : Flow<ApiResponse<PaginationModel<Mention>>> = flow {
    val execution = SocialApiCoroutineExecution(context)

    // Exactly one emission per collection; collecting again repeats the search.
    val response = execution.searchSocials(context, pattern, page, pageSize)

    emit(response)
}
