/*
 * Base activity that logs screenName to AnalyticsController on every start, so subclasses should
 * set it in onCreate. Back presses go to NavigationUtils first.
 */
package br.com.welrelia.analytics

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.welrelia.fluiglib.core.analytics.AnalyticsController
import br.com.welrelia.utils.NavigationUtils

open class AnalyticsActivity: AppCompatActivity() {
    var screenName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsController.logScreen(screenName)
    }

    /**
     * Goes straight to the platform back handling and skips the swipe-navigation check.
     */
    open fun onApplicationBackEvent() = super.onBackPressed()

    override fun onBackPressed() {
        if(NavigationUtils.executeSwipeNavigation(this)) return

        return super.onBackPressed()
    }
}
