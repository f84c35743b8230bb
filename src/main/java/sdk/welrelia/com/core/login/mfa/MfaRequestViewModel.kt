/*
 * Holds the MFA screen's state: whether the Access button is enabled and, through the inherited
 * _userIsLogged stream, the progress and outcome of the MFA login. authenticateMfa checks its
 * input, disables the button, emits loading and hands the cleaned code to the inherited
 * requestIdentityTokenWithMfa. The observing activity re-enables the button when a result arrives.
 */
package sdk.welrelia.com.core.login.mfa

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.IdentityViewModel
import sdk.welrelia.com.core.login.source.LoginDataSource
import sdk.welrelia.com.core.rest.ApiResponse

class MfaRequestViewModel constructor(
    application: Application,
    lifecycleOwner: LifecycleOwner,
    private val repository: LoginDataSource
) : IdentityViewModel(application, lifecycleOwner, repository) {

    private val _validateButtonsEnabled = MutableLiveData<Boolean>()
    val validateButtonsEnabled: LiveData<Boolean> = _validateButtonsEnabled

    init {
        // The button starts disabled until the code field reports text.
        _validateButtonsEnabled.value = false
    }

    /**
     * Inverts the flag: an empty field means a disabled button.
     */
    fun validateButtonEmpty(isEmpty: Boolean) {
        _validateButtonsEnabled.value = !isEmpty
    }

    fun authenticateMfa(
        mfaToken: String,
        totpToken: String,
        idmCompanyId: String,
        idmCompanyDomain: String,
        idmApplicationUrl: String
    ) {
        // An empty token or code fails at once with a business error and sends nothing; the button
        // state is left unchanged.
        if (mfaToken.isEmpty() || totpToken.isEmpty()) {
            _userIsLogged.value = ApiResponse.failure(
                WelreliaException.createWelreliaException(
                    errorType = WelreliaException.WelreliaErrorType.BUSINESS,
                    messageRes = R.string.login_mfa_error
                )
            )
            return
        }
        _validateButtonsEnabled.value = false
        _userIsLogged.value = ApiResponse.loading(true)

        // Strips the display hyphen, so "123-456" becomes "123456".
        val cleanTotpCode = totpToken.replace("-", "")
        requestIdentityTokenWithMfa(
            mfaToken,
            cleanTotpCode,
            idmCompanyId,
            idmCompanyDomain,
            configureApplicationUrl(idmApplicationUrl)
        )
    }
}
