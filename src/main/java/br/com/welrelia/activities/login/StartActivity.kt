/*
 * Starts the app by showing a loading overlay and then taking one of three paths from the launch
 * intent: a logoff triggered by the intent action, a logoff triggered by the LOGOFF_SERVER extra
 * (which first tears down the Flutter engine and cookie session), or loading the session
 * information. Two LiveData streams from StartViewModel, processIsOk and logoffAccountOk, switch
 * the overlay on and off and decide when to call loadAsyncTasks. loadAsyncTasks starts the
 * background tasks, opens the start intent and asks for notification permission. On the success
 * paths, firstLoad keeps loadAsyncTasks from running again when the same stream emits more than
 * once.
 */
package br.com.welrelia.activities.login

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import br.com.welrelia.R
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.async.DocumentsFavoritesDeleteAsyncTask
import br.com.welrelia.async.PreferencesSessionAsync
import br.com.welrelia.async.ProcessesSendAsyncTask
import br.com.welrelia.async.SocialFavoritesDownloadAsyncTask
import br.com.welrelia.enums.ThemeColors
import br.com.welrelia.firebase.VerifyPushEnableAsyncTask
import br.com.welrelia.module.usersettings.setTheme
import br.com.welrelia.module.usersettings.setThemeColor
import br.com.welrelia.utils.InterfaceUtils
import br.com.welrelia.utils.ThemeKeyEnum
import br.com.welrelia.utils.Utils
import sdk.welrelia.com.core.login.LoginFlow
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.animateView

class StartActivity : AppCompatActivity() {

    /*Documentação:
        This activity starts the application. It loads the session with the server or, when requested,
        performs the logoff of the current server.
    */

    companion object {
        /**
         * Intent extra key that onCreate checks only for presence, never for its value; when
         * present, the Flutter engine and cookie session are cleared before the current server is
         * logged off.
         */
        const val LOGOFF_SERVER = "LOGOFF_SERVER"
    }

