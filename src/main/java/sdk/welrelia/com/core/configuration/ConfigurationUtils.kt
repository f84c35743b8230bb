/*
 * Sets up and keeps the SDK's API configuration and session. initConfiguration reads the
 * configuration file and copies its optional settings into globals. It then uses a background
 * thread to restore the cached configuration or build one from the file, attach the stored JWT and
 * schedule the refresh and version workers. createSession saves a logged-in session with its
 * token. logout clears the repository and rebuilds the configuration from the file. The
 * repository's apiConfigurable is the shared state that these functions and the credential getters
 * read or replace.
 */
package sdk.welrelia.com.core.configuration

import android.content.Context
import java.net.URL
import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.UserReturn
import sdk.welrelia.com.core.authentication.getAuthenticationFromType
import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.datasource.model.SessionToSave
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.login.SessionType
import sdk.welrelia.com.core.pojos.internal.WelreliaConfigurationFile
import sdk.welrelia.com.core.utils.APPLICATION
import sdk.welrelia.com.core.utils.BIOMETRY_ENABLE
import sdk.welrelia.com.core.utils.DEBUG_MODE
import sdk.welrelia.com.core.utils.WELRELIA_LOGIN
import sdk.welrelia.com.core.utils.WELRELIA_LOGIN_URL
import sdk.welrelia.com.core.utils.SHOW_ADVANCED_ACCESS
import sdk.welrelia.com.core.utils.URL_IDENTITY
import sdk.welrelia.com.core.utils.getBaseUrlServer
import sdk.welrelia.com.core.utils.getTokenTemp
import sdk.welrelia.com.core.utils.setTokenTemp
import sdk.welrelia.com.core.worker.refresh.ScheduleRefreshWorker
import sdk.welrelia.com.core.worker.version.ScheduleVersionWorker

object ConfigurationUtils {


    /**
     * Wraps the URL and server version in a ConfigurationApi whose authenticable comes from
     * getAuthenticationFromType, then copies each credential onto that authenticable; secretToken
     * is stored as privateToken.
     */
    internal fun createApiConfiguration(
        urlConnection: String,
        versionServer: String,
        consumerKey: String,
        consumerSecret: String,
        accessToken: String,
        secretToken: String,
        sessionType: String,
        identityUrl: String,
        refreshToken: String
    ): ApiConfigurable {
        return ConfigurationApi(urlConnection,versionServer,getAuthenticationFromType()).apply {
            authenticable.consumerKey = consumerKey
            authenticable.consumerSecret = consumerSecret
            authenticable.accessToken = accessToken
            authenticable.privateToken = secretToken
            authenticable.sessionType = sessionType
            authenticable.identityUrl = identityUrl
            authenticable.refreshToken = refreshToken
        }
    }

    /**
     * URL_IDENTITY changes only for a non-null, non-empty value, so an empty string in the file
     * keeps the current identity URL.
     */
    private fun validateIdentityUrl(welreliaConfigurationFile: WelreliaConfigurationFile) {
        welreliaConfigurationFile.identityUrl?.apply {
           if (this.isNotEmpty()){
               URL_IDENTITY = this
           }
        }

    }

    /**
     * Like the other validators, this copies the file value only when it is non-null, so a missing
     * key leaves the global as it was.
     */
    private fun validateDebugMode(welreliaConfigurationFile: WelreliaConfigurationFile) {
        welreliaConfigurationFile.debugMode?.apply {
            DEBUG_MODE= this

        }
    }

    private fun validateApplication(welreliaConfigurationFile: WelreliaConfigurationFile) {
        welreliaConfigurationFile.applicationType?.apply {
            APPLICATION = this
        }
    }

    private fun validateAdvancedAccess(welreliaConfigurationFile: WelreliaConfigurationFile) {
        welreliaConfigurationFile.showAdvancedAccess?.apply {
            SHOW_ADVANCED_ACCESS = this
        }
    }

    private fun validateBiometryEnable(welreliaConfigurationFile: WelreliaConfigurationFile){
        welreliaConfigurationFile.enableBiometry?.apply {
            BIOMETRY_ENABLE = this
        }
    }

