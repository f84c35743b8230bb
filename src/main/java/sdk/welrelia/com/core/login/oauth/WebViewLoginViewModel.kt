/*
 * Runs an OAuth 1.0a login with signpost, swaps the resulting tokens for a JWT, loads the current
 * user and stores a session. validateOauthServer gets a request token and posts the authorization
 * URL to loginUrlLogin. After the user authorizes it, validateAccessToken fetches the access token
 * and calls requestJwtToken. requestJwtToken posts to _jwtReturn, whose forever-observer loads the
 * user into _userReturn, whose observer creates the session and reports the outcome on
 * userIsLogged. Shared state lives in lateinit fields, so validateOauthServer must succeed before
 * validateAccessToken, or reading provider, consumer or urlServerLocal throws
 * UninitializedPropertyAccessException.
 */
package sdk.welrelia.com.core.login.oauth

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider
import oauth.signpost.exception.OAuthCommunicationException

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.JwtReturn
import sdk.welrelia.com.core.api.v1.model.PaginatedItemUsersVO
import sdk.welrelia.com.core.api.v1.model.UserReturn
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.SessionType
import sdk.welrelia.com.core.login.source.LoginDataSource
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * The repository performs the JWT and current-user REST calls. Every other value passes between
 * steps through the lateinit fields below, not through parameters.
 */
