/*
 * Entry screen that asks SplashViewModel whether the user is authenticated and routes from the
 * answer. onCreate builds the factory, sets the layout and subscribes to the logged result, and
 * only then triggers validateIsLogged. On success the Flutter engine is loaded. An unauthenticated
 * user is sent into LoginFlow toward StartActivity and this screen finishes. An authenticated one
 * waits until the engine reports ready; startIntent then launches background tasks, the start
 * screen, the newsletter check, the notification permission request and any notification target.
 * The firstLoad flag keeps that launch to a single run.
 */
package br.com.welrelia.activities.login

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Window

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider

import br.com.welrelia.R
import br.com.welrelia.async.MarkedAsReadAsyncTask
import br.com.welrelia.async.PreferencesSessionAsync
import br.com.welrelia.async.ProcessesSendAsyncTask
import br.com.welrelia.enums.EventKey
import br.com.welrelia.firebase.NotificationUtils
import br.com.welrelia.firebase.VerifyPushEnableAsyncTask
import br.com.welrelia.lgpd.VerifyTerms
import br.com.welrelia.utils.InterfaceUtils
import br.com.welrelia.utils.Utils

import sdk.welrelia.com.core.login.LoginFlow
import sdk.welrelia.com.core.rest.ApiResponse

class SplashActivity : AppCompatActivity() {

    /**
     * Lazy, so it must not be read before onCreate assigns viewModelFactory; an earlier read
     * throws UninitializedPropertyAccessException.
     */
    private val viewModel: SplashViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SplashViewModel::class.java]
    }

    private lateinit var viewModelFactory: LoginModelFactory
    /**
     * Cleared on the first ready signal so later true values from flutterEngineIsReady do not
     * relaunch the start flow.
     */
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = LoginModelFactory(application)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.inicial)

        viewModel.logged.observe(this) {
            when (it) {
                is ApiResponse.Failure -> {
                }
                is ApiResponse.Progress -> {
                }
                is ApiResponse.Success -> {
                    Utils.loadFlutterEngine(this, true)
                    // it.data carries the Boolean authentication result from
                    // SplashViewModel.loadLogin.
                    if (it.data) {
                        // flutterEngineIsReady is backed by companion-level LiveData, so a ready
                        // value set before this subscription is still delivered once the activity
                        // is started.
                        viewModel.flutterEngineIsReady.observe(this) { engineIsReady ->
                            if (engineIsReady && firstLoad) {
                                firstLoad = false
                                startIntent()
                            }
                        }
                    } else {
                        LoginFlow(this, StartActivity::class.java).start()
                        finish()
                    }
                }
            }
        }
        viewModel.validateIsLogged()
    }

    private fun startIntent() {
        // Built first because the same intent is both started and handed to the newsletter check
        // below.
        val intentStart = Utils.getIntentStart(this, null)
        ProcessesSendAsyncTask(this, true).execute()
        VerifyPushEnableAsyncTask(this).execute()
        PreferencesSessionAsync(this).execute()
        VerifyTerms(this).execute()
        startActivity(intentStart)
        InterfaceUtils.displayNewsletterScreen(this, application, intentStart)
        checkNotificationPermission()
        handleIntentExtras()
    }

    private fun checkNotificationPermission() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                684
            )
        }
    }

    private fun handleIntentExtras() {
        // All three extras must be present; otherwise no notification target is opened and nothing
        // is marked as read.
        if (intent.hasExtra("alertId") &&
            intent.hasExtra("url") &&
            intent.hasExtra("eventKey")
        ) {
            var eventKey: EventKey
            try {
                // A missing eventKey falls back to the CUSTOM name; an unknown name makes valueOf
                // throw, and the catch also yields CUSTOM, e.g. "foo" gives CUSTOM.
                eventKey = EventKey.valueOf(intent.getStringExtra("eventKey") ?: EventKey.CUSTOM.name)
            } catch (_: Exception) {
                eventKey = EventKey.CUSTOM
            }
            startActivity(NotificationUtils.generateIntent(this, intent.getStringExtra("url"), eventKey))
            // The alert id is marked as read after its target screen has been started.
            MarkedAsReadAsyncTask(this)
                .execute(intent.getStringExtra("alertId"))
        }
    }
}
