/*
 * Exercises the SDK's background jobs under Robolectric with a fresh WorkManager for each test: a
 * @Before hook installs one that runs on two single-thread executors, and an @After hook unbinds
 * it and stops the threads. Tests drive a worker through run(), which enqueues it once and polls
 * until WorkManager reports success, then check the stored session and the stub server's grants.
 * Sessions come from the inherited login helpers, and expireJwt backdates the token's save time so
 * the refresh worker has something to renew.
 */
package br.com.welrelia.sdk

import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import br.com.welrelia.StubServerTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.login.email.EmailRequestActivity
import sdk.welrelia.com.core.login.password.PasswordRequestActivity
import sdk.welrelia.com.core.utils.getSessionCompleteLogged
import sdk.welrelia.com.core.utils.getTokenTemp
import sdk.welrelia.com.core.utils.isAuthenticated
import sdk.welrelia.com.core.worker.refresh.RefreshTokenWorker
import sdk.welrelia.com.core.worker.version.VerifyVersionWorker
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackgroundTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets its own pair of threads: index
     * 0 runs the workers and index 1 is WorkManager's task executor.
     */
    private val executors = listOf<ExecutorService>(Executors.newSingleThreadExecutor(), Executors.newSingleThreadExecutor())
    /**
     * Read again on every access, so a value captured before a refresh can be compared with the
     * one after it.
     */
    private val jwt get() = Injection.provideSdkRepository(app).apiConfigurable.authenticable.jwtToken

    /**
     * Robolectric creates the manifest's startup provider (which initialises WorkManager) only when it is
     * first queried, after Application.onCreate: give each test's Application a WorkManager of its own.
     */
    @Before
    fun startWorkManager() {
        // setDelegate makes WorkManager.getInstance return this instance, so the SDK code under
        // test and the test share one WorkManager.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder()
            .setExecutor(executors[0]).setTaskExecutor(executors[1]).setDefaultProcessName(app.packageName).build()))
    }

    @After
    fun stopWorkManager() {
        // Clearing the delegate leaves no WorkManager bound to this test's Application;
        // shutdownNow interrupts any worker still running.
        WorkManagerImpl.setDelegate(null)
        executors.forEach { it.shutdownNow() }
    }

    private fun run(worker: Class<out ListenableWorker>) {
        val request = OneTimeWorkRequest.from(worker)
        val wm = WorkManager.getInstance(app)
        wm.enqueue(request)
        // Only SUCCEEDED ends the wait: a worker that fails or asks for a retry never satisfies
        // the condition.
        waitUntil("${worker.simpleName} done") { wm.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
    }

    /** Dates the stored JWT an hour and a second back: past its lifetime (exp - iat). */
    private fun expireJwt() {
        // 3_601_000 ms is 3601 s, one second beyond a 3600 s lifetime; commit() writes
        // synchronously, so the worker reads the new time.
        app.getSharedPreferences("jTemp", 0).edit().putLong("token_created", System.currentTimeMillis() - 3_601_000).commit()
    }

    @Test
    fun configurationSchedulesBothWorkers() {
        ConfigurationUtils.initConfiguration(app)
        val wm = WorkManager.getInstance(app)
        for (name in listOf("refresh-token-work", "verify-version-work"))
            // Each unique work name only needs at least one WorkInfo, whatever its state.
            waitUntil(name) { wm.getWorkInfosForUniqueWork("Welrelia:$name").get().isNotEmpty() }
    }

    @Test
    fun manualSessionStoresTheVersionAndRenewsItsJwtOverOAuth() {
        manualLogin(server.url(), "ana")
        waitUntil("the session") { isAuthenticated(app) }
        // The stub reports 1.9.0-EP1 for this run only; the finally block puts back 1.8.1-EP10
        // even when the wait fails.
        server.reportVersion("1.9.0", "EP1")
        try {
            run(VerifyVersionWorker::class.java)
        } finally {
            server.reportVersion("1.8.1", "EP10")
        }
        // The worker stores the reported version in the session as "welrelia 1.9.0-EP1".
        assertEquals("welrelia 1.9.0-EP1", getSessionCompleteLogged(app)!!.version)
        val old = jwt
        run(RefreshTokenWorker::class.java)
        // A JWT still inside its lifetime is left as it is.
        assertEquals(old, jwt)
        expireJwt()
        run(RefreshTokenWorker::class.java)
        assertNotEquals(old, jwt)
        assertEquals(jwt, getTokenTemp(app))
        // The stub server must know the new JWT as a grant of kind "jwt" for the same user.
        assertEquals("ana", server.state.grant(jwt, "jwt").user.login)
    }

    @Test
    fun saasSessionRenewsItsJwtWithTheRefreshTokenAndSkipsTheVersion() {
        val email = next(startLogin(), EmailRequestActivity::class.java)
        email.type(R.id.emailRequest_editText, "carla@nimbus.test")
        email.click(R.id.emailRequest_btnIdentify)
        next(email, PasswordRequestActivity::class.java).apply {
            type(R.id.passwordRequest_editText, "carla-pass")
            click(R.id.passwordRequest_btnAccess)
        }
        waitUntil("the session") { isAuthenticated(app) }
        val session = getSessionCompleteLogged(app)!!
        assertEquals("SAAS", session.sessionType)
        run(VerifyVersionWorker::class.java)
        // For a SAAS session the version worker leaves the stored version unchanged.
        assertEquals(session.version, getSessionCompleteLogged(app)!!.version)
        val old = jwt
        expireJwt()
        run(RefreshTokenWorker::class.java)
        assertNotEquals(old, jwt)
        // The refresh token is rotated: the old one is no longer a grant on the server, and the
        // session's new one belongs to carla.
        assertNull(server.state.grant(session.refreshToken, "refresh"))
        assertEquals("carla", server.state.grant(getSessionCompleteLogged(app)!!.refreshToken, "refresh").user.login)
    }
}
