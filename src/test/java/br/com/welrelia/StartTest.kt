/*
 * Checks that launching the app with no session ends on the SDK's email login screen, and that
 * this screen carries the StartActivity intent to open after login.
 */
package br.com.welrelia

import android.content.Intent
import br.com.welrelia.activities.login.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sdk.welrelia.com.core.login.LoginConstants
import sdk.welrelia.com.core.login.email.EmailRequestActivity

class StartTest : StubServerTest() {
    @Test
    fun launcherOpensTheFirstLoginScreen() {
        val activity = AppLauncher.launch()
        // The splash, not logged in, hands over to the login, which returns to the app's StartActivity
        assertEquals(EmailRequestActivity::class.java, activity.javaClass)
        // Suppressed because the untyped getParcelableExtra is deprecated on newer APIs.
        @Suppress("DEPRECATION")
        val after = activity.intent.getParcelableExtra<Intent>(LoginConstants.REPLACEMENT_INTENT_KEY)!!
        assertEquals(StartActivity::class.java.name, after.component!!.className)
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).isNotEmpty())
    }
}
