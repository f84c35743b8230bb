package br.com.welrelia

import android.os.Looper
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import sdk.welrelia.com.core.utils.URL_IDENTITY
import stubserver.StubServer

/** Robolectric tests against the stub server on 127.0.0.1, which the SDK's identity URL points at. */
@RunWith(RobolectricTestRunner::class)
abstract class StubServerTest {
    companion object {
        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }

    @Before
    fun pointAtServer() {
        URL_IDENTITY = server.url()
    }

    /** The Application starts Koin (JavaAppKoin) and Robolectric makes a new one per test. */
    @After
    fun stopKoinContext() = stopKoin()

    /** Idles the main looper (where the screens' coroutines resume) until the condition holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
