package br.com.welrelia.search

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import br.com.welrelia.R
import br.com.welrelia.actions.ProgressDialogAction
import br.com.welrelia.analytics.AnalyticsActivity
import br.com.welrelia.fragment.SearchGeneralFragment
import br.com.welrelia.utils.Utils

/**
 * Hosts a single search fragment and shows the toolbar progress bar on request.
 */
class SearchActivity : AnalyticsActivity(), ProgressDialogAction {

    private var lastActivity: Boolean = false
    private var toolbar: Toolbar? = null
    private var progressBar: ProgressBar? = null
    private var fragment: SearchGeneralFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super<AnalyticsActivity>.onCreate(savedInstanceState)
        Utils.onActivityCreateSetTheme(this)
        screenName = "search"

        setContentView(R.layout.container_actionbar_activity_full_content)

        toolbar = findViewById(R.id.toolbar)

        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        progressBar = findViewById(R.id.toolbar_progress_bar)
        // Hidden until a fragment asks for it through showProgressBar.
        progressBar?.visibility = View.GONE

        intent?.extras?.let {
            if(it.containsKey("LAST")) {
                // Stays false unless the extra is present, and a non-Boolean "LAST" value throws a
                // ClassCastException here.
                lastActivity = intent?.extras?.get("LAST") as Boolean
            }
        }

        // Check if this fragment overlaps original one
        fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as SearchGeneralFragment?

        if (fragment == null) {
            // Only added when no fragment exists, so after recreation the restored fragment is
            // reused rather than stacked on top of it.
            fragment = SearchGeneralFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.contentFrame, fragment as Fragment).commit()
        }
    }

    /**
     * This hook is called whenever an item in your options menu is selected.
     * The default implementation simply returns false to have the normal
     * processing happen (calling the item's Runnable or sending a message to
     * its Handler as appropriate). You can use this method for any items for
     * which you would like to do processing without those other facilities.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up goes through the application back path so the same last-activity check applies as
            // for the back key.
            onApplicationBackEvent()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Obtain the Intent that should be used to return to the parent Activity.
     * When this is the last activity, the start intent is returned.
     */
    override fun getParentActivityIntent(): Intent? {
        return if (lastActivity)
            Utils.getIntentStart(this, null)
        else
            super.getParentActivityIntent()
    }

    /**
     * Handles the application back event.
     */
    override fun onApplicationBackEvent() {
        onBackNavigation(true)
    }

    /**
     * Called when the activity has detected the user's press of the back key. The
     * [.getOnBackPressedDispatcher] will be given a chance to
     * handle the back button before the default behavior of
     * [Activity.onBackPressed] is invoked.
     *
     * @see .getOnBackPressedDispatcher
     */
    override fun onBackPressed() {
        onBackNavigation()
    }

    /**
     * The flag only matters when this is not the last activity; it picks which base back handler
     * runs.
     */
    private fun onBackNavigation(isApplicationBackEvent : Boolean = false) {
        if (lastActivity) {
            // When this is the last activity, the start intent is launched instead of finishing,
            // so back never leaves the app with no screen behind it.
            startActivity(parentActivityIntent)
        } else if(isApplicationBackEvent) {
            super<AnalyticsActivity>.onApplicationBackEvent()
        } else {
            super<AnalyticsActivity>.onBackPressed()
        }
    }

    override fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }
}
