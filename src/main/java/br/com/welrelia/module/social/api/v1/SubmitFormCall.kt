/*
 * Suspend wrapper: each invoke creates a new mapper and submits cardCreate for documentId with the
 * stored context, returning the mapper's CardFind.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.CardCreate
import br.com.welrelia.module.social.api.model.CardFind

internal class SubmitFormCall(
    private val context: android.content.Context,
    private val documentId: Int,
    private val cardCreate: CardCreate,
) {
    suspend operator fun invoke(): CardFind {
        val mapper = SocialApiCoroutineMapper()
        return mapper.submitForm(context, documentId, cardCreate)
    }
}
