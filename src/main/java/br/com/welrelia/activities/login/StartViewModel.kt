/*
 * Backs the start screen with LiveData that the UI observes: logoffCurrentServer and
 * loadInformation each launch on viewModelScope, move their blocking work onto Dispatchers.IO, and
 * post results back on the main thread. logoffCurrentServer posts loading, then optionally revokes
 * OAuth on every stored server before clearing local and SDK sessions. loadInformation reads the
 * logged session, queries the server for configuration, pages, constants and term policies, and
 * saves each result as a per-user setting keyed by the session id. flutterEngineIsReady lives in
 * the companion object, so every instance shares one value.
 */
package br.com.welrelia.activities.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.async.GetMenuAsyncTask
import br.com.welrelia.fluiglib.core.database.ServerInformation
import br.com.welrelia.fluiglib.core.enums.InitialActivity
import br.com.welrelia.fluiglib.core.enums.MethodType
import br.com.welrelia.lgpd.setUserHasAcceptedTerms
import br.com.welrelia.lgpd.setUserTermsNeeded
import br.com.welrelia.module.usersettings.setEditableProfile
import br.com.welrelia.module.usersettings.setEnableDocumentSecurity
import br.com.welrelia.module.usersettings.setShowHome
import br.com.welrelia.module.usersettings.setVisualizeUsersProfile
import br.com.welrelia.utils.getServersFromSessions
import br.com.welrelia.utils.setConstants
import br.com.welrelia.utils.setInitialActivity
import br.com.welrelia.utils.Utils
import br.com.welrelia.ws.`object`.ConfigurationParamReturn
import br.com.welrelia.ws.service.CallRelease
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.getSessionLogged

class StartViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Held in the companion so all StartViewModel instances observe the same flag, and
         * setFlutterEngineIsReady can be called without an instance.
         */
        private val _flutterEngineIsReady = MutableLiveData<Boolean>()

        fun setFlutterEngineIsReady(isReady: Boolean) {
            // Assigning value is LiveData's setValue, which must run on the main thread.
            _flutterEngineIsReady.value = isReady
        }
    }

    /**
     * Receives exactly one success(true) per loadInformation call, even when there is no session
     * or a step threw.
     */
    private val _processIsOk = MutableLiveData<ApiResponse<Boolean>>()
    val processIsOk: LiveData<ApiResponse<Boolean>> = _processIsOk

    private val _logoffAccountOk = MutableLiveData<ApiResponse<Int>>()
    val logoffAccountOk: LiveData<ApiResponse<Int>> = _logoffAccountOk

    val flutterEngineIsReady: LiveData<Boolean> = _flutterEngineIsReady

    fun logoffCurrentServer(eraseOnlyLocal: Boolean) {
        viewModelScope.launch {
            // Runs on the main dispatcher; launch suspends inside logoffAllServers, so success(0)
            // is posted only after that function returns.
            _logoffAccountOk.value = ApiResponse.loading(true)
            logoffAllServers(eraseOnlyLocal)
            _logoffAccountOk.value = ApiResponse.success(0)
        }
    }

    private suspend fun logoffAllServers(eraseOnlyLocal: Boolean) {
        withContext(Dispatchers.IO) {
            val servers = getServersFromSessions(getApplication<Application>())
            try {
                // With eraseOnlyLocal true, no server is contacted; the local and SDK logout below
                // run in both cases.
                if (!eraseOnlyLocal) {
                    for (serverInformation: ServerInformation in servers) {
                        // Each server has its own try, so one failing logout still lets the
                        // remaining servers and the local cleanup run.
                        try {
                            CallRelease.oauthLogout(
                                getApplication(),
                                serverInformation
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                (getApplication() as ApplicationWelrelia).logoffLocal()
                // Removendo a session do SDK
                ConfigurationUtils.logout(getApplication())
                (getApplication() as ApplicationWelrelia).setServerLoggued(null)
                // Blocks the IO thread for 2000 ms, which delays the success(0) posted by
                // logoffCurrentServer by at least that long.
                Thread.sleep(2000)
            } catch (e: Exception) {
                // Failures in the local cleanup are only printed; the caller still posts success.
                e.printStackTrace()
            }
        }
    }

    fun loadInformation() {
        viewModelScope.launch {
            (getApplication() as ApplicationWelrelia).setServerLoggued(null)
            // Pegando informações do usuário
            val uniqueId = getApplication<Application>().getSessionLogged()
            // With no logged session, every step is skipped, but success(true) is still posted
            // below.
            uniqueId?.let {
                try {
                    // Marks home as shown at first; the value is replaced further down by the
                    // result of getHomeScreen.
                    setShowHome(getApplication(), uniqueId.id, true)
                    // Started but not awaited, so the menu load runs alongside the calls below.
                    GetMenuAsyncTask(
                        getApplication()
                    ).execute()

                    // Buscando a configuração e as páginas disponíveis no servidor
                    val configuration: ConfigurationParamReturn? = getConfiguration()
                    // A page counts as present when findPageWithCode returns non-null; with no
                    // "home" page, isHomePage is false.
                    val isHomePage: Boolean = getHomeScreen()
                    val isSocialPage: Boolean = getVisualizeUsersProfile()
                    // Monta as constantes que serão usadas
                    val constants: Map<String, Any> = getConstants()

                    // String que vai chegar caso não conseguir buscar no servidor
                    // Definido como home obrigatoriamente, pois não pode chegar nula no App
                    var initialScreen = InitialActivity.HOMEAPP.toString()
                    // Setando valor do service do social/home
                    setShowHome(getApplication(), uniqueId.id, isHomePage)

                    // Verificando se existe configuração prévia para a tela inicial do app
                    val initialScreenConfiguration: String? =
                        Utils.getStartScreen(configuration?.tenantData)
                    // Starts as HOMEAPP; the start screen is validated and stored only when the
                    // tenant data yields a non-empty value, otherwise no initial activity is
                    // written.
                    if (!initialScreenConfiguration.isNullOrEmpty()) {
                        // Caso tenha configuração, sobreescreve a que vem por padrão
                        initialScreen =
                            getInitialScreen(initialScreen, initialScreenConfiguration)
                        setInitialActivity(getApplication(),
                            uniqueId.id,
                            initialScreen
                        )
                    }

                    // Verificando se está habilitado segurança de documentos
                    setEnableDocumentSecurity(getApplication(),
                        uniqueId.id,
                        Utils.isEnableDocumentSecurity(configuration?.tenantData)
                    )

                    // Verificando se o perfil do usuário é editável
                    setEditableProfile(getApplication(),
                        uniqueId.id,
                        Utils.isEditableProfile(configuration?.tenantData)
                    )

                    // Social profile visibility follows whether a "social" page was found.
                    setVisualizeUsersProfile(getApplication(),
                        uniqueId.id,
                        isSocialPage
                    )
                    // Setando as constantes
                    setConstants(getApplication(), uniqueId.id, constants)
                    // Verifica se a untilização de politicas está habilitada e se o usuário precisa aceitar
                    getUsePolicies(uniqueId.id)
                    // Reseta variavel do servidor
                    (getApplication() as ApplicationWelrelia).setServerLoggued(null)
                } catch (ex: Exception) {
                    // An exception ends the remaining steps; settings saved before it stay stored.
                    ex.printStackTrace()
                }
            }

            _processIsOk.value = ApiResponse.success(true)
        }
    }

    private suspend fun getConfiguration(): ConfigurationParamReturn? = withContext(Dispatchers.IO) {
        return@withContext CallRelease.getInititalLoggedInformation(getApplication())
    }

    private suspend fun getInitialScreen(
        initialScreenDefault: String,
        initialScreenNew: String
    ): String =
        withContext(Dispatchers.IO) {
            // Takes the entry under the "SCREEN" key of the validation result and casts it to
            // String.
            Utils.validateInitialScreen(
                getApplication(),
                initialScreenDefault,
                initialScreenNew
            )["SCREEN"] as String
        }

    private suspend fun getHomeScreen(): Boolean = withContext(Dispatchers.IO) {
        return@withContext CallRelease.findPageWithCode(
            getApplication(),
            MethodType.CACHE_NO,
            "home",
            true
        ) != null
    }

    private suspend fun getVisualizeUsersProfile(): Boolean = withContext(Dispatchers.IO) {
        return@withContext CallRelease.findPageWithCode(
            getApplication(),
            MethodType.CACHE_NO,
            "social",
            true
        ) != null
    }

    /**
     * The cast to Map<String, Any> is applied to the value returned by withContext.
     */
    private suspend fun getConstants(): Map<String, Any> = withContext(Dispatchers.IO) {
        return@withContext CallRelease.getSocialConstants(getApplication())
    } as Map<String, Any>

    /**
     * Always writes both term flags; they stay false unless the checks below pass.
     */
    private suspend fun getUsePolicies(uniqueId: String) {
        withContext(Dispatchers.IO) {
            val accountNameInitial = ""
            var hasAcceptedTerms = false
            var termsNeeded = false
            // Because of &&, userTermsNeeded is called only when userTermsEnable returns true, and
            // acceptance is queried only when both return true.
            if (CallRelease.userTermsEnable(accountNameInitial) && CallRelease.userTermsNeeded(getApplication())) {
                hasAcceptedTerms = CallRelease.userHasAcceptedTerms(
                    getApplication()
                )
                termsNeeded = true
            }
            setUserTermsNeeded(getApplication(), "$uniqueId", termsNeeded)
            setUserHasAcceptedTerms(getApplication(), "$uniqueId", hasAcceptedTerms)
        }
    }
}
