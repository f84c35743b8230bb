/*
 * Provides a help screen with a toolbar up arrow and a button that switches the shared
 * URL_IDENTITY between the homolog and production URLs held in string resources. The button stays
 * visible only when the intent's HELP_ACTIVITY_CALLED_FROM extra names EmailRequestActivity;
 * otherwise it is hidden. A click flips URL_IDENTITY and then goes back, so screens that read
 * URL_IDENTITY afterwards use the new server.
 */
package sdk.welrelia.com.core.login.help

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.login.BaseLoginActivity
import sdk.welrelia.com.core.login.email.EmailRequestActivity
import sdk.welrelia.com.core.utils.URL_IDENTITY

class HelpGeneralActivity : BaseLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_general)

        // The title and up arrow are set only when the layout has a toolbar.
        findViewById<Toolbar>(R.id.toolbar)?.let {
            title = getString(R.string.help)
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        findViewById<Button>(R.id.btn_homolog)?.run {
            visibility = View.VISIBLE

            if (intent != null
                && intent.extras?.containsKey(HELP_ACTIVITY_CALLED_FROM) == true
            ) {
                val helpActivityCalledFrom = intent?.extras?.getString(HELP_ACTIVITY_CALLED_FROM)
                when (helpActivityCalledFrom) {
                    // The match is against Class.toString(), which is "class " followed by the
                    // full class name. A caller that stores a simple name or another class hides
                    // the button.
                    EmailRequestActivity::class.java.toString() -> {
                        // The button offers switching to the environment not currently in use
                        if (URL_IDENTITY == context.getString(R.string.welrelia_sdk_identity_homolog_url)) {
                            text = context.getString(R.string.help_btn_production)
                        } else {
                            text = context.getString(R.string.help_btn_homolog)
                        }
                    }
                    else -> visibility = View.GONE
                }
            } else {
                visibility = View.GONE
            }

            // The listener is attached even when the button is GONE, but a GONE view gets no
            // clicks.
            setOnClickListener(onClickUpdateIdentityUrl())
        }
    }

    private fun onClickUpdateIdentityUrl(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Any value other than exactly the homolog string, including a production or
                // custom URL, switches to homolog. Only the homolog URL switches to production.
                if (URL_IDENTITY == getString(R.string.welrelia_sdk_identity_homolog_url)) {
                    URL_IDENTITY = getString(R.string.welrelia_sdk_identity_prod_url)
                } else {
                    URL_IDENTITY = getString(R.string.welrelia_sdk_identity_homolog_url)
                }
                // Going back returns to the calling screen, which then works against the switched
                // URL.
                onBackPressed()
            }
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

    companion object {
        /**
         * Intent extra key whose value is the calling activity's Class.toString().
         */
        const val HELP_ACTIVITY_CALLED_FROM = "helpActivityCalledFrom"
    }
}
