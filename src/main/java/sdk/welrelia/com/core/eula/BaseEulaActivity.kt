/*
 * Base screen for the EULA flow: it sets the toolbar title, resolves background colors from
 * resources and reports the user's decision. Subclasses call setupActionBar after setting their
 * layout, and end the flow with endFlow. endFlow broadcasts an accept or decline action, then the
 * finish broadcast. The finish-broadcast registration made in onCreate is undone in onDestroy.
 */
package sdk.welrelia.com.core.eula

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.application.BllCoreActivity
import sdk.welrelia.com.core.login.getColorId

open class BaseEulaActivity : BllCoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerFinishBroadcast()
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterFinishBroadcast()
    }

    /**
     * Called whenever an item in your options menu is selected.
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow only closes this screen; unlike endFlow, it broadcasts no
            // accept or decline result.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    protected open fun setupActionBar(@IdRes idToolbar: Int) {
        val toolbar: Toolbar = findViewById(idToolbar)
        toolbar.title = getString(R.string.eula)
        setSupportActionBar(toolbar)
    }

    protected fun getBackgroundColorId(): Int {
        // A color id of 0 means the named color was not found in the resources, so the library
        // default is used.
        var colorId = resources.getColorId(this, "eula_backgroundColor")
        return if (colorId != 0) {
            colorId
        } else {
            R.color.eula_default_backgroundColor
        }
    }

    @Throws(IllegalStateException::class)
    protected fun getBackgroundColorEndId(): Int {
        val colorMainId = resources.getColorId(this, "eula_backgroundColor")
        val colorEndId = resources.getColorId(this, "eula_backgroundColor_end")

        // Neither color set gives the default end color, and only the end color set gives that
        // color. Both set also gives the end color. Only the main color set throws, and
        // setupMediaView catches that so no gradient end is drawn.
        return if (colorMainId == 0 && colorEndId == 0) {
            R.color.eula_default_backgroundColor_end
        } else if (colorMainId == 0) {
            colorEndId
        } else {
            if (colorEndId == 0) {
                throw IllegalStateException("Should not render accounts_ripple gradient.")
            }
            colorEndId
        }

    }

    protected fun endFlow(accepted: Boolean) {
        Log.i("zzz", "zzz $accepted")
        sendBroadcast(Intent(
                if (accepted) {
                    EulaFlow.ACTION_DID_ACCEPT
                } else {
                    EulaFlow.ACTION_DID_NOT_ACCEPT
                }
        ))

        sendFinishBroadcast()
    }
}
