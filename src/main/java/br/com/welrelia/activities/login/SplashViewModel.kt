/*
 * Decides on a background thread whether the app is authenticated and publishes the answer as
 * LiveData for SplashActivity. validateIsLogged runs loadLogin on the IO dispatcher inside
 * viewModelScope, then sets the Boolean wrapped as a success. Engine readiness lives in companion
 * LiveData, so code without a view model instance can set it.
 */
package br.com.welrelia.activities.login

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.isAuthenticated

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Shared by every instance; setFlutterEngineIsReady assigns value, so it must be called on
         * the main thread.
         */
        private val _flutterEngineIsReady = MutableLiveData<Boolean>()

        fun setFlutterEngineIsReady(isReady: Boolean) {
            _flutterEngineIsReady.value = isReady
        }
    }

    val flutterEngineIsReady: LiveData<Boolean>
        get() = _flutterEngineIsReady

    private val _logged = MutableLiveData<ApiResponse<Boolean>>();
    val logged: LiveData<ApiResponse<Boolean>> = _logged;

    fun validateIsLogged() {
        viewModelScope.launch {
            // Assigned after withContext returns, back on viewModelScope's main dispatcher, where
            // setting value is allowed.
            _logged.value = ApiResponse.success(loadLogin());
        }
    }

    private suspend fun loadLogin(): Boolean {
        return withContext(Dispatchers.IO) {
            // simula o delay de 2 segundos da tela inicial
            Thread.sleep(2000)
            getApplication<Application>().isAuthenticated()
        }
    }
}
