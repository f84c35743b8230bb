package br.com.welrelia.module.social.source

import android.content.Context

import br.com.welrelia.module.social.api.model.CardCreate
import br.com.welrelia.module.social.api.model.CardFind
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution

import kotlinx.coroutines.flow.FlowCollector

import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Sends the form for the given document id and forwards the single response to the collector. A
 * new SocialApiCoroutineExecution is built per call, so no state carries over.
 */
internal suspend fun RemoteSocialRepository.remoteSocialRepositorySubmitForm2(
    flow: FlowCollector<ApiResponse<CardFind>>,
    context: Context,
    documentId: Int,
    cardCreate: CardCreate
) {
    flow.emit(
        SocialApiCoroutineExecution(context).submitForm(
            context,
            documentId,
            cardCreate
        )
    )
}
