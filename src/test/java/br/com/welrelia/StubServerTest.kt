package br.com.welrelia

import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import br.com.welrelia.activities.login.SplashViewModel
import br.com.welrelia.activities.login.StartViewModel
import br.com.welrelia.onboarding.OnBoardingViewModel
import br.com.welrelia.utils.Utils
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
            // One server per test class, shared by its tests.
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
        // The identity URL is static, so it is set again before each test.
        URL_IDENTITY = server.url()
        // FileProvider keeps each authority's folders statically, and each test's Application has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * A new Flutter engine, not yet ready, and no Flutter screen open, as in a new process: Utils keeps them in statics,
     * and the screens of earlier tests (never destroyed) still observe the static "engine ready" flags.
     */
    fun newFlutterEngine() {
        // Private static fields, nulled by reflection.
        for (f in listOf("flutterEngine", "channel", "flutterScreen")) Utils::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        Utils.flutterScreenOpen = false
        for ((holder, name) in listOf(Utils::class.java to "_flutterEngineReady", SplashViewModel::class.java to "_flutterEngineIsReady",
                StartViewModel::class.java to "_flutterEngineIsReady", OnBoardingViewModel::class.java to "_flutterEngineIsReady")) {
            val ready = holder.getDeclaredField(name).apply { isAccessible = true }.get(null) as LiveData<*>
            val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(ready) as Iterable<Map.Entry<*, *>>
            // The keys are copied into a list first, so removing observers doesn't change the map
            // while it is being walked.
            observers.map { it.key }.forEach { ready.removeObserver(it as androidx.lifecycle.Observer<Any?>) }
        }
        // The private setter posts false, so all the flags start not ready.
        Utils::class.java.getDeclaredMethod("changeFlutterEngineIsReady", Boolean::class.java).apply { isAccessible = true }.invoke(null, false)
    }

    /** The Application starts Koin (JavaAppKoin) and Robolectric makes a new one per test. */
    @After
    fun stopKoinContext() = stopKoin()

    /** Idles the main looper (where the screens' coroutines resume) until the condition holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        // Each wait fails after 60 seconds with the name of what it waited for.
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Runs the main looper's due tasks; the sleep gives background threads time to post
            // more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