internal class WebViewLoginViewModel(
    application: Application,
    lifecycleOwner: LifecycleOwner,
    private val repository: LoginDataSource
) : AndroidViewModel(application) {

    /**
     * Emits loading(true) first, then either the authorization URL returned by the provider or a
     * WelreliaException failure.
     */
    private val _loginUrlLogin = MutableLiveData<ApiResponse<String>>()
    val loginUrlLogin: LiveData<ApiResponse<String>> = _loginUrlLogin

    private val _jwtReturn = MutableLiveData<ApiResponse<JwtReturn>>()
    private val jwtReturn: LiveData<ApiResponse<JwtReturn>> = _jwtReturn

    private val _userReturn = MutableLiveData<ApiResponse<PaginatedItemUsersVO>>()
    private val userReturn: LiveData<ApiResponse<PaginatedItemUsersVO>> = _userReturn

    /**
     * Final outcome of the whole chain: "LOGGED" on success. Failures are preceded by
     * loading(false) so observers can end the loading state before seeing the error.
     */
    private val _userIsLogged = MutableLiveData<ApiResponse<String>>()
    val userIsLogged: LiveData<ApiResponse<String>> = _userIsLogged

    /**
     * Created fresh in each fetchOauthUrl call and reused by fetchOauthAccessToken. Between the
     * two steps the consumer holds the request token, so both steps must use the same instances.
     */
    private lateinit var consumer: CommonsHttpOAuthConsumer
    private lateinit var provider: CommonsHttpOAuthProvider

    /**
     * Set as follows: the access token and secret in validateAccessToken, jwtLocal in the JWT
     * observer, urlServerLocal only after a successful fetchOauthUrl, and versionLocal at the
     * start of validateOauthServer.
     */
    private lateinit var accessTokenLocal: String
    private lateinit var secretTokenLocal: String
    private lateinit var jwtLocal: String
    private lateinit var urlServerLocal: String
    private lateinit var versionLocal: String

    /**
     * These observers live as long as this view model, so the JWT to user to session chain keeps
     * advancing when the screen is recreated.
     */
    init {
        jwtReturn.observeForever { response ->
            when (response) {
                is ApiResponse.Success -> {
                    // A null token is stored as empty rather than failing here.
                    this.jwtLocal = response.data.token.orEmpty()
                    viewModelScope.launch {
                        // Posting to _userReturn triggers the second observer, which continues the
                        // chain.
                        _userReturn.postValue(
                            repository.getCurrentUser(
                                urlServer = urlServerLocal,
                                authorization = "Bearer $jwtLocal",
                                useFuigRegisteredUser = true,
                                expands = arrayOf("serverInfoDTO", "tenantInfoDTO")
                            )
                        )
                    }
                }
                is ApiResponse.Failure -> {
                    // Both values are set on the main thread, so an active observer receives
                    // loading(false) and then the failure, in that order.
                    _userIsLogged.value = ApiResponse.loading(false)
                    _userIsLogged.value = ApiResponse.failure(response.e)
                }
                else -> {}
            }
        }

        userReturn.observeForever { returnUserResponse ->
            when (returnUserResponse) {
                is ApiResponse.Success -> {
                    viewModelScope.launch {
                        try {
                            // Only a missing or empty list is turned into a business error. The
                            // first item is used as the logged-in user.
                            if (returnUserResponse.data.items.isNullOrEmpty()) {
                                throw WelreliaException.createWelreliaException(
                                    errorType = WelreliaException.WelreliaErrorType.BUSINESS,
                                    messageRes = R.string.login_db_error
                                )
                            }

                            // Bundles the JWT with the OAuth token and secret kept by
                            // validateAccessToken, so the session stores all three.
                            val accessTokenReturn =
                                AccessTokenReturn(jwtLocal, accessTokenLocal, secretTokenLocal)
                            fetchCreateSession(
                                application,
                                returnUserResponse.data.items?.get(0)!!,
                                accessTokenReturn
                            )
                            // Set only after the session has been written on the IO dispatcher.
                            _userIsLogged.value = ApiResponse.success("LOGGED")
                        } catch (e: WelreliaException) {
                            e.printStackTrace()
                            _userIsLogged.value = ApiResponse.loading(false)
                            _userIsLogged.value = ApiResponse.failure(e)
                        }
                    }
                }
                is ApiResponse.Failure -> {
                    _userIsLogged.value = ApiResponse.loading(false)
                    _userIsLogged.value = ApiResponse.failure(returnUserResponse.e)
                }
                else -> {}
            }
        }
    }

    /**
     * Writes the session off the main thread as a MANUAL session. It uses the server URL and
     * version recorded by validateOauthServer, so it is only valid once that call has succeeded.
     */
    private suspend fun fetchCreateSession(
        context: Context,
        user: UserReturn,
        accessTokenReturn: AccessTokenReturn
    ) {
        withContext(Dispatchers.IO) {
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

    fun validateOauthServer(urlServer: String, versionServer: String) {
        versionLocal = versionServer
        var server = urlServer
        viewModelScope.launch {
            _loginUrlLogin.value = ApiResponse.loading(true)
            if (!urlServer.contains("http://")) {
                try {
                    _loginUrlLogin.value =
                        ApiResponse.success(fetchOauthUrl(server))
                    urlServerLocal = server
                } catch (e: WelreliaException) {
                    _loginUrlLogin.value = ApiResponse.failure(e)
                }
            } else {
                try {
                    _loginUrlLogin.value =
                        ApiResponse.success(fetchOauthUrl(urlServer))
                    urlServerLocal = server
                } catch (e: WelreliaException) {
                    // an OAuth error over plain HTTP is retried over HTTPS
                    if (e.errorType == WelreliaException.WelreliaErrorType.OAUTH) {
                        try {
                            server = urlServer.replace("http://", "https://")
                            _loginUrlLogin.value =
                                ApiResponse.success(fetchOauthUrl(server))
                            urlServerLocal = server
                        } catch (e: WelreliaException) {
                            _loginUrlLogin.value = ApiResponse.failure(e)
                        }
                    } else {
                        _loginUrlLogin.value = ApiResponse.failure(e)
                    }
                }
            }
        }
    }

    /**
     * Call this only after the user has authorized the request token from loginUrlLogin. Failures
     * before the JWT request are reported on userIsLogged without a preceding loading(false).
     */
    fun validateAccessToken() {
        viewModelScope.launch {
            _userIsLogged.value = ApiResponse.loading(true)
            try {
                val result = fetchOauthAccessToken()
                // Index 0 is the token and index 1 the secret, matching the list order built in
                // fetchOauthAccessToken.
                accessTokenLocal = result[0]
                secretTokenLocal = result[1]
                requestJwtToken()
            } catch (e: WelreliaException) {
                _userIsLogged.value = ApiResponse.failure(e)
            }
        }
    }

    /**
     * Builds a new consumer and provider for every attempt, so an HTTPS retry does not reuse state
     * from the failed HTTP one. Any exception is translated by catchOauthException into a
     * WelreliaException.
     */
    private suspend fun fetchOauthUrl(urlServer: String): String {
        return withContext(Dispatchers.IO) {
            try {
                consumer = getConsumer()
                provider = getProvider(urlServer)
                provider.retrieveRequestToken(consumer, "$urlServer/portal/api/rest/oauth/oauthauthorized")
            } catch (e: Exception) {
                throw catchOauthException(e)
            }
        }
    }

    private suspend fun fetchOauthAccessToken(): List<String> {
        return withContext(Dispatchers.IO) {
            try {
                // signpost stores the access token and secret on the consumer in place; they are
                // read back from it just below.
                provider.retrieveAccessToken(
                    consumer,
                    "$urlServerLocal/portal/api/rest/oauth/oauthauthorized"
                )

                listOf(
                    consumer.token,
                    consumer.tokenSecret
                )
            } catch (e: Exception) {
                e.printStackTrace()
                throw catchOauthException(e)
            }
        }
    }

    private fun requestJwtToken() {
        viewModelScope.launch {
            // The consumer key and secret here come from the SDK repository configuration, while
            // getConsumer reads them through ConfigurationUtils.
            _jwtReturn.postValue(
                repository.getJwtOauth(
                    urlServer = urlServerLocal,
                    consumerKey = Injection.provideSdkRepository(getApplication()).apiConfigurable.authenticable.consumerKey,
                    consumerSecret = Injection.provideSdkRepository(
                        getApplication()
                    ).apiConfigurable.authenticable.consumerSecret,
                    token = accessTokenLocal,
                    tokenSecret = secretTokenLocal
                )
            )
        }
    }

    /**
     * Matches status codes as substrings of the message and checks them in this order. A message
     * containing both "400" and "404" therefore gets the 400 resource; one with none of the codes
     * gets the generic communication error.
     */
    private fun getGenericErrorOauth(message: String): Int {
        return when {
            (message.contains("400")) -> {
                R.string.errortimermessage
            }
            (message.contains("404")) -> {
                R.string.errorMessage404
            }
            (message.contains("407")) -> {
                R.string.proxyErrorMessage
            }
            else -> {
                R.string.communicationErrorMessage
            }
        }
    }

    private fun getConsumer(): CommonsHttpOAuthConsumer {
        return CommonsHttpOAuthConsumer(
            ConfigurationUtils.getConsumerKey(getApplication()),
            ConfigurationUtils.getConsumerSecret(getApplication())
        )
    }

    private fun getProvider(urlServer: String): CommonsHttpOAuthProvider {
        return CommonsHttpOAuthProvider(
            "$urlServer/portal/api/rest/oauth/request_token",
            "$urlServer/portal/api/rest/oauth/access_token",
            "$urlServer/portal/api/rest/oauth/authorize"
        )
    }

    // Always throws; the return type only lets callers write "throw catchOauthException(e)"
    private fun catchOauthException(exception: Exception): Throwable {
        // Mapping, in order: no cause wraps the exception itself; a cause that is not
        // OAuthCommunicationException is wrapped as is; an empty body maps by status code; a body
        // containing "signature_invalid" gets its own message; any other body becomes the argument
        // of the communication error message.
        exception.cause?.let { cause ->

            if (cause !is OAuthCommunicationException) {
                throw WelreliaException.createWelreliaException(throwable = exception.cause)
            }

            try {
                val bodyResponse = (cause as OAuthCommunicationException).responseBody

                if (bodyResponse.isNullOrEmpty()) {
                    throw WelreliaException.createWelreliaException(
                        throwable = exception.cause,
                        messageRes = getGenericErrorOauth(exception.message.orEmpty())
                    )
                }

                val responseText: String = (cause as OAuthCommunicationException).responseBody
                if (responseText.contains("signature_invalid")) {
                    throw WelreliaException.createWelreliaException(
                        throwable = exception.cause,
                        messageRes = R.string.signature_invalid
                    )
                }

                throw WelreliaException.createWelreliaException(
                    throwable = exception.cause,
                    messageRes = R.string.communicationErrorMessage,
                    argsMessageRes = arrayOf(responseText)
                )
            } catch (e: WelreliaException) {
                throw e
            } catch (ex: Exception) {
                // Any other failure while reading the body falls back to the status-code message.
                ex.printStackTrace()
                throw WelreliaException.createWelreliaException(
                    throwable = cause,
                    messageRes = getGenericErrorOauth(exception.message.orEmpty())
                )
            }
        }

        // Reached only when there is no cause, because every path inside the let block throws.
        throw WelreliaException.createWelreliaException(throwable = exception)
    }
}
