/*
 * Drives the SDK's login screens under Robolectric against stub HTTP servers and checks the
 * session they leave behind. LoginFlow starts from a bare activity, next turns each started intent
 * into a built screen, and views are filled and tapped by id. For the web login the test itself
 * fetches the login page, posts its form and hands the redirect to the WebView's client. The SDK
 * answers asynchronously, so each check waits on a condition with waitUntil.
 */
package br.com.welrelia.sdk

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import br.com.welrelia.StubServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.login.LoginFlow
import sdk.welrelia.com.core.login.email.EmailRequestActivity
import sdk.welrelia.com.core.login.manual.ManualLoginActivity
import sdk.welrelia.com.core.login.oauth.WebViewLoginActivity
import sdk.welrelia.com.core.login.server.ServerRequestActivity
import sdk.welrelia.com.core.utils.WELRELIA_LOGIN
import sdk.welrelia.com.core.utils.WELRELIA_LOGIN_URL
import sdk.welrelia.com.core.utils.getSessionCompleteLogged
import sdk.welrelia.com.core.utils.isAuthenticated
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Action of the intent given to LoginFlow as its target; assertEnded knows a login is over when
 * the last screen's next started intent carries it.
 */
private const val AFTER_LOGIN = "br.com.welrelia.test.AFTER_LOGIN"

/** The screen [from] started, once it has, built (past the app's onboarding opened over it, unless that is asked for). */
fun <A : Activity> StubServerTest.next(from: Activity, cls: Class<A>): A {
    // Peeking leaves the intent queued, so the reads below still find it; the screen class is
    // verified only afterwards.
    waitUntil("${cls.simpleName} to start") { shadowOf(from).peekNextStartedActivity() != null }
    val onboarding = "br.com.welrelia.onboarding.OnBoardingActivity"
    // Each nextStartedActivity call takes an intent off the queue: if the first is the onboarding
    // screen and that is not the class asked for, it is dropped and the following one is used. For
    // example, with onboarding then EmailRequestActivity queued and cls EmailRequestActivity, the
    // first read gives onboarding, takeIf yields null, and the second read gives
    // EmailRequestActivity.
    val intent = shadowOf(from).nextStartedActivity.takeIf { it.component?.className != onboarding || cls.name == onboarding } ?: shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component?.className)
    // Building from the started intent gives the screen the extras the flow passed; setup runs
    // create, start and resume so its views can be found.
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** LoginFlow started from a screen of the app, [AFTER_LOGIN] its target. */
fun startLogin(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also {
    LoginFlow(it, Intent(AFTER_LOGIN)).start()
}

fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

/**
 * performClick runs the listener even on a disabled view, so the assertion stops a test from
 * pressing a button a user could not.
 */
fun Activity.click(id: Int) = findViewById<TextView>(id).run { assertTrue(isEnabled); performClick() }

/** The manual login as the app offers it: the first login screen's manual access, then its form. */
fun StubServerTest.manualLogin(url: String, login: String): ManualLoginActivity =
    manualLogin(next(startLogin(), EmailRequestActivity::class.java), url, login)

/** The manual login from the first login screen [email] already shown. */
fun StubServerTest.manualLogin(email: Activity, url: String, login: String): ManualLoginActivity {
    // The manual access button leads to the manual form; the password is the login followed by
    // -pass, so "ana" signs in with "ana-pass".
    email.click(R.id.emailRequest_btnManualAccess)
    return next(email, ManualLoginActivity::class.java).apply {
        type(R.id.manualLogin_editServer, url)
        type(R.id.manualLogin_editEmail, login)
        type(R.id.manualLogin_editPassword, "$login-pass")
        click(R.id.manualLogin_btnAccess)
    }
}

/** The browser's part of davi's web login on [on]: the server's login page, its form posted, the redirect not followed but handed to the WebViewClient. */
fun StubServerTest.webLogin(web: WebViewLoginActivity, on: StubServer): Boolean {
    // The WebView is the first child of the first child of the content frame; the casts fail if
    // the screen's layout nests it otherwise.
    val view = (web.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout).getChildAt(0) as WebView
    waitUntil("the login page") { shadowOf(view).lastLoadedUrl != null }
    // The shadow WebView only records the URL it was asked to load, so the test downloads the page
    // itself over HTTP.
    val page = URL(shadowOf(view).lastLoadedUrl).readText()
    val form = URL(on.url() + Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]).openConnection() as HttpURLConnection
    // Not following the redirect keeps its Location header, the URL the WebView would have been
    // sent to next.
    form.instanceFollowRedirects = false
    form.doOutput = true
    form.outputStream.write(("oauth_token=" + Regex("name=\"oauth_token\" value=\"([^\"]+)\"").find(page)!!.groupValues[1]
            + "&username=davi&password=davi-pass").toByteArray())
    assertEquals(302, form.responseCode)
    // True means the WebViewClient took the redirect over itself instead of letting the WebView
    // load it.
    return shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, form.getHeaderField("Location"))
}

/** Makes a stub server report another version (the SDK reads versionNumber and release). */
fun StubServer.reportVersion(number: String, release: String) = state.data.getAsJsonObject("version").run {
    // Overwrites two fields of the version object held in the stub server's state; Gson returns
    // that member object itself, so the change is made in place.
    addProperty("versionNumber", number)
    addProperty("release", release)
}

class ServerLoginTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A second stub server that reports a version just below the supported one (1.6.2-EP9). */
    private fun oldServer() = StubServer.start(0).apply { reportVersion("1.6.2", "EP8") }

    private fun shownError(activity: Activity, id: Int): String {
        val text = activity.findViewById<TextView>(id)
        waitUntil("an error") { text.isShown }
        return text.text.toString()
    }

    /** The login's end: its target started and its screen closed. */
    private fun assertEnded(last: Activity) {
        waitUntil("the session") { isAuthenticated(app) }
        waitUntil("the target") { shadowOf(last).peekNextStartedActivity() != null }
        assertEquals(AFTER_LOGIN, shadowOf(last).nextStartedActivity.action)
        assertTrue(last.isFinishing)
    }

    /**
     * Runs the SDK's logout and returns the callback's body or, on failure, the Throwable; answer
     * stays null until either callback runs, which the wait relies on. With the server stopped,
     * for example, onFailure stores the exception and a Throwable comes back.
     */
    private fun logout(force: Boolean): Any {
        var answer: Any? = null
        LoginFlow(app).logout(force, object : Callback<Boolean> {
            override fun onResponse(call: Call<Boolean>, response: Response<Boolean>) { answer = response.body() }
            override fun onFailure(call: Call<Boolean>, t: Throwable) { answer = t }
        })
        waitUntil("the logout answer") { answer != null }
        return answer!!
    }

    @Test
    fun manualLoginOpensAManualSession() {
        assertEnded(manualLogin(server.url(), "ana"))
        val s = getSessionCompleteLogged(app)!!
        // The version is a prefix, then versionNumber and release joined by a hyphen:
        // reportVersion("1.6.2", "EP8") gives 1.6.2-EP8 in the refusal below, the default server
        // 1.8.1-EP10 here.
        assertEquals(listOf("MANUAL", "ana", server.url(), "welrelia 1.8.1-EP10"), listOf(s.sessionType, s.login, s.url, s.version))
    }

    @Test
    fun manualLoginRefusesABadAddressAndAnOldServer() {
        val old = oldServer()
        try {
            assertEquals("Enter the server address.", shownError(manualLogin("not an address", "ana"), R.id.manualLogin_txtError))
            assertEquals("Server version welrelia 1.6.2-EP8 is not supported.",
                shownError(manualLogin(old.url(), "ana"), R.id.manualLogin_txtError))
            assertFalse(isAuthenticated(app))
        } finally {
            old.stop()
        }
    }

    @Test
    fun webLoginOpensAManualSession() {
        // The flag is a global; with it on, LoginFlow opens the server search screen instead of
        // the email screen, as the call to next expects.
        WELRELIA_LOGIN = true // as the configuration asset's enableWelreliaLogin sets it
        val search = next(startLogin(), ServerRequestActivity::class.java)
        search.type(R.id.serverRequest_editText, server.url())
        search.click(R.id.serverRequest_btnSearch)
        val web = next(search, WebViewLoginActivity::class.java)
        assertTrue(webLogin(web, server))
        assertEnded(web)
        val s = getSessionCompleteLogged(app)!!
        assertEquals(listOf("MANUAL", "davi", server.url()), listOf(s.sessionType, s.login, s.url))
        // The JWT the SDK now holds must match a grant the stub server issued for the web login's
        // user.
        assertEquals("davi", server.state.grant(Injection.provideSdkRepository(app).apiConfigurable.authenticable.jwtToken, "jwt").user.login)
    }

    @Test
    fun serverBelowTheMinimumVersionIsRefused() {
        val old = oldServer()
        try {
            WELRELIA_LOGIN = true
            WELRELIA_LOGIN_URL = old.url() // the server screen then searches it at once
            val search = next(startLogin(), ServerRequestActivity::class.java)
            assertEquals("Server version welrelia 1.6.2-EP8 is not supported.", shownError(search, R.id.serverRequest_txtError))
            assertNull(shadowOf(search).nextStartedActivity)
        } finally {
            old.stop()
        }
    }

    @Test
    fun logoutEndsTheSessionOnTheServerAndHere() {
        manualLogin(server.url(), "ana")
        waitUntil("the session") { isAuthenticated(app) }
        val jwt = Injection.provideSdkRepository(app).apiConfigurable.authenticable.jwtToken
        assertEquals(true, logout(false))
        waitUntil("the session removed") { !isAuthenticated(app) }
        assertNull(server.state.grant(jwt, "jwt"))
    }

    @Test
    fun logoutWithoutAnswerEndsTheSessionOnlyWhenForced() {
        val gone = StubServer.start(0)
        manualLogin(gone.url(), "ana")
        waitUntil("the session") { isAuthenticated(app) }
        gone.stop()
        // With its server stopped, the unforced logout fails and the local session stays.
        assertTrue(logout(false) is Throwable)
        assertTrue(isAuthenticated(app))
        // Forced, the same logout answers true and removes the session here although the server
        // cannot be reached.
        assertEquals(true, logout(true))
        waitUntil("the session removed") { !isAuthenticated(app) }
    }
}
