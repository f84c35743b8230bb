package br.com.welrelia

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sdk.welrelia.com.core.login.email.EmailRequestActivity

class StartTest : StubServerTest() {
    @Test
    fun launcherOpensTheFirstLoginScreen() {
        val activity = AppLauncher.launch()
        assertEquals(EmailRequestActivity::class.java, activity.javaClass)
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).isNotEmpty())
    }
}