    private fun validateWelreliaLogin(welreliaConfigurationFile: WelreliaConfigurationFile) {
        welreliaConfigurationFile.enableWelreliaLogin?.apply {
            WELRELIA_LOGIN = this
            // Copied only when enableWelreliaLogin is non-null, and then even if welreliaLoginUrl is
            // null.
            WELRELIA_LOGIN_URL = welreliaConfigurationFile.welreliaLoginUrl
        }
    }
    /**
     * The globals are set before the thread starts, so they are in place when this returns. The
     * API configuration is assigned later on the background thread, so reading it right after this
     * call may still give the earlier value.
     */
    fun initConfiguration(context: Context) {
        try {
            val sdkRepository= Injection.provideSdkRepository(context)
            // If the repository or the file cannot be loaded, the outer catch logs
            // SDK_NOT_INITIALIZED and no thread is started; nothing is thrown to the caller.
            val welreliaConfigurationFile= ConfigurationFileUtils().getConfigFromFile(context)
            validateIdentityUrl(welreliaConfigurationFile)
            validateDebugMode(welreliaConfigurationFile)
            validateApplication(welreliaConfigurationFile)
            validateAdvancedAccess(welreliaConfigurationFile)
            validateBiometryEnable(welreliaConfigurationFile)
            validateWelreliaLogin(welreliaConfigurationFile)
            // Load the API configuration (cached session or config file) off the calling thread
            Thread(object : Runnable {
                override fun run() {
                    try {
                        // isAuthenticated is nullable, and a null here throws
                        // NullPointerException, which the catch below logs.
                        if (sdkRepository.isAuthenticated!!) {
                            sdkRepository.loadApiConfigurableFromCache()
                        } else {
                            // Only the first authentication mode is used; an empty list throws
                            // IndexOutOfBoundsException, which is logged, and then no workers are
                            // scheduled.
                            sdkRepository.apiConfigurable =
                                ConfigurationFileUtils().getApiConfigurableFromFile(welreliaConfigurationFile.authenticationModes[0])
                        }

                        // A missing temp token becomes "", the value createSession stored through
                        // setTokenTemp.
                        sdkRepository.apiConfigurable.authenticable.jwtToken = getTokenTemp(context) ?: ""
                        // Both workers are scheduled only after the configuration is assigned; an
                        // exception at any earlier step skips both.
                        ScheduleRefreshWorker(context).startPeriodicRefreshTokenTask()
                        ScheduleVersionWorker(context).startPeriodicRefreshTokenTask()
                    } catch (e: Exception) {
                        LogSdk.e(
                            WelreliaException.WelreliaErrorType.SDK_NOT_INITIALIZED.toString(),
                            e
                        )
                    }
                }
            }).start()

        } catch (e: Exception) {
            LogSdk.e(
                WelreliaException.WelreliaErrorType.SDK_NOT_INITIALIZED.toString(),
                e
            )
        }
    }

    /**
     * Nullable user and token fields are saved as "", and the consumer key and secret come from
     * the repository's current apiConfigurable, so that configuration must already be assigned.
     */
    suspend fun createSession(
        context: Context, applicationUrl: String, version: String, user: UserReturn,
        accessTokenReturn: AccessTokenReturn, sessionType: SessionType, urlIdentity: String?, refreshToken: String?
    ) {
        val sdkRepository= Injection.provideSdkRepository(context)

        // For manual sessions, keep only protocol, host and port of the user's server URL
        val serverUrl =
            if (sessionType == SessionType.MANUAL) {
                user.serverInfoDTO?.serverUrl?.let {
                    if (it.isNotEmpty()){
                        val serverUritemp = URL(it)
                        "${serverUritemp.protocol}://${serverUritemp.host}${if (serverUritemp.port != -1) ":" else ""}${if (serverUritemp.port != -1) serverUritemp.port else ""}"
                    }else{
                        applicationUrl
                    }
                } ?: applicationUrl
            }
                else applicationUrl

        // A null getBaseUrlServer result is stored as "", while the kept server URL goes in the
        // second field.
        val sessionToSave = SessionToSave(
            getBaseUrlServer(applicationUrl)?:"",
            serverUrl, version,
            user.tenantInfoDTO?.tenantDescription?:"",
            user.tenantInfoDTO?.tenantCode?:"",
            user.tenantInfoDTO?.tenantId?.toString()?:"",
            user.alias?:"",
            user.fullName?:"",
            user.lastUpdateDate?:"",
            user.code?:"",
            user.id?.toString()?:"",
            user.login?:"",
            user.email?:"",
            user.idpId?:"",
            sdkRepository.apiConfigurable.authenticable.consumerKey,
            sdkRepository.apiConfigurable.authenticable.consumerSecret,
            accessTokenReturn.accessToken ?: "",
            accessTokenReturn.accessTokenSecret ?: "",
            sessionType.toString(),
            urlIdentity ?: "",
            refreshToken ?: "",
            true
        )
        sdkRepository.createSession(sessionToSave, accessTokenReturn.token ?: "")
        // The same token goes both to the repository and to temp storage, where initConfiguration
        // later reads it as the jwtToken.
        setTokenTemp(context, accessTokenReturn.token ?: "")
    }

    fun logout(context: Context) {
        // This returns at once; the repository is logged out first, and only then is
        // apiConfigurable replaced with one built from the file's first authentication mode.
        Thread(object : Runnable {
            override fun run() {
                val sdkRepository = Injection.provideSdkRepository(context)
                sdkRepository.logout()
                val welreliaConfigurationFile = ConfigurationFileUtils().getConfigFromFile(context)
                sdkRepository.apiConfigurable =
                    ConfigurationFileUtils().getApiConfigurableFromFile(welreliaConfigurationFile.authenticationModes[0])
            }
        }).start()
    }

    /**
     * A WelreliaException is rethrown unchanged, and any other exception is wrapped by
     * createWelreliaException, so callers only see WelreliaException.
     */
    fun getConsumerKey(context: Context): String {
        try {
            val sdkRepository = Injection.provideSdkRepository(context)
            return sdkRepository.apiConfigurable.authenticable.consumerKey
        } catch (welreliaException: WelreliaException) {
            throw welreliaException
        } catch (exception: Exception) {
            throw WelreliaException.createWelreliaException(
                throwable = exception,
            )
        }
    }

    /**
     * Uses the same wrapping as getConsumerKey, but this reads the consumer secret and is visible
     * only inside the module.
     */
    internal fun getConsumerSecret(context: Context): String {
        try {
            val sdkRepository = Injection.provideSdkRepository(context)
            return sdkRepository.apiConfigurable.authenticable.consumerSecret
        } catch (welreliaException: WelreliaException) {
            throw welreliaException
        } catch (exception: Exception) {
            throw WelreliaException.createWelreliaException(
                throwable = exception,
            )
        }
    }
}
