package br.com.welrelia.sdk

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager as FrameworkBiometricManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import br.com.welrelia.AppLauncher
import br.com.welrelia.StubServerTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.UserReturn
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.eula.EulaFlow
import sdk.welrelia.com.core.login.LoginConstants
import sdk.welrelia.com.core.login.LoginFlow
import sdk.welrelia.com.core.login.SessionType
import sdk.welrelia.com.core.login.password.PasswordRequestActivity
import sdk.welrelia.com.core.utils.BIOMETRY_ENABLE
import sdk.welrelia.com.core.utils.URL_IDENTITY
import sdk.welrelia.com.core.utils.WELRELIA_LOGIN
import sdk.welrelia.com.core.utils.WELRELIA_LOGIN_URL
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

class HelpEulaBiometryTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The repository is one per process: each test gets one over its own Application's database. */
    @After
    fun biometryOff() {
        // BIOMETRY_ENABLE is a global that loggedHost sets to true; resetting it keeps later tests
        // from being offered a biometric prompt.
        BIOMETRY_ENABLE = false
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each started screen can
     * be opened this way only once.
     */
    private fun <T : Activity> next(from: Activity): T = open(shadowOf(from).nextStartedActivity)

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Work the click posts to the main looper runs before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(activity: Activity) = AppLauncher.visibleTexts(activity.window.decorView)

    /**
     * Only the URL matters to the clients under test; the rest describes a main-frame GET with a
     * user gesture and no redirect.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The browser's part: one request, no redirects followed. */
    private fun http(url: String, form: String? = null): String {
        val c = URL(url).openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        // With a form, doOutput turns the request into a POST whose body is the form's bytes.
        form?.let { c.doOutput = true; c.outputStream.use { o -> o.write(it.toByteArray()) } }
        // For an error status HttpURLConnection throws here rather than returning a body.
        return c.inputStream.reader().readText()
    }

    /** The password screen as the e-mail screen opens it. */
    private fun passwordScreen() = open<Activity>(Intent(app, PasswordRequestActivity::class.java)
        .putExtra(LoginConstants.EMAIL_INTENT_KEY, "ana@acme.test"))

    @Test
    fun forgotPasswordOpensTheIdentityPageForTheEmail() {
        val password = passwordScreen()
        click(password, R.id.passwordRequest_btnForgot)
        val forgot = next<Activity>(password)
        val web = forgot.findViewById<WebView>(R.id.webview)
        val page = shadowOf(web).lastLoadedUrl
        // The identity server's forgot-password page, with the e-mail as the userEmail query, not
        // percent-encoded.
        assertEquals("${server.url()}/ui/forgotPassword?userEmail=ana@acme.test", page)
        // The page served for that URL must prefill the e-mail in its form.
        assertTrue(http(page).contains("value=\"ana@acme.test\""))
        // Resolving the absolute path against the page keeps the host and drops the query, giving
        // the form's target.
        val action = URL(URL(page), "/ui/forgotPassword").toString()
        // Posting the form with '@' percent-encoded returns the confirmation for that address.
        assertTrue(http(action, "userEmail=ana%40acme.test").contains("Instructions to reset the password were sent to ana@acme.test"))
        // a link off the identity server stays in the page; back on it, the screen closes
        val client = shadowOf(web).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://example.com/privacy")))
        assertFalse(forgot.isFinishing)
        // A URL on the identity server is taken over by the client, which finishes the screen.
        assertTrue(client.shouldOverrideUrlLoading(web, request(action)))
        assertTrue(forgot.isFinishing)
    }

    @Test
    fun helpFromTheEmailScreenSwitchesTheIdentityUrlBothWays() {
        val email = AppLauncher.launch()
        click(email, R.id.emailRequest_help)
        val intent = shadowOf(email).nextStartedActivity
        // The same intent is opened twice below, once for each direction of the switch.
        var help = open<Activity>(intent)
        assertTrue(texts(help).contains(app.getString(R.string.help_btn_homolog)))
        click(help, R.id.btn_homolog)
        assertEquals(app.getString(R.string.welrelia_sdk_identity_homolog_url), URL_IDENTITY)
        assertTrue(help.isFinishing)
        // Reopened after the switch, the same button offers production, and pressing it restores
        // the production URL.
        help = open(intent)
        assertTrue(texts(help).contains(app.getString(R.string.help_btn_production)))
        click(help, R.id.btn_homolog)
        assertEquals(app.getString(R.string.welrelia_sdk_identity_prod_url), URL_IDENTITY)
    }

    @Test
    fun helpScreensFromOtherScreens() {
        // the manual login's help: its text, and the up arrow closes it
        val email = AppLauncher.launch()
        click(email, R.id.emailRequest_btnManualAccess)
        val manual = next<Activity>(email)
        click(manual, R.id.manualLogin_help)
        val helpManual = next<AppCompatActivity>(manual)
        assertTrue(texts(helpManual).contains(app.getString(R.string.help_manual_text)))
        // The home menu item is the toolbar's up arrow.
        shadowOf(helpManual).clickMenuItem(android.R.id.home)
        assertTrue(helpManual.isFinishing)
        // the general help opened from the password screen offers no switch of the identity URL
        val password = passwordScreen()
        click(password, R.id.passwordRequest_help)
        val help = next<Activity>(password)
        // The button exists in this help layout but stays hidden.
        assertEquals(View.GONE, help.findViewById<Button>(R.id.btn_homolog).visibility)
    }

    private fun press(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        // obtain takes down time, event time, action, x, y and meta state; the point (1, 1) lies
        // inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    }

    /**
     * The main looper is paused in these tests, so its clock moves, and delayed tasks run, only
     * when this advances it.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun longPressOnCopyrightEditsTheIdentityUrl() {
        val copyright = AppLauncher.launch().findViewById<View>(R.id.emailRequest_txtCopyright)
        press(copyright, MotionEvent.ACTION_DOWN)
        // At 4999 ms after the press there is still no dialog; one more millisecond, reaching 5000
        // ms, brings it up.
        idle(4999)
        assertNull(ShadowDialog.getLatestDialog())
        idle(1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog opens on the current identity URL, the stub server's.
        assertEquals(server.url(), dialog.findViewById<EditText>(R.id.identityUrl)!!.text.toString())
        press(copyright, MotionEvent.ACTION_UP)
        dialog.findViewById<EditText>(R.id.identityUrl)!!.setText("http://127.0.0.1:1")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // idle(0) runs what the click posted without moving the clock.
        idle(0)
        assertEquals("http://127.0.0.1:1", URL_IDENTITY)
    }

    @Test
    fun shortPressOrEmptyUrlKeepsTheIdentityUrl() {
        val copyright = AppLauncher.launch().findViewById<View>(R.id.emailRequest_txtCopyright)
        press(copyright, MotionEvent.ACTION_DOWN)
        idle(4000)
        press(copyright, MotionEvent.ACTION_UP)
        // After a release at 4000 ms the clock passes the 5000 ms mark, 6000 ms in all, yet no
        // dialog shows: lifting the finger cancels the pending long press.
        idle(2000)
        assertNull(ShadowDialog.getLatestDialog())
        press(copyright, MotionEvent.ACTION_DOWN)
        idle(5000)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.identityUrl)!!.setText("")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(0)
        // The empty address is submitted, and the URL stays the stub server's.
        assertEquals(server.url(), URL_IDENTITY)
    }

    /**
     * The actions of every broadcast the Application has sent in this test.
     */
    private fun broadcasts() = shadowOf(app).broadcastIntents.map { it.action }

    private val hostNotFound = object : WebResourceError() {
        // ERROR_HOST_LOOKUP is the code a WebView reports when a host name cannot be resolved.
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "host not found"
    }

    @Test
    fun eulaReadAndAccepted() {
        // The second argument is the app name that the accept screen shows in its greeting.
        EulaFlow(app, "Docs").start()
        val accept = open<Activity>(shadowOf(app).nextStartedActivity)
        assertTrue(texts(accept).containsAll(listOf("Hello!", "To use Docs, read and accept the Terms of Use.")))
        click(accept, R.id.eulaAccept_txtWarning)
        val terms = next<Activity>(accept)
        val web = terms.findViewById<WebView>(R.id.eulaRead_webview)
        val remote = app.getString(R.string.eula_url)
        assertEquals(remote, shadowOf(web).lastLoadedUrl)
        // the remote terms fail to load: the bundled page is shown
        shadowOf(web).webViewClient.onReceivedError(web, request(remote), hostNotFound)
        val local = shadowOf(web).lastLoadedUrl
        assertEquals("file:///android_asset/html/en/eula.html", local)
        // Cutting up to "android_asset/" gives the asset path html/en/eula.html, which must exist
        // and mention the Terms of Use.
        assertTrue(app.assets.open(local.substringAfter("android_asset/")).reader().readText().contains("Terms of Use"))
        click(accept, R.id.eulaAccept_cardView)
        click(accept, R.id.eulaAccept_button)
        // The two clicks tick the box and then press the button it reveals; exactly one terms
        // broadcast is sent, the acceptance.
        assertEquals(listOf(EulaFlow.ACTION_DID_ACCEPT), broadcasts().filter { it.startsWith("sdk.fluig.bll.core.terms") })
        assertTrue(accept.isFinishing && terms.isFinishing)
    }

    @Test
    fun eulaTickUndoneAndRefusedByBack() {
        // Without an app name the accept screen names the SDK's own terms, as checked below.
        EulaFlow(app).start()
        val accept = open<Activity>(shadowOf(app).nextStartedActivity)
        val proceed = accept.findViewById<View>(R.id.eulaAccept_button)
        // The proceed button is hidden until the box is ticked and hides again when it is
        // unticked.
        assertEquals(View.GONE, proceed.visibility)
        click(accept, R.id.eulaAccept_cardView)
        assertEquals(View.VISIBLE, proceed.visibility)
        click(accept, R.id.eulaAccept_cardView)
        assertEquals(View.GONE, proceed.visibility)
        assertTrue(texts(accept).contains("I have read and accept the Terms of Use of Welrelia."))
        accept.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Leaving by back sends exactly one terms broadcast, the refusal.
        assertEquals(listOf(EulaFlow.ACTION_DID_NOT_ACCEPT), broadcasts().filter { it.startsWith("sdk.fluig.bll.core.terms") })
        assertTrue(accept.isFinishing)
    }

    /** A logged session, stored by the SDK's own code, and a host screen that starts the login flow. */
    private fun loggedHost(biometrics: Boolean): AppCompatActivity {
        runBlocking {
            // createSession is a suspend function, hence runBlocking; the session is an IDENTITY
            // one on the stub server and carries a refresh token.
            ConfigurationUtils.createSession(app, server.url(), "1.8.1", UserReturn(login = "ana", fullName = "Ana Lima"),
                AccessTokenReturn("jwt", "token", "secret"), SessionType.IDENTITY, URL_IDENTITY, "refresh")
        }
        BIOMETRY_ENABLE = true
        // Both the SDK switch and the shadowed BiometricManager decide whether LoginFlow asks for
        // biometrics.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(FrameworkBiometricManager::class.java)).setCanAuthenticate(biometrics)
        // A bare AppCompatActivity hosts the flow; BiometricPrompt needs a FragmentActivity, which
        // this is.
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun biometryOpensTheSession() {
        val host = loggedHost(true)
        LoginFlow(host).start()
        shadowOf(Looper.getMainLooper()).idle()
        // Starting the flow only shows the prompt; the login broadcast waits for the
        // authentication.
        assertFalse(broadcasts().contains(LoginFlow.ACTION_DID_LOGIN))
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(broadcasts().contains(LoginFlow.ACTION_DID_LOGIN))
        // No login screen was started: the stored session was opened directly.
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun biometryCancelledOrUnavailable() {
        var host = loggedHost(true)
        LoginFlow(host).start()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_USER_CANCELED, "Cancel")
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling the prompt finishes the host, and no login is announced.
        assertTrue(host.isFinishing)
        assertFalse(broadcasts().contains(LoginFlow.ACTION_DID_LOGIN))
        // no biometrics on the device: the session opens without a prompt
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(FrameworkBiometricManager::class.java)).setCanAuthenticate(false)
        LoginFlow(host).start()
        // Checked without idling the main looper, so the broadcast is sent within start().
        assertTrue(broadcasts().contains(LoginFlow.ACTION_DID_LOGIN))
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        // with a login URL configured (only the server address rides on the login screen's intent) it opens as well
        WELRELIA_LOGIN = true
        WELRELIA_LOGIN_URL = server.url()
        LoginFlow(host).start()
        // A second login broadcast, still without any screen started on the host.
        assertEquals(2, broadcasts().count { it == LoginFlow.ACTION_DID_LOGIN })
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
