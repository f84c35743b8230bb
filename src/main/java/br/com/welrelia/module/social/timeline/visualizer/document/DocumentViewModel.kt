/*
 * Drives a document viewer screen by fetching a URL for documentId through the use case, choosing
 * how it is shown, and reporting the outcome as Actions. onReduceState maps each Action to a
 * brand-new ViewState built from defaults, so any field an action does not set goes back to its
 * default. documentId must be set before loadDocument runs. documentUrl is only assigned on a
 * successful response.
 */
package br.com.welrelia.module.social.timeline.visualizer.document

import android.app.Application
import androidx.lifecycle.viewModelScope
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import kotlinx.coroutines.launch
import sdk.welrelia.com.core.rest.ApiResponse

open class DocumentViewModel(application: Application, private val getDocumentUrlUseCase: GetDocumentUrlUseCase) :
    BaseViewModel<DocumentViewModel.ViewState, DocumentViewModel.Action>(application, ViewState()) {

    /**
     * Sent unchanged in the use case Params, so it must hold the wanted id before loadDocument; 0
     * is only the initial value.
     */
    var documentId: Long = 0
    var documentReady: Boolean = false
    /**
     * lateinit, so reading it before a successful load throws; onReduceState reads it for
     * DocumentUrlSuccess.
     */
    lateinit var documentUrl: String

    /**
     * Also passed as the use case's onStart callback, so every load, retries included, resets the
     * screen to the loading shimmer.
     */
    open fun onStart() {
        viewModelScope.launch {
            loadInitialState()
        }
    }

    fun loadInitialState() {
        sendAction(Action.InitialState)
    }

    fun loadDocument() {
        documentReady = false
        viewModelScope.launch {
            val params = GetDocumentUrlUseCase.Params(getApplication(), documentId)
            getDocumentUrlUseCase.execute(
                params,
                onStart = {
                    onStart()
                },
                onComplete = {
                },
                onNext = {
                    when (it) {
                        is ApiResponse.Success -> {
                            // A Success with null content becomes DocumentUrlFail with the generic
                            // error string and expiredToken false, showing the error container.
                            it.data.content?.let { content ->
                                // Images and text files are opened directly, anything else through the Google Docs viewer
                                documentUrl = when {
                                    ImageValidator().validate(content) -> content
                                    // For example, content "a.txt" is kept as it is, while "a.pdf"
                                    // matches neither validator and gets the viewer prefix.
                                    TxtValidator().validate(content) -> content
                                    else -> "https://docs.google.com/gview?embedded=true&url=".plus(content)
                                }
                                sendAction(Action.DocumentUrlSuccess(documentUrl))
                            } ?: sendAction(
                                Action.DocumentUrlFail(
                                    false,
                                    getApplication<Application>().resources.getString(R.string.genericDocumentError)
                                )
                            )
                        }
                        is ApiResponse.Failure -> {
                            // The failure's exception supplies both the expired-token flag, via
                            // verifyExpiredToken, and the message, via throwException.
                            sendAction(Action.DocumentUrlFail(verifyExpiredToken(it.e), throwException(it.e)))
                        }
                        else -> {}
                    }
                }
            )
        }
    }

    /**
     * Reloads with the current documentId; nothing else is reset beyond what loadDocument does.
     */
    fun retryLoadDocument() {
        loadDocument()
    }

    override fun onReduceState(viewAction: DocumentViewModel.Action): DocumentViewModel.ViewState {
        return when (viewAction) {
            is Action.InitialState -> {
                ViewState(isLoadingShimmer = true)
            }
            is Action.DocumentUrlSuccess -> {
                ViewState(
                    isLoadingShimmer = false,
                    documentUrl = documentUrl,
                    updateLayout = true
                )
            }
            is Action.DocumentUrlFailWithSnackBar -> {
                // Shows the message as a snackbar without the error container; removeFooter is not
                // read here.
                ViewState(
                    isLoadingShimmer = false,
                    expiredToken = viewAction.expiredToken,
                    messageError = viewAction.messageError,
                    showSnackBar = true
                )
            }
            is Action.DocumentUrlFail -> {
                // Shows the error container instead of a snackbar; a true expiredToken is passed
                // on for the view to act on.
                ViewState(
                    isLoadingShimmer = false,
                    expiredToken = viewAction.expiredToken,
                    containerErrorVisible = true,
                    messageError = viewAction.messageError
                )
            }
        }
    }

    /**
     * The defaults describe the loading state, which matches a fresh screen before InitialState
     * arrives.
     */
    data class ViewState(
        val isLoadingShimmer: Boolean = true,
        val expiredToken: Boolean = false,
        val containerErrorVisible: Boolean = false,
        val messageError: String = "",
        val showSnackBar: Boolean = false,
        val documentUrl: String = "",
        val updateLayout: Boolean = false
    ) : BaseViewState

    sealed class Action : BaseAction {
        class DocumentUrlSuccess(val documentUrl: String) : Action()
        class DocumentUrlFailWithSnackBar(
            val removeFooter: Boolean = false,
            val expiredToken: Boolean = false,
            val messageError: String
        ) : Action()
        class DocumentUrlFail(val expiredToken: Boolean = false, val messageError: String) : Action()
        object InitialState : Action()
    }
}
