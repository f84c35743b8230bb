/*
 * Runs a chained sign-in in which each network result is posted to a LiveData and an observer
 * registered in init starts the next request. The flow goes identity token, then server version,
 * then access token, then current user, and ends by creating a session. The token observer can
 * instead build the session straight from a JWT in the response. Progress and the final outcome
 * are reported only through userIsLogged. The observers share the private fields below, so the
 * public entry points must store the company id, domain, application URL and consumer key before
 * the first request is posted.
 */
package sdk.welrelia.com.core.login

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.api.v1.model.TokenIdentityReturn
import sdk.welrelia.com.core.api.v1.model.UserReturn
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.domain.WelreliaVersion
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.source.LoginDataSource
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.APPLICATION
import sdk.welrelia.com.core.utils.URL_IDENTITY
import sdk.welrelia.com.core.utils.convertJwtIntoUser

/**
 * Takes a LoginDataSource for every network call and ConfigurationUtils for the consumer key and
 * session storage.
 */
open class IdentityViewModel(
    application: Application,
    lifecycleOwner: LifecycleOwner,
    private val repository: LoginDataSource
) : AndroidViewModel(application) {

    /**
     * Stays empty until an identity token succeeds, which copies the caller's application URL into
     * it. It is then the base URL for the version, access token and current user requests and for
     * the session.
     */
    private var urlServerLocal = ""
    private var idmAccessTokenLocal = ""
    private var idmCompanyIdLocal = ""
    private var idmCompanyDomainLocal = ""
    /**
     * Holds the caller's scheme-and-host URL until the identity token arrives. From then on it is
     * replaced by https plus the company domain, and that value is the one later passed to
     * getAccessToken.
     */
    private var idmApplicationUrlLocal = ""
    private var versionLocal = ""
    private var consumerKeyLocal = ""
    /**
     * Holds either a wrapper around the JWT from the identity response or the result of the access
     * token request. In both cases fetchCreateSession stores it in the session.
     */
    private var accessTokenReturn = AccessTokenReturn()

    /**
     * Switches to SAAS, with the identity URL and refresh token filled in, only when the identity
     * response carries a JWT.
     */
    private var sessionType = SessionType.IDENTITY
    private var idmRefreshToken = ""
    private var idmUrl = ""

    /**
     * Every failure path posts loading(false) and then the failure, so observers see loading stop
     * before the error.
     */
    protected open val _userIsLogged = MutableLiveData<ApiResponse<String>>()
    val userIsLogged: LiveData<ApiResponse<String>> = _userIsLogged

    private val _tokenIdentityReturn = MutableLiveData<ApiResponse<TokenIdentityReturn>>()
    private val tokenIdentityReturn: LiveData<ApiResponse<TokenIdentityReturn>> = _tokenIdentityReturn

    private val _versionServiceReturn = MutableLiveData<ApiResponse<VersionServiceReturn>>()
    private val versionServiceReturn: LiveData<ApiResponse<VersionServiceReturn>> = _versionServiceReturn

    private val _accessToken = MutableLiveData<ApiResponse<AccessTokenReturn>>()
    val accessToken: LiveData<ApiResponse<AccessTokenReturn>> = _accessToken

    private val _userReturn = MutableLiveData<ApiResponse<PaginatedItemUsersVO>>()
    private val userReturn: LiveData<ApiResponse<PaginatedItemUsersVO>> = _userReturn

    /**
     * Each observer handles one stage: Success moves to the next request or finishes, Failure ends
     * the flow through userIsLogged, and other states are ignored.
     */
    init {
        tokenIdentityReturn.observeForever({ response ->
            when (response) {
                is ApiResponse.Success -> {
                    // Storing the token lets requestIdentityTokenWithMfa see a non-empty value
                    // later and skip straight to the version check.
                    idmAccessTokenLocal = response.data.accessToken ?: ""
                    // Must run before the next line, so the server URL keeps the caller's host and
                    // not the company domain.
                    urlServerLocal = idmApplicationUrlLocal
                    // From here on the application URL points at the company domain
                    idmApplicationUrlLocal = "https://$idmCompanyDomainLocal"

                    // A non-empty JWT skips the version and access token requests; the session is
                    // built from the user read out of the JWT.
                    if (!response.data.jwt.isNullOrEmpty()) {
                        accessTokenReturn = AccessTokenReturn(response.data.jwt)
                        idmRefreshToken = response.data.refreshToken ?: ""
                        sessionType = SessionType.SAAS 
                        idmUrl = URL_IDENTITY
                        
                        // A null user from the JWT is reported with the same database error used
                        // when the user list is empty.
                        val ur = convertJwtIntoUser(response.data.jwt ?: "")
                        if (ur == null) {
                            _userIsLogged.value = ApiResponse.loading(false)
                            _userIsLogged.value = ApiResponse.failure(
                                WelreliaException.createWelreliaException(
                                    errorType = WelreliaException.WelreliaErrorType.BUSINESS,
                                    messageRes = R.string.login_db_error
                                )
                            )
                        } else {
                            // Only WelreliaException is caught here; any other exception from
                            // session creation is not turned into a failure value.
                            viewModelScope.launch {
                                try {
                                    fetchCreateSession(application, ur)
                                    _userIsLogged.value = ApiResponse.success("LOGGED")
                                } catch (e: WelreliaException) {
                                    e.printStackTrace()
                                    _userIsLogged.value = ApiResponse.loading(false)
                                    _userIsLogged.value = ApiResponse.failure(e)
                                }
                            }
                        }
                    } else {
                        // With no JWT, the flow checks the server version at the URL saved two
                        // steps above.
                        requestServerVersion(urlServerLocal)
                    }
                }
                is ApiResponse.Failure -> {
                    _userIsLogged.value = ApiResponse.loading(false)
                    _userIsLogged.value = ApiResponse.failure(response.e)
                }
                else -> {}
            }
        })

        // After we get the version if the Welrelia version is supported we can request the access token
        versionServiceReturn.observeForever({ response ->
            when (response) {
                is ApiResponse.Success -> {
                    val version = response.data.version ?: ""
                    // An unsupported version ends the flow, and the version string is passed as
                    // the argument of the error message.
                    if (WelreliaVersion.isWelreliaVersionSupported(version)) {
                        // versionLocal is only set here. In the JWT path it keeps whatever value
                        // it already had, which is empty on a first login.
                        versionLocal = version
                        viewModelScope.launch {
                            // Passes the identity token, company id and rewritten application URL,
                            // with the last two arguments null.
                            _accessToken.postValue(repository.getAccessToken(urlServerLocal, consumerKeyLocal, idmAccessTokenLocal, idmCompanyIdLocal, idmApplicationUrlLocal, null, null))
                        }
                    } else {
                        _userIsLogged.value = ApiResponse.loading(false)
                        _userIsLogged.value = ApiResponse.failure(
                            WelreliaException.createWelreliaException(
                                errorType = WelreliaException.WelreliaErrorType.BUSINESS,
                                messageRes = R.string.login_unsupported_server,
                                argsMessageRes = arrayOf(version)
                            )
                        )
                    }
                }
                is ApiResponse.Failure -> {
                    // The original error of the version request is dropped and replaced by a
                    // generic version-retrieval error.
                    _userIsLogged.value = ApiResponse.loading(false)
                    _userIsLogged.value = ApiResponse.failure(
                        WelreliaException.createWelreliaException(
                            errorType = WelreliaException.WelreliaErrorType.BUSINESS,
                            messageRes = R.string.login_retrieve_welrelia_version_error
                        )
                    )
                }
                else -> {}
            }
        })

        // After we get the access token we can request the current user
        accessToken.observeForever({ response ->
            when (response) {
                is ApiResponse.Success -> {
                    // Saved for the Bearer header below and for the session created after the user
                    // arrives.
                    accessTokenReturn = response.data

                    viewModelScope.launch {
                        _userReturn.postValue(
                            repository.getCurrentUser(
                                urlServerLocal,
                                "Bearer ${accessTokenReturn.token}",
                                true,
                                arrayOf("serverInfoDTO", "tenantInfoDTO"))
                        )
                    }
                }
                is ApiResponse.Failure -> {
                    _userIsLogged.value = ApiResponse.loading(false)
                    // Unlike the other stages, the failure is wrapped into a new
                    // WelreliaException.
                    _userIsLogged.value = ApiResponse.failure(WelreliaException.createWelreliaException(throwable = response.e))
                }
                else -> {}
            }
        })

        // The first user of the returned page is used to create the session
        userReturn.observeForever({ response ->
            when (response) {
                is ApiResponse.Success -> {
                    viewModelScope.launch {
                        try {
                            // A null or empty page is turned into the database error and handled
                            // by the catch below.
                            if (response.data.items.isNullOrEmpty()) {
                                throw WelreliaException.createWelreliaException(
                                    errorType = WelreliaException.WelreliaErrorType.BUSINESS,
                                    messageRes = R.string.login_db_error
                                )
                            }
                            // Only the first user of the page is used, even if the page holds
                            // more.
                            val ur = response.data.items!![0]
                            fetchCreateSession(application, ur)

                            _userIsLogged.value = ApiResponse.success("LOGGED")
                        } catch (e: WelreliaException) {
                            e.printStackTrace()
                            _userIsLogged.value = ApiResponse.loading(false)
                            _userIsLogged.value =
                                ApiResponse.failure(e)
                        }
                    }
                }
                is ApiResponse.Failure -> {
                    _userIsLogged.value = ApiResponse.loading(false)
                    _userIsLogged.value = ApiResponse.failure(response.e)
                }
                else -> {}
            }
        })
    }

    /**
     * Persists a session on the IO dispatcher from the fields gathered during the flow. It must
     * run only after urlServerLocal, accessTokenReturn and, for the version path, versionLocal are
     * set.
     */
    private suspend fun fetchCreateSession(context: Context, user: UserReturn) {
        withContext(Dispatchers.IO) {
            ConfigurationUtils.createSession(context, urlServerLocal, versionLocal, user, accessTokenReturn, sessionType, idmUrl, idmRefreshToken)
        }
    }

    /**
     * Reduces the application URL to scheme and host before starting the password flow.
     */
    fun authenticate(email: String, password: String, idmCompanyId: String, idmCompanyDomain: String, idmApplicationUrl: String) {
        requestIdentityToken(email, password, idmCompanyId, idmCompanyDomain, configureApplicationUrl(idmApplicationUrl))
    }

    /**
     * An empty URL is returned unchanged. Both an empty URL and a URL with no scheme, which
     * getUrlWithoutPath returns as empty, are then rejected by the argument check in
     * requestIdentityToken.
     */
    fun configureApplicationUrl(idmApplicationUrl: String): String {
        return if (idmApplicationUrl.isNotEmpty())
            getUrlWithoutPath(idmApplicationUrl)
        else
            idmApplicationUrl
    }

    private fun requestIdentityToken(email: String, password: String, idmCompanyId: String, idmCompanyDomain: String, idmApplicationUrl: String) {
        // A missing argument posts a failure without loading(false), sends no request and leaves
        // the stored fields unchanged.
        if (idmCompanyId.isEmpty() || idmCompanyDomain.isEmpty() || idmApplicationUrl.isEmpty()) {
            _userIsLogged.value =
                ApiResponse.failure(
                    WelreliaException.createWelreliaException(
                        message = "Null Arguments",
                        errorType = WelreliaException.WelreliaErrorType.BUSINESS
                    )
                )
            return
        }

        val context = getApplication<Application>()
        // Read here and in the MFA path, whose screen has a view model of its own.
        consumerKeyLocal = ConfigurationUtils.getConsumerKey(context)
        idmCompanyIdLocal = idmCompanyId
        idmCompanyDomainLocal = idmCompanyDomain
        idmApplicationUrlLocal = idmApplicationUrl

        viewModelScope.launch {
            // The password flow sends the company domain and the APPLICATION constant; the result
            // is handled by the token observer in init.
            _tokenIdentityReturn.postValue(repository.getTokenIdentity(email, password, idmCompanyDomain, APPLICATION))
        }
    }

    // Request the user Token via MFA use case
    fun requestIdentityTokenWithMfa(mfaToken: String, totpToken: String, idmCompanyId: String, idmCompanyDomain: String, idmApplicationUrl: String) {
        // Uses the same rejection as the password flow, but the URL is not passed through
        // configureApplicationUrl here.
        if (idmCompanyId.isEmpty() || idmCompanyDomain.isEmpty() || idmApplicationUrl.isEmpty()) {
            _userIsLogged.value = ApiResponse.failure(WelreliaException.createWelreliaException(message = "Null Arguments",errorType = WelreliaException.WelreliaErrorType.BUSINESS))
            return
        }

        consumerKeyLocal = ConfigurationUtils.getConsumerKey(getApplication())
        idmCompanyIdLocal = idmCompanyId
        idmCompanyDomainLocal = idmCompanyDomain
        idmApplicationUrlLocal = idmApplicationUrl
        // If an earlier call already stored an identity token, the MFA exchange is skipped and the
        // flow resumes at the version check.
        if (idmAccessTokenLocal.isEmpty()) {
            viewModelScope.launch {
                _tokenIdentityReturn.postValue(repository.getTokenIdentity(mfaToken, totpToken))
            }
        } else {
            // Relies on urlServerLocal having been set by that earlier token success.
            requestServerVersion(urlServerLocal)
        }
    }

    // Request the server Welrelia Version
    private fun requestServerVersion(urlServer: String) {
        viewModelScope.launch {
            _versionServiceReturn.postValue(repository.getVersionServer(urlServer))
        }
    }

    private fun getUrlWithoutPath(url: String): String {
        val pattern = "[A-Za-z]{3,9}:(//)?[^/?#]*"

        val matcher = Pattern.compile(pattern).matcher(url)
        // find is not anchored, so the first match anywhere in the string is returned; with no
        // match the result is an empty string.
        return if (matcher.find()) matcher.group() else ""
    }
}
