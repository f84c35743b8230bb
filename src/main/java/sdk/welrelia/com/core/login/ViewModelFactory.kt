/*
 * Builds the login and EULA view models for a ViewModelProvider. Each model gets the application
 * and, where its constructor needs them, the lifecycle owner and a login repository from
 * Injection. The requested class is tested against each branch in order, and the first match wins.
 */
package sdk.welrelia.com.core.login

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import sdk.welrelia.com.core.eula.EulaAcceptViewModel
import sdk.welrelia.com.core.eula.EulaTermsViewModel
import sdk.welrelia.com.core.login.account.AccountSelectViewModel
import sdk.welrelia.com.core.login.email.EmailRequestViewModel
import sdk.welrelia.com.core.login.manual.ManualLoginViewModel
import sdk.welrelia.com.core.login.mfa.MfaRequestViewModel
import sdk.welrelia.com.core.login.oauth.WebViewLoginViewModel
import sdk.welrelia.com.core.login.password.PasswordRequestViewModel
import sdk.welrelia.com.core.login.server.ServerRequestViewModel

/**
 * Factory for ViewModels.
 */
class ViewModelFactory constructor(private val application: Application, private val lifecycleOwner: LifecycleOwner
) : ViewModelProvider.Factory {
    /**
     * Classes matching no branch throw IllegalArgumentException, and the result is cast unchecked
     * to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return with(modelClass) {
            // isAssignableFrom is true when the requested class is the listed class or one of its
            // supertypes. For example, requesting ViewModel::class.java matches the first branch
            // and returns an EmailRequestViewModel.
            when {
                isAssignableFrom(EmailRequestViewModel::class.java) ->
                    EmailRequestViewModel(application, Injection.provideLoginRepository())
                isAssignableFrom(PasswordRequestViewModel::class.java) ->
                    PasswordRequestViewModel(application, lifecycleOwner, Injection.provideLoginRepository())
                isAssignableFrom(ManualLoginViewModel::class.java) ->
                    ManualLoginViewModel(application, lifecycleOwner, Injection.provideLoginRepository())
                isAssignableFrom(AccountSelectViewModel::class.java) ->
                    AccountSelectViewModel(application, lifecycleOwner, Injection.provideLoginRepository())
                isAssignableFrom(MfaRequestViewModel::class.java) ->
                    MfaRequestViewModel(application, lifecycleOwner, Injection.provideLoginRepository())
                // The EULA view models need only the application, with no repository or lifecycle
                // owner.
                isAssignableFrom(EulaAcceptViewModel::class.java) ->
                    EulaAcceptViewModel(application)
                isAssignableFrom(EulaTermsViewModel::class.java) ->
                    EulaTermsViewModel(application)     
                isAssignableFrom(ServerRequestViewModel::class.java) ->
                    ServerRequestViewModel(application, Injection.provideLoginRepository())
                isAssignableFrom(WebViewLoginViewModel::class.java) ->
                    WebViewLoginViewModel(application, lifecycleOwner, Injection.provideLoginRepository())
                else -> throw IllegalArgumentException("Unknown ViewModel class")
            }
        } as T
    }
}
