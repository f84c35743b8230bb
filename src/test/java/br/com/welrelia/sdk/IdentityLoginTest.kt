/*
 * Runs the identity login screens end to end against the stub server's users. Each test starts
 * LoginFlow on a bare host activity with a target intent carrying the HOME action, then walks the
 * screens with the inherited type, click and next helpers. The e-mail screen leads to the password
 * screen, and from there to the company choice, the MFA screen or straight to the target.
 * assertEnded checks the flow's end from its last screen, and the stored session is then read with
 * getSessionCompleteLogged. Error texts and the flow's end are polled with waitUntil rather than
 * read once.
 */
package br.com.welrelia.sdk

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.welrelia.StubServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.login.LoginConstants
import sdk.welrelia.com.core.login.LoginFlow
import sdk.welrelia.com.core.login.account.AccountSelectActivity
import sdk.welrelia.com.core.login.email.EmailRequestActivity
import sdk.welrelia.com.core.login.mfa.MfaRequestActivity
import sdk.welrelia.com.core.login.password.PasswordRequestActivity
import sdk.welrelia.com.core.utils.getSessionCompleteLogged
import sdk.welrelia.com.core.utils.isAuthenticated
import stubserver.State

/** The identity login: e-mail, password, company choice and MFA screens, from LoginFlow as the app starts it. */
class IdentityLoginTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built on first use and then kept for the test, so a second LoginFlow start in the same test
     * reuses this host.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun startLogin(): EmailRequestActivity {
        // The HOME intent is what the flow starts once the login ends; before that it opens the
        // e-mail screen from the host.
        LoginFlow(host, Intent(HOME)).start()
        return next(host, EmailRequestActivity::class.java)
    }

    /**
     * A hidden view counts as empty, so text left in a hidden error view never matches an expected
     * message.
     */
    private fun Activity.shown(id: Int) = findViewById<TextView>(id).run { if (isShown) text.toString() else "" }

    private fun email(address: String) = startLogin().apply {
        type(R.id.emailRequest_editText, address)
        click(R.id.emailRequest_btnIdentify)
    }

    private fun password(email: Activity, pass: String) = next(email, PasswordRequestActivity::class.java).apply {
        type(R.id.passwordRequest_editText, pass)
        click(R.id.passwordRequest_btnAccess)
    }

    /** The login flow's end: its target started. */
    private fun assertEnded(last: Activity) {
        // peek leaves the intent queued for the check below.
        waitUntil("the target") { shadowOf(last).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent out of the queue; its action must be HOME.
        assertEquals(HOME, shadowOf(last).nextStartedActivity.action)
        // The flow's finish broadcast closes its screens.
        waitUntil("the login screens to close") { last.isFinishing }
    }

    @Test
    fun loginThroughTheApplicationServerSavesAnIdentitySession() {
        val pass = password(email("ana@acme.test"), "ana-pass")
        assertEnded(pass)
        val s = getSessionCompleteLogged(app)!!
        assertEquals(listOf("IDENTITY", "ana", "acme", server.url()), listOf(s.sessionType, s.login, s.tenantCode, s.url))
        // Logged in: the next start skips the screens.
        LoginFlow(host, Intent(HOME)).start()
        // With the session stored, the flow starts the target from the host itself, without any
        // login screen.
        assertEquals(HOME, shadowOf(host).nextStartedActivity.action)
    }

    @Test
    fun severalCompaniesAskForOneAndAJwtMakesASaasSession() {
        val pass = password(email("davi@multi.test"), "davi-pass")
        // This user belongs to several companies, so the password leads to the company choice.
        val select = next(pass, AccountSelectActivity::class.java)
        val list = select.findViewById<RecyclerView>(R.id.accountSelect_recyclerView)
        // Only the rows laid out in the RecyclerView are searched; single fails if no row or
        // several rows carry the name.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.accountSelect_item_txtCompanyName).text == "Nimbus Cloud" }
        row.performClick()
        assertEnded(select)
        val s = getSessionCompleteLogged(app)!!
        // Here the login is the full e-mail, and the identity URL, not the server URL, is compared
        // with the stub server.
        assertEquals(listOf("SAAS", "davi@multi.test", "nimbus", server.url()), listOf(s.sessionType, s.login, s.tenantCode, s.identityUrl))
    }

    @Test
    fun badInputIsRefusedOnTheScreen() {
        val screen = startLogin()
        screen.type(R.id.emailRequest_editText, "x")
        // Typing and then clearing the field leaves the button disabled.
        screen.type(R.id.emailRequest_editText, "")
        assertFalse(screen.findViewById<View>(R.id.emailRequest_btnIdentify).isEnabled)
        // A malformed address and an unknown one each get their own message, which must show in
        // the visible error view.
        for ((typed, error) in listOf("ana@" to "Enter your email.", "nobody@acme.test" to "Email not found. Check it or use manual access.")) {
            screen.type(R.id.emailRequest_editText, typed)
            screen.click(R.id.emailRequest_btnIdentify)
            waitUntil("the error for $typed") { screen.shown(R.id.emailRequest_txtError) == error }
        }
        // Neither error started another screen.
        assertNull(shadowOf(screen).nextStartedActivity)
        val pass = password(email("ana@acme.test"), "wrong")
        waitUntil("the password error") { pass.shown(R.id.passwordRequest_txtError) == "Wrong email or password." }
        assertFalse(isAuthenticated(app))
    }

    @Test
    fun mfaUserLogsInWithTheCodeOfTheAuthenticatorApp() {
        val pass = password(email("bruno@acme.test"), "bruno-pass")
        val mfa = next(pass, MfaRequestActivity::class.java)
        // The 403 reply's mfa_token reaches the screen.
        assertNotNull(server.state.grant(mfa.intent.getStringExtra(LoginConstants.MFA_INTENT_KEY), "mfa"))
        // The code comes from the user's secret and the current time in seconds.
        val code = State.totp(server.state.user("bruno").mfaSecret, System.currentTimeMillis() / 1000)
        // The first digit is raised by one modulo 10, so the code always differs: for example
        // 482913 becomes 582913 and 982913 becomes 082913.
        mfa.type(R.id.mfaRequest_editText, "${(code[0] - '0' + 1) % 10}${code.drop(1)}")
        mfa.click(R.id.mfaRequest_btnAccess)
        waitUntil("the code error") { mfa.shown(R.id.mfaRequest_txtError) == "Invalid verification code." }
        mfa.type(R.id.mfaRequest_editText, code)
        // The field shows the first three characters, a dash, then the rest: 482913 reads 482-913.
        assertEquals(code.take(3) + "-" + code.drop(3), mfa.findViewById<TextView>(R.id.mfaRequest_editText).text.toString())
        mfa.click(R.id.mfaRequest_btnAccess)
        assertEnded(mfa)
        assertEquals("bruno", getSessionCompleteLogged(app)!!.login)
    }

    private companion object {
        /**
         * An action of the test's own, so the started target can be told apart from any other
         * intent.
         */
        const val HOME = "br.com.welrelia.test.HOME"
    }
}
