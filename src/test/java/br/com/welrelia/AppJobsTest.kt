package br.com.welrelia

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.content.Intent
import br.com.welrelia.activities.LinkInterceptedActivity
import br.com.welrelia.activities.login.SplashActivity
import br.com.welrelia.ws.logInto
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import sdk.welrelia.com.core.login.email.EmailRequestActivity
import sdk.welrelia.com.core.utils.isAuthenticated
import br.com.welrelia.activities.login.StartActivity
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.flutter.FlutterScreen
import br.com.welrelia.module.social.timeline.profile.general.TimelineActivity
import br.com.welrelia.onboarding.OnBoardingActivity
import br.com.welrelia.lgpd.getUserHasAcceptedTerms
import br.com.welrelia.lgpd.getUserTermsNeeded
import br.com.welrelia.module.usersettings.getEditableProfile
import br.com.welrelia.module.usersettings.getEnableDocumentSecurity
import br.com.welrelia.module.usersettings.getMenuItems
import br.com.welrelia.module.usersettings.getShowHome
import br.com.welrelia.module.usersettings.getVisualizeUsersProfile
import br.com.welrelia.sdk.next
import br.com.welrelia.sdk.manualLogin
import br.com.welrelia.utils.Utils
import br.com.welrelia.utils.getInitialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.utils.getSessionCompleteLogged

/** The app's start: from the launcher through the login and the session's load to the start screen. */
class AppJobsTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication() as ApplicationWelrelia

    /**
     * Utils keeps the first Application it is given: hand it this test's (Robolectric makes one per test).
     * Notifications allowed, so no permission request follows the start screen; the SDK's configuration loaded.
     */
    @Before
    fun handUtilsThisApp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // External storage is reported mounted so code that checks its state finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The field is static, hence set(null, ...); renaming it breaks this only at run time.
        Utils::class.java.getDeclaredField("contextApplication").apply { isAccessible = true }.set(null, app)
        // The consumer key is empty until the configuration has loaded; logging in before then
        // would fail.
        waitUntil("the SDK's configuration") { ConfigurationUtils.getConsumerKey(app).isNotEmpty() }
    }

    /** Logged in, the login's own target left behind (the screens started are one list). */
    private fun loggedIn() {
        logInto("ana")
        // Peek leaves the intent in the list; the drain below then empties it.
        waitUntil("the login's end") { shadowOf(app).peekNextStartedActivity()?.action == "br.com.welrelia.test.AFTER_LOGIN" }
        // Drains every started intent so later checks see only what the test starts next.
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    /** Not logged in: the splash's login, typed on its screens, returns to StartActivity, which opens the start screen. */
    private fun <A : Activity> startLoggingIn(login: String, startScreen: Class<A>): A {
        // The login is typed on the screen the launcher opens, against the stub server.
        val manual = manualLogin(AppLauncher.launch(), server.url(), login)
        // Two hops: the login screen hands over to StartActivity, which then opens the start
        // screen.
        return next(next(manual, StartActivity::class.java), startScreen)
    }

    @Test
    fun startNotLoggedInLogsInAndOpensTheStartScreen() {
        val flutter = startLoggingIn("ana", FlutterScreen::class.java)
        assertNotNull(flutter.flutterFragment)
        // What StartActivity loaded for acme: start page, home and social pages, tenant settings, terms to accept,
        // social constants and the menu
        val id = getSessionCompleteLogged(app)!!.id
        assertEquals("PAGE:/portal/p/acme/home", getInitialActivity(app, id))
        // Order: show home, visualize profiles, document security, editable profile, terms needed,
        // terms accepted.
        assertEquals(listOf(true, true, true, false, true, false), listOf(getShowHome(app, id), getVisualizeUsersProfile(app, id),
            getEnableDocumentSecurity(app, id), getEditableProfile(app, id), getUserTermsNeeded(app, id), getUserHasAcceptedTerms(app, id)))
        // The preferences file is per session id; mode 0 is private.
        assertEquals("10", app.getSharedPreferences("app_welrelia_prefs$id", 0).getString("COMMENTS_PER_LOAD", null))
        // The menu is loaded after the start screen opens, so it is waited for.
        waitUntil("the menu") { getMenuItems(app, "menu_items")!!.contains("ECMNAVIGATION") }
    }

    @Test
    fun aSocialStartScreenOpensTheTimeline() {
        val start = next(manualLogin(AppLauncher.launch(), server.url(), "carla"), StartActivity::class.java)
        // The start screen opens asynchronously; peek only, so the sequence below still sees it.
        waitUntil("the start screen") { shadowOf(start).peekNextStartedActivity() != null }
        // The onboarding over it: carla has no terms to accept, her settings not yet migrated to Flutter
        assertEquals(listOf(OnBoardingActivity::class.java.name, TimelineActivity::class.java.name),
            generateSequence { shadowOf(start).nextStartedActivity }.map { it.component?.className }.toList())
        assertEquals("SOCIAL", getInitialActivity(app, getSessionCompleteLogged(app)!!.id))
    }

    @Test
    fun startLoggedInWaitsForFlutterThenOpensTheStartScreenAndTheAlert() {
        loggedIn()
        val intent = Intent(app, SplashActivity::class.java)
            .putExtra("alertId", "al-1").putExtra("url", "/portal/p/acme/home").putExtra("eventKey", "CUSTOM")
        // setup() drives the splash through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The splash makes the engine and caches it under FLUTTER_ENGINE_ID; until then the cache
        // has none.
        waitUntil("the engine") { FlutterEngineCache.getInstance().contains(Utils.FLUTTER_ENGINE_ID) }
        // The Dart side's part: it tells the app it is ready
        MethodChannel(FlutterEngineCache.getInstance().get(Utils.FLUTTER_ENGINE_ID)!!.dartExecutor.peer, "ecm_engine_channel")
            .invokeMethod("sendReadyForMessage", null)
        waitUntil("the start screen") { shadowOf(splash).peekNextStartedActivity() != null }
        // generateSequence stops at the first null, so this drains every activity the splash
        // started.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }.toList()
        // (an onboarding over it too, unless the terms' check, started with it, has already found ana's terms pending)
        assertEquals(setOf(FlutterScreen::class.java.name, LinkInterceptedActivity::class.java.name), started.toSet() - OnBoardingActivity::class.java.name)
        // The server marks the alert read asynchronously, after the alert screen is opened.
        val alert = server.state.data.getAsJsonObject("session").getAsJsonArray("alerts")[0].asJsonObject
        waitUntil("the alert read") { alert["read"].asBoolean }
    }

    @Test
    fun logoffReturnsToTheLoginWhenNoServerIsLeft() {
        // Two ways to log off, the local-only broadcast action and the server logoff extra, each
        // from a fresh login.
        for (logoff in listOf(Intent("br.com.welrelia.Logoff").putExtra("ONLY_ERASE_LOCAL_PARAMETER", true),
            Intent().putExtra(StartActivity.LOGOFF_SERVER, true))) {
            loggedIn()
            // Either intent is aimed at StartActivity, keeping its action and extras.
            val start = Robolectric.buildActivity(StartActivity::class.java, logoff.setClass(app, StartActivity::class.java)).setup().get()
            // With no server left, StartActivity must send the user to the e-mail request.
            next(start, EmailRequestActivity::class.java)
            assertFalse(isAuthenticated(app))
        }
    }
}