    private var progressOverlay: View? = null
    /**
     * Must be assigned in onCreate before viewModel is first read, because the lazy delegate reads
     * it on first access and would throw UninitializedPropertyAccessException if it were still
     * unset.
     */
    private lateinit var viewModelFactory: LoginModelFactory
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StartViewModel::class.java)
    }
    /**
     * Cleared just before loadAsyncTasks on the success paths, so a repeated Success or a second
     * true from flutterEngineIsReady does not start the tasks and the start screen again.
     */
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = application
        viewModelFactory = LoginModelFactory(application)

        setContentView(R.layout.layout_start_app)

        this.setupView()
        // Progress mirrors its loading flag on the overlay. Success applies THEME6 for the logged
        // server and then continues. Failure hides the overlay and still calls loadAsyncTasks,
        // without checking firstLoad.
        this.viewModel.processIsOk.observe(this) {
            when (it) {
                is ApiResponse.Progress -> this.setLoadingIndicator(it.loading)
                is ApiResponse.Success -> {

                    val welrelia = applicationContext as ApplicationWelrelia
                    // The theme is stored twice, through setTheme and setThemeColor keyed by the
                    // server's uniqueId, and on the serverLoggued object itself.
                    setTheme(this, welrelia.serverLoggued.uniqueId, ThemeKeyEnum.THEME6.toString())
                    setThemeColor(this, (applicationContext as ApplicationWelrelia).serverLoggued.uniqueId,
                        application.resources.getString(ThemeColors.THEME6.color))
                    welrelia.serverLoggued.setSettings_theme(ThemeKeyEnum.THEME6.toString())


                    // If the UPDATE_FLUTTER key is present, the engine is loaded first. Every
                    // emission of flutterEngineIsReady hides the overlay, but only a true value,
                    // on the first load, starts the tasks.
                    if (intent?.extras?.containsKey("UPDATE_FLUTTER") == true) {
                        Utils.loadFlutterEngine(this, true)

                        this.viewModel.flutterEngineIsReady.observe(this) { ready ->
                            setLoadingIndicator(false)
                            if (ready && firstLoad) {
                                firstLoad = false
                                loadAsyncTasks()
                            }
                        }
                    } else {
                        setLoadingIndicator(false)
                        if (firstLoad) {
                            firstLoad = false
                            loadAsyncTasks()
                        }
                    }
                }
                is ApiResponse.Failure -> {
                    this.setLoadingIndicator(false)
                    this.loadAsyncTasks()
                }
            }
        }

        // A result above 0 continues into loadAsyncTasks. A result of 0 or less starts LoginFlow
        // again. A Failure only hides the overlay and leaves the screen as it is.
        this.viewModel.logoffAccountOk.observe(this) {
            when (it) {
                is ApiResponse.Progress -> this.setLoadingIndicator(it.loading)
                is ApiResponse.Success<Int> -> {
                    this.setLoadingIndicator(false)
                    if (it.data > 0) {
                        this.loadAsyncTasks()
                    } else {
                        LoginFlow(this@StartActivity, StartActivity::class.java).start()
                    }
                }
                is ApiResponse.Failure -> {
                    this.setLoadingIndicator(false)
                }
            }
        }

        // The overlay is shown before any branch, and stays visible until one of the observers
        // above receives a Progress(false), Success or Failure.
        this.setLoadingIndicator(true)
        // The elvis operator binds tighter than ==, so a null intent or null action fails this
        // match and falls through to the extra checks.
        if (intent?.action ?: "" == "br.com.welrelia.Logoff") {
            // Becomes true whenever the key is present, whatever value it carries.
            val onlyErasePrefParam = intent?.extras?.containsKey("ONLY_ERASE_LOCAL_PARAMETER") ?: false
            this.viewModel.logoffCurrentServer(onlyErasePrefParam)
        } else if (intent?.extras?.containsKey(LOGOFF_SERVER) == true) {
            // If flutterScreen is null, no engine is destroyed and only the cookie session is
            // cleared.
            Utils.flutterScreen?.run {
                Utils.destroyFlutterEngine(flutterFragment)
            }
            Utils.removeCookieSession(this)
            this.viewModel.logoffCurrentServer(false)
        } else {
            this.viewModel.loadInformation()
        }
    }

    /**
     * Responsible for loading all AsyncTasks that must be made aware of server session loading.
     */
    private fun loadAsyncTasks() {
        // The logged server is read once here and passed only to the favorites delete task.
        var server = (applicationContext as ApplicationWelrelia).serverLoggued
        val intent = Utils.getIntentStart(this, null)
        // The same intent object is used for startActivity and then for displayNewsletterScreen,
        // so both see this extra.
        intent.putExtra("FORCE_SHOW_BOTTOM_NAVIGATION", true)

        DocumentsFavoritesDeleteAsyncTask(this, server).execute()
        ProcessesSendAsyncTask(this, true).execute()
        SocialFavoritesDownloadAsyncTask(this, false).execute()
        VerifyPushEnableAsyncTask(this).execute()
        PreferencesSessionAsync(this).execute()

        startActivity(intent)
        InterfaceUtils.displayNewsletterScreen(this, application, intent)

        // Permission is requested on every pass through here while POST_NOTIFICATIONS has not been
        // granted.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 684)
        }

    }

    /**
     * Disable back press events in this screen.
     */
    override fun onBackPressed() {
        //Disable event onBackPressed.
    }

    /**
     * Sets the graphical interface of the activity.
     */
    private fun setupView() {
        // The toolbar is optional; the title and action bar are set up only when the layout
        // contains it.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            title = getString(R.string.loading)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        progressOverlay = findViewById(R.id.progress_overlay)
        // The overlay starts hidden, and onCreate shows it right after setupView returns.
        progressOverlay?.visibility = View.GONE
    }

    /**
     * Sets the loading state, changing the screen loading status.
     * @param b Enable or disable loading.
     */
    private fun setLoadingIndicator(b: Boolean) {
        if (b) {
            showProgressBar()
        } else {
            hideProgressBar()
        }
    }

    /**
     * Show the progressbar, indicating that a process is running in the background.
     */
    private fun showProgressBar() {
        // Uses the same 0.6f and 200 arguments as hideProgressBar; only the target visibility
        // differs.
        progressOverlay.animateView(View.VISIBLE, 0.6f, 200)
    }

    /**
     * Hide the progressbar.
     */
    private fun hideProgressBar() {
        progressOverlay.animateView(View.GONE, 0.6f, 200)
    }
}
