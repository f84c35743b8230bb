package br.com.welrelia.ws

import android.app.Activity
import android.content.Intent
import android.os.Environment
import br.com.welrelia.StubServerTest
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.enums.RelationStatusType
import br.com.welrelia.fluiglib.core.database.ServerInformation
import br.com.welrelia.fluiglib.core.rests.releases.release_1_6.Service_1_6
import br.com.welrelia.fluiglib.core.rests.releases.release_1_6.Service_1_6_5
import br.com.welrelia.fluiglib.core.rests.releases.release_1_6.Service_1_6_5_191105
import br.com.welrelia.fluiglib.core.rests.releases.release_1_7.Service_1_7_0
import br.com.welrelia.fluiglib.core.rests.releases.release_1_7_1.Service_1_7_1
import br.com.welrelia.sdk.click
import br.com.welrelia.sdk.next
import br.com.welrelia.sdk.type
import br.com.welrelia.sdk.reportVersion
import br.com.welrelia.utils.Utils
import br.com.welrelia.ws.service.CallRelease
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.login.LoginFlow
import sdk.welrelia.com.core.login.email.EmailRequestActivity
import sdk.welrelia.com.core.login.manual.ManualLoginActivity
import sdk.welrelia.com.core.utils.getSessionCompleteLogged
import sdk.welrelia.com.core.utils.updateVersionServer
import stubserver.StubServer

/**
 * A getter, not a stored value: Robolectric gives each test its own Application.
 */
val loggedApp get() = RuntimeEnvironment.getApplication() as ApplicationWelrelia

/** Tests on the app's Application, which the service layer runs on (the manifest still names the SDK's); it starts Koin, stopped after each test. */
@Config(application = ApplicationWelrelia::class)
abstract class AppServiceTest : StubServerTest() {
    /**
     * Koin keeps one global context; left running, the next test's Application would find it
     * already started.
     */
    @After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()
}

/**
 * A session of [login] on [url], opened as the app adds a server (a new login whether or not one is open) through
 * the SDK's manual login; the app then reads the logged server anew, as its start screen does. Utils keeps the
 * first Application it is given: hand it this test's (Robolectric makes one per test). The cache lives on the
 * shared storage, mounted on a phone (Robolectric's starts removed).
 */
fun StubServerTest.logInto(login: String = "ana", url: String = StubServerTest.server.url()) {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    Utils::class.java.getDeclaredField("contextApplication").apply { isAccessible = true }.set(null, loggedApp)
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    LoginFlow(host, Intent("br.com.welrelia.test.AFTER_LOGIN")).startNewLogin()
    val email = next(host, EmailRequestActivity::class.java)
    email.click(R.id.emailRequest_btnManualAccess)
    next(email, ManualLoginActivity::class.java).apply {
        type(R.id.manualLogin_editServer, url)
        type(R.id.manualLogin_editEmail, login)
        // The password is the login with -pass appended: ana-pass for ana.
        type(R.id.manualLogin_editPassword, "$login-pass")
        click(R.id.manualLogin_btnAccess)
    }
    // Both login and url must match, since a test may log the same user into several servers in
    // turn.
    waitUntil("the session of $login on $url") { getSessionCompleteLogged(loggedApp)?.let { it.login == login && it.url == url } == true }
    loggedApp.setServerLoggued(null)
}

class ServiceReleaseTest : AppServiceTest() {
    @Test
    fun theLoggedServersVersionPicksTheServiceAndFormatter() {
        val servers = listOf("1.6.4" to "EP9", "1.6.5" to "EP191104", "1.6.5" to "EP191105", "1.7.0" to "EP1", "1.8.1" to "EP10")
            .map { (number, release) -> StubServer.start(0).apply { reportVersion(number, release) } }
        try {
            // Logs into each in turn; the last, reporting 1.8.1, stays logged for the checks
            // below. 1.8.1 gets Service_1_7_1, the newest in the list.
            val picked = servers.map { logInto(url = it.url()); CallRelease.getVersionRelease().javaClass }
            assertEquals(listOf(Service_1_6::class.java, Service_1_6_5::class.java, Service_1_6_5_191105::class.java,
                Service_1_7_0::class.java, Service_1_7_1::class.java), picked)
            // The formatter of 1.3 on reads the current API's user as it comes.
            val me = CallRelease.getLoggedUser(loggedApp, false)
            assertEquals(listOf("ana", RelationStatusType.ITSELF), listOf(me.alias, me.followingStatus))
            // A logged server stored without a version gets the default release's service.
            updateVersionServer(loggedApp, "")
            loggedApp.setServerInformationIsNotUpToDate()
            assertEquals("", loggedApp.serverLoggued.server_version)
            assertEquals(Service_1_7_1::class.java, CallRelease.getVersionRelease().javaClass)
        } finally {
            servers.forEach { it.stop() }
        }
    }

    @Test
    fun olderServersArePickedByTheVersionTheyReport() {
        // Versions as a server reports them: the product name, a space, then the number, e.g.
        // "welrelia 1.3.9".
        fun v(version: String) = "welrelia $version"
        fun server(version: String) = ServerInformation().apply { server_version = v(version) }
        // A version WelreliaVersion cannot read is matched as written.
        assertEquals(listOf(false, false, true), listOf("1.3", v("1.3.9"), v("1.4.0")).map { CallRelease.isSupportPush(it) })
        // Attachment downloads from 1.5.2 and rich posts from 1.5.5; both checks take a
        // ServerInformation, not a string.
        assertEquals(listOf(false, true), listOf("1.5.1", "1.5.2").map { CallRelease.isDownloadDocumentsAttachments(server(it)) })
        assertEquals(listOf(false, true), listOf("1.5.4", "1.5.5").map { CallRelease.isEnabledRichPost(server(it)) })
        // The patch is compared as joined digits: 1.5.10 and 1.5.11 fall to the 1.5.9 service.
        assertEquals(listOf(false, false, true, true), listOf("1.5.10", "1.5.11", "1.5.12", "1.6.0").map { CallRelease.isEditPostAvailable(v(it)) })
        // Terms from 1.7.0; anything past the table, 1.2 included, gets the newest service.
        assertEquals(listOf(false, true, true, true), listOf("1.6.5-EP191105", "1.7.0", "1.9.3", "1.2.0").map { CallRelease.userTermsEnable(v(it)) })
    }
}
