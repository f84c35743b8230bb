/*
 * Backs a form screen. It checks connectivity, reads an asset file into one string, and parses a
 * submitted JSON array of key/value objects into CardFields. The parsed fields are sent through
 * SubmitFormUseCase inside viewModelScope. Each outcome is passed to sendAction as an Action.
 * onReduceState turns an Action into a fresh ViewState, and onStart is handed to the use case so
 * the loading state is set when a submission starts.
 */
package br.com.welrelia.module.social.timeline.visualizer.form

import android.app.Application
import android.content.Context

import androidx.lifecycle.viewModelScope

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.CardCreate
import br.com.welrelia.module.social.api.model.CardField
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import br.com.welrelia.module.social.utils.ConnectionUtils

import java.io.BufferedReader
import java.io.InputStreamReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray

import sdk.welrelia.com.core.rest.ApiResponse

open class FormViewModel(
    private val application: Application,
    private val submitFormUseCase: SubmitFormUseCase
) : BaseViewModel<FormViewModel.ViewState, FormViewModel.Action>(application, ViewState()) {

    fun formReadyAction() = sendAction(Action.FormReady)

    fun hasConnection(): Boolean {
        // When there is no connection, a WithoutConnection action carries the localized message,
        // and the false result lets the caller skip the work that needs the network.
        val hasConnection = ConnectionUtils.isConnect(application)
        if (!hasConnection) sendAction(
            Action.WithoutConnection(
                messageError = application.resources.getString(R.string.error_timeline_connection_message)
            )
        )
        return hasConnection
    }

    fun loadAssetsToForm(context: Context, asset: String): String {
        var string = ""
        // Lines are joined without separators
        BufferedReader(InputStreamReader(context.assets.open(asset))).use { reader ->
            while (true) {
                // readLine returns null at end of stream, which ends the loop, and use closes the
                // reader even if reading throws.
                val line = reader.readLine() ?: break
                string += line
            }
        }
        return string
    }

    fun submitForm(documentId: Int, json: String?) {

        // A null payload sends no request and shows only the generic submit error.
        if (json == null) {
            sendAction(
                Action.ShowSnackBarError(
                    messageError = application.getString(R.string.genericSubmitFormError)
                )
            )
            return
        }

        val formData = mutableListOf<CardField>()

        // Malformed JSON, or an element without "key" or "value", makes org.json throw here,
        // before any request is launched.
        val jsonArray = JSONArray(json)

        // Each element becomes one CardField in array order. For example,
        // [{"key":"age","value":30}] yields CardField("age", "30"), because getString coerces
        // non-string values.
        for (i in 0 until jsonArray.length()) {
            val key = jsonArray.getJSONObject(i).getString("key")
            val value = jsonArray.getJSONObject(i).getString("value")
            formData.add(CardField(key, value))
        }
        val cardCreate = CardCreate(formData)

        // The lambda calling onStart goes to execute as its second argument, next to the onNext
        // and onError callbacks.
        viewModelScope.launch {
            submitFormUseCase.execute(
                SubmitFormUseCase.Params(
                    context = application,
                    documentId = documentId,
                    cardCreate = cardCreate
                ), { onStart() },
                onNext = {
                    when (it) {
                        is ApiResponse.Success -> {
                            sendAction(Action.SubmitFormSuccess)
                        }
                        is ApiResponse.Failure -> {
                            // The shown message prefers the exception's own message and falls back
                            // to the detailed exception's message. The expired-token check travels
                            // with the error so the view state can report it.
                            val baseException = getDetailedException(it.e)
                            val expiredToken = verifyExpiredToken(it.e)

                            sendAction(
                                Action.ShowSnackBarError(
                                    messageError = it.e.message ?: baseException.message,
                                    expiredToken = expiredToken
                                )
                            )
                        }
                        else -> {}
                    }
                }, onError = {
                    // onError runs on the IO dispatcher; the state is set on the main thread.
                    viewModelScope.launch {
                        // Every error path here shows the same generic message, whatever the
                        // exception.
                        sendAction(
                            Action.ShowSnackBarError(
                                messageError = application.getString(R.string.genericSubmitFormError)
                            )
                        )
                    }
                }
            )
        }
    }


    open fun onStart() {
        viewModelScope.launch {
            // loadInitialState runs on the main dispatcher, so the InitialState action is sent
            // from the main thread.
            withContext(Dispatchers.Main) {
                loadInitialState()
            }
        }
    }

    private fun loadInitialState() {
        sendAction(Action.InitialState)
    }

    /**
     * Because Action is sealed, the when in onReduceState is exhaustive, so each new action needs
     * a branch there.
     */
    sealed class Action : BaseAction {

        object InitialState : Action()

        object FormReady : Action()

        class ShowSnackBarError(
            val messageError: String,
            val expiredToken: Boolean = false
        ) : Action()

        class WithoutConnection(
            val messageError: String
        ) : Action()

        object SubmitFormSuccess : Action()
    }


    /**
     * All flags default to false and messageError defaults to "", so a state built with few
     * arguments clears everything else.
     */
    data class ViewState(
        val isLoadingShimmer: Boolean = false,
        val expiredToken: Boolean = false,
        val containerErrorVisible: Boolean = false,
        val messageError: String = "",
        val showSnackBar: Boolean = false,
        val closeActivity: Boolean = false
    ) : BaseViewState

    /**
     * Each branch builds a new ViewState from defaults instead of copying the old one. For
     * example, ShowSnackBarError after InitialState gives isLoadingShimmer false and showSnackBar
     * true.
     */
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.InitialState -> ViewState(
            isLoadingShimmer = true
        )
        is Action.FormReady -> ViewState(
            isLoadingShimmer = false
        )

        is Action.SubmitFormSuccess -> ViewState(
            isLoadingShimmer = false,
            closeActivity = true
        )

        is Action.ShowSnackBarError -> ViewState(
            messageError = viewAction.messageError,
            expiredToken = viewAction.expiredToken,
            showSnackBar = true
        )
        is Action.WithoutConnection -> ViewState(
            containerErrorVisible = true,
            messageError = viewAction.messageError
        )
    }

}
