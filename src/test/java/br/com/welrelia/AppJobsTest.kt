package br.com.welrelia

import android.Manifest
import android.app.Activity
import android.os.Environment
import br.com.welrelia.activities.login.StartActivity
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.flutter.FlutterScreen
import br.com.welrelia.lgpd.getUserHasAcceptedTerms
import br.com.welrelia.lgpd.getUserTermsNeeded
import br.com.welrelia.module.usersettings.getEditableProfile
import br.com.welrelia.module.usersettings.getEnableDocumentSecurity
import br.com.welrelia.module.usersettings.getShowHome
import br.com.welrelia.module.usersettings.getVisualizeUsersProfile
import br.com.welrelia.sdk.click
import br.com.welrelia.sdk.next
import br.com.welrelia.sdk.type
import br.com.welrelia.utils.Utils
import br.com.welrelia.utils.getInitialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.login.manual.ManualLoginActivity
import sdk.welrelia.com.core.utils.getSessionCompleteLogged

/** The app's start (issue 7): from the launcher through the login and the session's load to the start screen. */
class AppJobsTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication() as ApplicationWelrelia

    /**
     * Utils keeps the first Application it is given: hand it this test's (Robolectric makes one per test).
     * Notifications allowed, so no permission request follows the start screen.
     */
    @Before
    fun handUtilsThisApp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Utils::class.java.getDeclaredField("contextApplication").apply { isAccessible = true }.set(null, app)
    }

    /** Not logged in: the splash's login, typed on its screens, returns to StartActivity, which opens the start screen. */
    private fun <A : Activity> startLoggingIn(login: String, startScreen: Class<A>): A {
        val email = AppLauncher.launch()
        email.click(R.id.emailRequest_btnManualAccess)
        val manual = next(email, ManualLoginActivity::class.java).apply {
            type(R.id.manualLogin_editServer, server.url())
            type(R.id.manualLogin_editEmail, login)
            type(R.id.manualLogin_editPassword, "$login-pass")
            click(R.id.manualLogin_btnAccess)
        }
        return next(next(manual, StartActivity::class.java), startScreen)
    }

    @Test
    fun startNotLoggedInLogsInAndOpensTheStartScreen() {
        val flutter = startLoggingIn("ana", FlutterScreen::class.java)
        assertNotNull(flutter.flutterFragment)
        val id = getSessionCompleteLogged(app)!!.id
        println(listOf(getInitialActivity(app, id), getShowHome(app, id), getVisualizeUsersProfile(app, id),
            getEnableDocumentSecurity(app, id), getEditableProfile(app, id), getUserTermsNeeded(app, id), getUserHasAcceptedTerms(app, id)))
    }
}
