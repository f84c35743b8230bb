package br.com.welrelia.module.social.source

import android.content.Context
import br.com.welrelia.module.social.api.model.DocumentUrlResponse
import br.com.welrelia.module.social.api.v1.SocialApiCoroutineExecution
import kotlinx.coroutines.flow.FlowCollector
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * A Flow body that asynchronously executes an API request to retrieve a document URL.
 *
 * When invoked, it instantiates a [SocialApiCoroutineExecution] object and invokes the [SocialApiCoroutineExecution.getDocumentUrl]
 * method with the provided [Context] and document ID, emitting the response to the collector.
 *
 * @param context The Android context for accessing resources and services.
 * @param documentId The ID of the document.
 */
internal class DocumentUrlFlow(
    private val context: Context,
    private val documentId: Long
) {
    /**
     * One request and one emission per invocation; a new SocialApiCoroutineExecution is created
     * every time, so nothing is cached between collections.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResponse<DocumentUrlResponse>>) {
        val socialApi = SocialApiCoroutineExecution(context)
        // The context is passed again to getDocumentUrl as well as to the constructor; both uses
        // must stay in step if the signature changes.
        collector.emit(
            socialApi.getDocumentUrl(
                context,
                documentId
            )
        )
    }
}
