/*
 * Adapts SocialDataSource.submitForm to the FlowableUseCase contract. buildUseCaseFlowable unpacks
 * Params and passes context, document id and card payload to the repository unchanged. It returns
 * the repository's Flow of ApiResponse<CardFind> as is.
 */
package br.com.welrelia.module.social.timeline.visualizer.form

import android.content.Context

import br.com.welrelia.module.social.api.model.CardCreate
import br.com.welrelia.module.social.api.model.CardFind
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.source.SocialDataSource

import kotlinx.coroutines.flow.Flow

import sdk.welrelia.com.core.rest.ApiResponse

class SubmitFormUseCase(
    private val socialRepository: SocialDataSource
) : FlowableUseCase<ApiResponse<CardFind>, SubmitFormUseCase.Params>() {

    override suspend fun buildUseCaseFlowable(params: Params): Flow<ApiResponse<CardFind>> {
        return socialRepository.submitForm(params.context, params.documentId, params.cardCreate)
    }

    /**
     * Bundles the three arguments the repository call needs into one value for execute.
     */
    data class Params(
        val context: Context,
        val documentId: Int,
        val cardCreate: CardCreate
    )

}
