/*
 * Shows a fixed help manual layout under a toolbar titled with the help string. The toolbar's up
 * arrow acts like the back button, and other menu items go to the default handling.
 */
package sdk.welrelia.com.core.login.help

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.login.BaseLoginActivity

class HelpManualActivity : BaseLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_manual)

        findViewById<Toolbar>(R.id.toolbar)?.let {
            title = getString(R.string.help)
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
