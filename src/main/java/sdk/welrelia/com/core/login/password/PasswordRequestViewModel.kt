/*
 * Holds the password screen's state: the outcome of the company lookup and whether the access
 * button may be enabled. requestApplicationsUrl disables the button, emits a loading state at
 * once, and then delivers the repository's answer from a coroutine.
 */
package sdk.welrelia.com.core.login.password

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sdk.welrelia.com.core.api.v1.model.CompanyInformationReturn
import sdk.welrelia.com.core.login.IdentityViewModel
import sdk.welrelia.com.core.login.source.LoginDataSource
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.APPLICATION

class PasswordRequestViewModel(
    application: Application,
    lifecycleOwner: LifecycleOwner,
    private val repository: LoginDataSource
) : IdentityViewModel(application, lifecycleOwner, repository) {

    private val _listOfCompaniesCountReturn = MutableLiveData<ApiResponse<List<CompanyInformationReturn>>>()
    val listOfCompaniesCountReturn: LiveData<ApiResponse<List<CompanyInformationReturn>>>
        get() = _listOfCompaniesCountReturn

    private val _validateButtonsEnabled = MutableLiveData<Boolean>()
    val validateButtonsEnabled: LiveData<Boolean>
        get() = _validateButtonsEnabled

    init {
        // Starts disabled, so the button stays off until the password field reports text.
        _validateButtonsEnabled.value = false
    }

    fun validateButtonEmpty(empty: Boolean) {
        _validateButtonsEnabled.value = !empty
    }

    fun requestApplicationsUrl(email: String, password: String) {

        // Disabling first blocks a second click while this lookup is pending. The Activity
        // re-enables the button once the lookup, or the authentication that follows it, has
        // finished.
        _validateButtonsEnabled.value = false

        _listOfCompaniesCountReturn.value = ApiResponse.loading(true)

        viewModelScope.launch {
            // The loading value above is set synchronously so the spinner appears before this
            // coroutine runs; the result then arrives through postValue. APPLICATION!! throws if
            // APPLICATION is still null at this point.
            _listOfCompaniesCountReturn.postValue(repository.getApplicationsUrl(email, password, APPLICATION!!))
        }
    }
}
