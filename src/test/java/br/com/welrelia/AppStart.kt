package br.com.welrelia

import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import sdk.welrelia.com.core.utils.URL_IDENTITY
import stubserver.StubServer
import java.io.File

/**
 * The start (README): the stub server on 127.0.0.1, the app's LAUNCHER activity under Robolectric,
 * the screen's activity and texts printed and a screenshot saved under target/.
 * Run alone: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // Port 0 lets the system pick a free port; url() reports it.
        val server = StubServer.start(0)
        try {
            // Set before the launch so the app's first identity request reaches the stub.
            URL_IDENTITY = server.url()
            val activity = AppLauncher.launch()
            println("Stub server: " + server.url())
            println("Screen: " + activity.javaClass.name)
            AppLauncher.visibleTexts(activity.window.decorView).forEach { println("  " + it) }
            val shot = File("target/start-screen.png")
            AppLauncher.screenshot(activity, shot)
            println("Screenshot: " + shot.absolutePath)
        } finally {
            // A second startKoin in the next test would fail while this one is still running.
            stopKoin() // the Application started it
            server.stop()
        }
    }
}
