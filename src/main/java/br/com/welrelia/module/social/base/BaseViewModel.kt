/*
 * Base view model that holds one current state. Each sendAction hands an action to the subclass's
 * onReduceState, and the returned state is assigned to state. The observable delegate on state
 * then pushes the value into the LiveData that views observe. It also turns a WelreliaException
 * into a message for the user, either as a plain string or paired with its error type.
 */
package br.com.welrelia.module.social.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.extensions.toLiveData
import kotlin.properties.Delegates
import sdk.welrelia.com.core.exception.WelreliaException

/**
 * Base [ViewModel]. Follows MVI pattern.
 *
 * MVI is a model-view-intent pattern.
 * Features include:
 * - A one-way data flow
 * - Immutability
 * - Functional logic
 *
 * So a view modifies the intent of the model and model change the new ViewState based on the state
 * and action.
 */
abstract class BaseViewModel<ViewState : BaseViewState, ViewAction : BaseAction>(
    application: Application,
    initialState: ViewState
) : AndroidViewModel(application) {

    /**
     * Receives each assigned state; the initial state is never pushed here, because the observable
     * delegate fires only on assignment, so stateLiveData has no value before the first
     * sendAction.
     */
    internal val stateMutableLiveData = MutableLiveData<ViewState>()
    val stateLiveData: LiveData<ViewState> = stateMutableLiveData.toLiveData()

    /**
     * Setting a LiveData value must happen on the main thread, so state must be assigned there.
     */
    protected var state: ViewState by Delegates.observable(initialState) { _, _, newValue ->
        stateMutableLiveData.value = newValue
    }

    protected abstract fun onReduceState(viewAction: ViewAction): ViewState

    fun sendAction(viewAction: ViewAction) {
        // Reduction is synchronous: if an action reduces to state S, S is the LiveData value
        // before sendAction returns.
        state = onReduceState(viewAction)
    }

    /**
     * Checks whether the exception is an expired token error.
     */
    fun verifyExpiredToken(welreliaException: WelreliaException?): Boolean {
        // A null exception gives false, because the safe call yields null, which never equals
        // EXPIRATION_TOKEN.
        return welreliaException?.errorType == WelreliaException.WelreliaErrorType.EXPIRATION_TOKEN
    }

    @Deprecated("New Screens must use getDetailedException with ViewErrorModel return")
    fun throwException(welreliaException: WelreliaException?): String {
        // A null exception or any type not listed falls to the generic couldNotPerformThisAction
        // message.
        return when (welreliaException?.errorType) {
            WelreliaException.WelreliaErrorType.TIMEOUT -> getApplication<Application>().resources.getString(
                R.string.exception_timeout
            )
            WelreliaException.WelreliaErrorType.CONNECTION -> getApplication<Application>().resources.getString(
                R.string.error_timeline_connection_message
            )
            // Business errors use the string resource first, then the exception's message, then an
            // empty string.
            WelreliaException.WelreliaErrorType.BUSINESS -> welreliaException.messageRes?.let {
                getApplication<Application>().resources.getString(
                    it
                )
            } ?: welreliaException.message.orEmpty()
            else -> getApplication<Application>().resources.getString(R.string.couldNotPerformThisAction)
        }
    }

    fun getDetailedException(welreliaException: WelreliaException?): ViewErrorModel {
        val errorMessage = when (welreliaException?.errorType) {
            WelreliaException.WelreliaErrorType.TIMEOUT -> getApplication<Application>().resources.getString(
                R.string.exception_timeout
            )
            WelreliaException.WelreliaErrorType.CONNECTION -> getApplication<Application>().resources.getString(
                R.string.error_timeline_connection_message
            )
            WelreliaException.WelreliaErrorType.BUSINESS -> welreliaException.messageRes?.let {
                getApplication<Application>().resources.getString(
                    it
                )
            } ?: welreliaException.message.orEmpty()
            else -> getApplication<Application>().resources.getString(R.string.couldNotPerformThisAction)
        }
        // A null exception is reported as the ANDROID type with the generic message.
        return ViewErrorModel(welreliaException?.errorType ?: WelreliaException.WelreliaErrorType.ANDROID, errorMessage)
    }

    /**
     * The message defaults to an empty string when none is given.
     */
    data class ViewErrorModel(val welreliaErrorType: WelreliaException.WelreliaErrorType, val message: String = "")
}
