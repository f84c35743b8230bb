/*
 * Builds the splash, start and onboarding view models, each given the Application passed to this
 * factory; any other requested class throws IllegalArgumentException. Branches are checked in the
 * listed order with isAssignableFrom, so the first match wins.
 */
package br.com.welrelia.activities.login

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import br.com.welrelia.onboarding.OnBoardingViewModel

class LoginModelFactory(private val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            modelClass.isAssignableFrom(StartViewModel::class.java) -> StartViewModel(application)
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> SplashViewModel(application)
            modelClass.isAssignableFrom(OnBoardingViewModel::class.java) -> OnBoardingViewModel(application)
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
}
