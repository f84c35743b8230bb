/*
 * Hosts a ViewLinkFragmentForm under a toolbar and forwards the toolbar's send and refresh items
 * to that fragment. Through the interfaces it implements, it also lets the title, the toolbar
 * progress bar and the send item's enabled state be changed. An optional "LAST" boolean extra
 * changes back and up navigation so that the intent from Utils.getIntentStart is started instead
 * of the normal parent or back behaviour.
 */
package br.com.welrelia.viewer

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import br.com.welrelia.R
import br.com.welrelia.actions.ButtonEnableDisableAction
import br.com.welrelia.actions.ProgressDialogAction
import br.com.welrelia.actions.TitleAction
import br.com.welrelia.analytics.AnalyticsActivity
import br.com.welrelia.fragment.link.ViewLinkFragmentForm
import br.com.welrelia.utils.Utils

class OpenDocumentLinkActivity : AnalyticsActivity(), TitleAction, ButtonEnableDisableAction, ProgressDialogAction {
    private var toolbar: Toolbar? = null
    private var progressBar: ProgressBar? = null
    private var fragment: ViewLinkFragmentForm? = null
    /**
     * Read by onPrepareOptionsMenu and changed only by enableButtonForm. That method also
     * invalidates the menu so the new value reaches the send item.
     */
    private var enableSubmit = false
    /**
     * Stays false unless the "LAST" extra is present. When it is true, back and up both start
     * parentActivityIntent.
     */
    private var lastActivity = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super<AnalyticsActivity>.onCreate(savedInstanceState)
        Utils.onActivityCreateSetTheme(this)
        screenName = "Form"
        setContentView(R.layout.container_actionbar_activity_full_content)
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar?
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }
        progressBar = findViewById<View>(R.id.toolbar_progress_bar) as ProgressBar?
        progressBar?.visibility = View.GONE
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                if (extras.containsKey("LAST")) {
                    lastActivity = intent != null && extras != null && extras["LAST"] as Boolean
                }
            }
        }
        supportFragmentManager.apply {
            // After recreation the fragment manager restores the existing fragment, so a new one
            // is added only when contentFrame is empty. The cast expects whatever is there to be a
            // ViewLinkFragmentForm.
            fragment = findFragmentById(R.id.contentFrame) as ViewLinkFragmentForm?
            if (fragment == null) {
                fragment = ViewLinkFragmentForm()
                beginTransaction().replace(R.id.contentFrame, fragment!!).commit()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.form_visualizer_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Called again after every invalidateOptionsMenu, so the send item always reflects the
        // latest enableSubmit.
        menu?.findItem(R.id.action_send)?.isEnabled = enableSubmit
        return super<AnalyticsActivity>.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_send -> {
                fragment?.submitForm()
                true
            }
            R.id.action_refresh -> {
                fragment?.reloadObjects()
                true
            }
            android.R.id.home -> {
                // Up shares the back path but sets the application-back flag. Without LAST, this
                // reaches AnalyticsActivity.onApplicationBackEvent rather than the plain back
                // press.
                onApplicationBackEvent()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does nothing when the layout has no toolbar. Otherwise the new title is set and the toolbar
     * is registered as the action bar again.
     */
    override fun setTitle(title: String?) {
        toolbar?.let {
            it.title = title
            setSupportActionBar(it)
        }
    }

    override fun enableButtonForm(enable: Boolean) {
        enableSubmit = enable
        invalidateOptionsMenu()
    }

    override fun showProgressBar() {
        if (progressBar != null) {
            progressBar!!.visibility = View.VISIBLE
        }
    }

    override fun hideProgressBar() {
        if (progressBar != null) {
            progressBar!!.visibility = View.GONE
        }
    }

    /**
     * Used by onBackNavigation when lastActivity is true. Otherwise it falls back to the
     * platform's parent resolution.
     */
    override fun getParentActivityIntent(): Intent? {
        if (lastActivity) {
            return Utils.getIntentStart(this, null)
        }
        return super.getParentActivityIntent()
    }

    override fun onApplicationBackEvent() {
        onBackNavigation(true)
    }

    fun onBackPressed(isApplicationBackEvent: Boolean = false) {
        onBackNavigation()
    }

    override fun onBackPressed() {
        onBackNavigation()
    }

    /**
     * With lastActivity true, the flag is ignored and the parent intent is started. Otherwise the
     * flag picks the route: for example, up with LAST false calls super.onApplicationBackEvent,
     * while system back with LAST false calls the standard onBackPressed.
     */
    private fun onBackNavigation(isApplicationBackEvent: Boolean = false) {
        if (lastActivity) startActivity(parentActivityIntent)
        else {
            if (isApplicationBackEvent) super.onApplicationBackEvent()
            else super<AnalyticsActivity>.onBackPressed()
        }
    }
}
