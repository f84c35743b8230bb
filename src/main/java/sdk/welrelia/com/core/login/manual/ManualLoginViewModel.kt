/*
 * Runs a manual server login as a chain of three requests: server version, then access token, then
 * current user. Each result is posted into its own LiveData and handled by an observer registered
 * in init. doLogin starts the chain and stores the address, login and password in fields that the
 * later steps read. Each observer either launches the next request or ends the chain by posting a
 * failure to userIsLogged and error drawables to the field statuses. The last step builds a MANUAL
 * session from the first user returned and posts success carrying "LOGGED".
 */
package sdk.welrelia.com.core.login.manual

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.api.v1.model.UserReturn
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.domain.WelreliaVersion
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.SessionType
import sdk.welrelia.com.core.login.source.LoginDataSource
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.UrlUtils

class ManualLoginViewModel(
    application: Application,
    lifecycleOwner: LifecycleOwner,
    private val repository: LoginDataSource
) : AndroidViewModel(application) {

    /**
     * Drawable resource ids for the field backgrounds; null means the neutral look, which init and
     * doLogin restore.
     */
    private val _serverFieldStatus = MutableLiveData<Int?>()
    val serverFieldStatus: LiveData<Int?> = _serverFieldStatus

    private val _userFieldStatus = MutableLiveData<Int?>()
    val userFieldStatus: LiveData<Int?> = _userFieldStatus

    private val _passwordFieldStatus = MutableLiveData<Int?>()
    val passwordFieldStatus: LiveData<Int?> = _passwordFieldStatus

    private val _validateButtonsEnabled = MutableLiveData<Boolean>()
    val validateButtonsEnabled: LiveData<Boolean> = _validateButtonsEnabled

    /**
     * Overall outcome for the screen: loading(true) at start, then either success("LOGGED") or
     * loading(false) immediately followed by a failure.
     */
    val _userIsLogged = MutableLiveData<ApiResponse<String>>()
    val userIsLogged: LiveData<ApiResponse<String>> = _userIsLogged

    private val _versionServiceReturn = MutableLiveData<ApiResponse<VersionServiceReturn>>()
    private val versionServiceReturn: LiveData<ApiResponse<VersionServiceReturn>> =
        _versionServiceReturn

    private val _accessToken = MutableLiveData<ApiResponse<AccessTokenReturn>>()
    private val accessToken: LiveData<ApiResponse<AccessTokenReturn>> =
        _accessToken

    /**
     * Set from the last successful token response and read by the user request and by
     * fetchCreateSession, so it must be filled before either runs.
     */
    private var accessTokenReturn: AccessTokenReturn = AccessTokenReturn()

    private val _userReturn = MutableLiveData<ApiResponse<PaginatedItemUsersVO>>()
    private val userReturn: LiveData<ApiResponse<PaginatedItemUsersVO>> =
        _userReturn

    /**
     * The observers below run on the main thread, because values posted from coroutines are
     * delivered there, so they may set LiveData values directly.
     */
    init {
        _validateButtonsEnabled.value = false
        _serverFieldStatus.value = null
        _userFieldStatus.value = null
        _passwordFieldStatus.value = null

        versionServiceReturn.observeForever({
            if (it is ApiResponse.Success) {
                // A missing version becomes an empty string, which still goes through the support
                // check.
                val version: String = it.data.version ?: ""

                if (WelreliaVersion.isWelreliaVersionSupported(version)) {
                    _serverFieldStatus.value = this.drawableServerStatusSuccess
                    versionLocal = version

                    // Token request with the consumer key from configuration and the credentials
                    // stored by doLogin; its result feeds the accessToken observer.
                    viewModelScope.launch {
                        _accessToken.postValue(
                            repository.getAccessToken(
                                urlServerLocal,
                                ConfigurationUtils.getConsumerKey(getApplication()),
                                null,
                                null,
                                null,
                                loginLocal,
                                passwordLocal
                            )
                        )
                    }
                } else {
                    showUnupportedVersion(version)
                    _serverFieldStatus.value = this.drawableServerStatusError
                }
            } else if (it is ApiResponse.Failure) {
                // Loading is cleared before the failure is posted, so an observer sees both states
                // in that order.
                _userIsLogged.value = ApiResponse.loading(false)
                _userIsLogged.value = ApiResponse.failure(it.e)
                _serverFieldStatus.value = this@ManualLoginViewModel.drawableServerStatusError
            }
        })
        accessToken.observeForever({
            if (it is ApiResponse.Success) {
                // Stored before the coroutine starts, because the user request builds its Bearer
                // header from this field.
                accessTokenReturn = it.data
                viewModelScope.launch {
                    _userReturn.postValue(
                        repository.getCurrentUser(
                            urlServerLocal,
                            "Bearer ${accessTokenReturn.token}",
                            true,
                            arrayOf("serverInfoDTO", "tenantInfoDTO")
                        )
                    )
                }
            } else if (it is ApiResponse.Failure) {
                val somewhatUrl: String = urlServerLocal.lowercase()

                if (somewhatUrl.contains("https://".lowercase())) {
                    _userIsLogged.value = ApiResponse.loading(false)
                    _userIsLogged.value = ApiResponse.failure(it.e)
                    _userFieldStatus.value = this@ManualLoginViewModel.drawableUserStatusError
                    _passwordFieldStatus.value =
                        this@ManualLoginViewModel.drawablePasswordStatusError
                } else {
                    // Plain HTTP failed: retry the token request over HTTPS
                    urlServerLocal = urlServerLocal.replace("http://", "https://")

                    viewModelScope.launch {
                        _accessToken.postValue(
                            repository.getAccessToken(
                                urlServerLocal,
                                ConfigurationUtils.getConsumerKey(getApplication()),
                                null,
                                null,
                                null,
                                loginLocal,
                                passwordLocal
                            )
                        )
                    }
                }
            }
        })
        userReturn.observeForever({
            if (it is ApiResponse.Success) {
                viewModelScope.launch {
                    try {
                        // A null or empty item list means no user was found and becomes a business
                        // error, handled by the catch below like any other WelreliaException.
                        if ((it.data.items?.size ?: 0) == 0)
                            throw WelreliaException.createWelreliaException(
                                errorType = WelreliaException.WelreliaErrorType.BUSINESS,
                                messageRes = R.string.login_db_error
                            )

                        // Only the first returned user is used for the session.
                        val userReturn: UserReturn = it.data.items?.get(0)!!

                        // Runs on the IO dispatcher; LOGGED is posted only after it returns, so
                        // the session exists when success is observed.
                        fetchCreateSession(application, userReturn)
                        _userIsLogged.value = ApiResponse.success("LOGGED")
                    } catch (exception: WelreliaException) {
                        exception.printStackTrace()
                        _userIsLogged.value = ApiResponse.loading(false)
                        _userIsLogged.value = ApiResponse.failure(exception)
                        _userFieldStatus.value = this@ManualLoginViewModel.drawableUserStatusError
                        _passwordFieldStatus.value =
                            this@ManualLoginViewModel.drawablePasswordStatusError
                    }
                }
            } else if (it is ApiResponse.Failure) {
                _userIsLogged.value = ApiResponse.loading(false)
                _userIsLogged.value = ApiResponse.failure(it.e)
                _userFieldStatus.value = this@ManualLoginViewModel.drawableUserStatusError
                _passwordFieldStatus.value = this@ManualLoginViewModel.drawablePasswordStatusError
            }
        })
    }

    /**
     * The buttons are enabled exactly when the caller reports that the field is non-empty.
     */
    fun validateButtonEmpty(isFieldEmpty: Boolean) {
        _validateButtonsEnabled.value = !isFieldEmpty
    }

    /**
     * Written by doLogin and the version step, then read by the asynchronous steps that follow;
     * urlServerLocal may also be rewritten by the HTTPS retry.
     */
    private var versionLocal: String = ""
    private var urlServerLocal: String = ""
    private var loginLocal: String = ""
    private var passwordLocal: String = ""

    /**
     * Builds the session from the normalized address, the accepted version, the user and the
     * stored token, off the main thread.
     */
    private suspend fun fetchCreateSession(
        context: Context,
        user: UserReturn
    ) {
        return withContext(Dispatchers.IO) {
            ConfigurationUtils.createSession(
                context,
                urlServerLocal,
                versionLocal,
                user,
                accessTokenReturn,
                SessionType.MANUAL,
                null,
                null
            )
        }
    }

    /**
     * Resets the buttons and the field statuses, validates and normalizes the address, then starts
     * the chain with the version request.
     */
    fun doLogin(urlServer: String, login: String, password: String) {
        _validateButtonsEnabled.value = false
        _serverFieldStatus.value = null
        _userFieldStatus.value = null
        _passwordFieldStatus.value = null

        urlServerLocal = urlServer

        // An empty or invalid address stops here with a business failure; loading is never set in
        // this case.
        if (urlServerLocal.isEmpty() || !UrlUtils(urlServerLocal).isValid()) {
            _userIsLogged.value =
                ApiResponse.failure(
                    WelreliaException.createWelreliaException(
                        errorType = WelreliaException.WelreliaErrorType.BUSINESS,
                        messageRes = R.string.login_server_address_missing
                    )
                )
            _serverFieldStatus.value = this.drawableServerStatusError
            return
        } else {
            if(!urlServerLocal.contains("://")) urlServerLocal = "https://$urlServerLocal"

            val externalUrl = URL(urlServerLocal)

            // Keeps only scheme, host and port, dropping any path or query; the port is written
            // only when one was given, because URL reports -1 when it is absent.
            urlServerLocal =
                "${externalUrl.protocol}://${externalUrl.host}${if (externalUrl.port == -1) "" else ":${externalUrl.port}"}"
        }

        // Credentials are kept in fields because the token request, including the retry, runs
        // later from the observers.
        _userIsLogged.value = ApiResponse.loading(true)
        loginLocal = login
        passwordLocal = password

        // Only the first request starts here; the observers in init carry out the remaining steps.
        viewModelScope.launch {
            _versionServiceReturn.postValue(
                repository.getVersionServer(
                    urlServer = urlServerLocal
                )
            )
        }
    }

    private val drawableServerStatusError: Int
        get() = R.drawable.edit_text_manual_server_error

    private val drawableServerStatusSuccess: Int
        get() = R.drawable.edit_text_manual_server_success

    private val drawableUserStatusError: Int
        get() = R.drawable.edit_text_manual_email_error

    private val drawablePasswordStatusError: Int
        get() = R.drawable.edit_text_manual_password_error

    /**
     * Reports the server's version string as the message argument, so the user sees which version
     * was rejected.
     */
    private fun showUnupportedVersion(version: String) {
        _userIsLogged.value =
            ApiResponse.failure(
                WelreliaException.createWelreliaException(
                    errorType = WelreliaException.WelreliaErrorType.BUSINESS,
                    messageRes = R.string.login_unsupported_server,
                    argsMessageRes = arrayOf(
                        version
                    )
                )
            )
    }
}
