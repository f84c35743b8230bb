/*
 * Holds the state of the server-address screen. It validates and normalizes the typed address,
 * asks the repository for the server's version, and publishes every outcome on
 * versionServiceReturn. A second LiveData, starting false, tells the screen whether the search
 * button may be enabled. serverUrl keeps the last normalized address, so the screen can read it
 * after a successful response.
 */
package sdk.welrelia.com.core.login.server

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.net.URL

import kotlinx.coroutines.launch

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.source.LoginDataSource
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.UrlUtils

class ServerRequestViewModel(
    application: Application,
    private val repository: LoginDataSource
) : AndroidViewModel(application) {

    private val _versionServiceReturn = MutableLiveData<ApiResponse<VersionServiceReturn>>()
    val versionServiceReturn: LiveData<ApiResponse<VersionServiceReturn>> = _versionServiceReturn

    private val _validateButtonsEnabled = MutableLiveData<Boolean>()

    /**
     * Overwritten on each validateServer call, first with the raw input and then with its
     * normalized form; the activity reads it when the version check succeeds.
     */
    var serverUrl = ""
    val validateButtonsEnabled: LiveData<Boolean> = _validateButtonsEnabled

    init {
        _validateButtonsEnabled.value = false
    }

    fun validateButtonEmpty(isEmpty: Boolean) {
        _validateButtonsEnabled.value = !isEmpty
    }

    fun validateServer(serverUrl: String) {
        this.serverUrl = serverUrl

        // Empty or UrlUtils-rejected input fails at once as a BUSINESS error with the
        // missing-address message, and no request is made.
        if (serverUrl.isEmpty() || !UrlUtils(this.serverUrl).isValid()) {
            _versionServiceReturn.value =
                ApiResponse.failure(
                    WelreliaException.createWelreliaException(
                        errorType = WelreliaException.WelreliaErrorType.BUSINESS,
                        messageRes = R.string.login_server_address_missing
                    )
                )
            return
        } else if (!this.serverUrl.contains("://")) {
            this.serverUrl = "http://${this.serverUrl}"
        }

        // Keep only protocol, host and port of the typed address
        try {
            val url = URL(this.serverUrl)
            this.serverUrl = "${url.protocol}://${url.host}${if (url.port != -1) ":" + url.port else ""}"
        } catch (e: Exception) {
            // An address that URL cannot parse is reported the same way as invalid input.
            _versionServiceReturn.value =
                ApiResponse.failure(
                    WelreliaException.createWelreliaException(
                        errorType = WelreliaException.WelreliaErrorType.BUSINESS,
                        messageRes = R.string.login_server_address_missing
                    )
                )
            return
        }

        // Disables the search button while the request is in flight; the activity re-enables it
        // when success or failure arrives.
        validateButtonEmpty(true)

        testServerAddress(this.serverUrl)
    }

    private fun testServerAddress(url: String) {
        // Loading is set synchronously and the result is posted later from the coroutine. No
        // explicit loading-false follows; the activity hides the spinner on success or failure.
        _versionServiceReturn.value = ApiResponse.loading(true)

        viewModelScope.launch {
            _versionServiceReturn.postValue(repository.getVersionServer(url))
        }
    }

    /**
     * Routes the unsupported-version message through the same stream, with the version as its
     * single format argument.
     */
    fun showUnupportedVersion(version: String) {
        _versionServiceReturn.value =
            ApiResponse.failure(
                WelreliaException.createWelreliaException(
                    errorType = WelreliaException.WelreliaErrorType.BUSINESS,
                    messageRes = R.string.login_unsupported_server,
                    argsMessageRes = arrayOf(version)
                )
            )
    }
}
