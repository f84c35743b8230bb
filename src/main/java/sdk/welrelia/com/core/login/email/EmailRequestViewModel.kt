/*
 * Checks an email locally and, if it passes, asks LoginDataSource for the companies count.
 * Progress, result or failure all go out through companyCount. validateButtonsEnabled tells the
 * screen whether the identify button may be used. It starts false and is set false again while a
 * request runs.
 */
package sdk.welrelia.com.core.login.email

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.model.CompaniesCountReturn
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.exception.WelreliaException.WelreliaErrorType
import sdk.welrelia.com.core.login.source.LoginDataSource
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.EmailUtils

class EmailRequestViewModel(
    application: Application,
    private val repository: LoginDataSource
) : AndroidViewModel(application) {

    private val _companyCount = MutableLiveData<ApiResponse<CompaniesCountReturn>>()
    val companyCount: LiveData<ApiResponse<CompaniesCountReturn>> = _companyCount

    private val _validateButtonsEnabled = MutableLiveData<Boolean>()
    val validateButtonsEnabled: LiveData<Boolean> = _validateButtonsEnabled

    init {
        _validateButtonsEnabled.value = false
    }

    fun validateButtonEmpty(isEmpty: Boolean) {
        // Inverted on purpose: an empty field yields false, which disables the button.
        _validateButtonsEnabled.value = !isEmpty
    }

    fun checkEmail(email: String) {
        val emailLength = email.length
        // Empty or invalid input fails at once with a BUSINESS error carrying login_email_missing.
        // No request is made, and button state is left as it was.
        if (emailLength == 0 || !EmailUtils(email).isValid) {
            _companyCount.value = ApiResponse.failure(
                WelreliaException.createWelreliaException(
                    errorType = WelreliaErrorType.BUSINESS,
                    messageRes = R.string.login_email_missing
                )
            )
        } else {
            // Published synchronously so the spinner appears before the coroutine starts.
            _companyCount.value = ApiResponse.loading(true)
            _validateButtonsEnabled.value = false
            viewModelScope.launch {
                // Whatever getCompaniesCount returns, success or failure, replaces the loading
                // state. The coroutine ends if the view model is cleared first.
                _companyCount.postValue(repository.getCompaniesCount(email))
            }
        }
    }
}
