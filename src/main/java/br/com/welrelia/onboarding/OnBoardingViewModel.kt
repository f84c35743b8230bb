/*
 * Holds the readiness flag in a companion-level MutableLiveData, so every instance exposes the
 * same value. The setter assigns through value, which must be called on the main thread.
 */
package br.com.welrelia.onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class OnBoardingViewModel(application: Application) : AndroidViewModel(application) {

  companion object {
    private val _flutterEngineIsReady = MutableLiveData<Boolean>()

    fun setFlutterEngineIsReady(isReady: Boolean) {
      _flutterEngineIsReady.value = isReady
    }
  }

  val flutterEngineIsReady: LiveData<Boolean> = _flutterEngineIsReady
}
