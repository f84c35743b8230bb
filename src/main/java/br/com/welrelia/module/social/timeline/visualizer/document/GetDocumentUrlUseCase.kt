/*
 * Adapts the data source's document URL lookup to a flow-based use case taking a context and
 * document id; DocumentViewModel runs it through execute.
 */
package br.com.welrelia.module.social.timeline.visualizer.document

import android.content.Context
import br.com.welrelia.module.social.api.model.DocumentUrlResponse
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource
import kotlinx.coroutines.flow.Flow
import sdk.welrelia.com.core.rest.ApiResponse

class GetDocumentUrlUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<DocumentUrlResponse>, GetDocumentUrlUseCase.Params>() {

    data class Params(val context: Context, val documentId: Long)

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<DocumentUrlResponse>> {
        /**
         * Forwards both parameters unchanged, so the emitted ApiResponse values come straight from
         * the data source.
         */
        return socialRepository.getDocumentUrl(params!!.context, params.documentId)
    }
}
