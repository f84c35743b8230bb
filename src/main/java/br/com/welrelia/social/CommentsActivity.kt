/*
 * Hosts a CommentsFragment in the content frame under a toolbar with an up arrow and a hidden
 * progress bar, and passes menu, title, progress and back events between that toolbar and the
 * fragment. A back press goes to the fragment first; leaving happens only through back() or
 * finalizeResult. The send item's enabled state follows canPublish, which enableButtonForm sets
 * and onPrepareOptionsMenu reads once the menu is invalidated. The optional "LAST" extra decides
 * whether leaving opens the start screen instead of returning down the back stack.
 */
package br.com.welrelia.social

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import br.com.welrelia.R
import br.com.welrelia.actions.ButtonEnableDisableAction
import br.com.welrelia.actions.ProgressDialogAction
import br.com.welrelia.actions.TitleAction
import br.com.welrelia.analytics.AnalyticsActivity
import br.com.welrelia.fragment.CommentsFragment
import br.com.welrelia.interfaces.ActivityActions
import br.com.welrelia.utils.Utils

/**
 * Implementation of a post, the status of the post and all the comments related.
 */
class CommentsActivity : AnalyticsActivity(), TitleAction, ProgressDialogAction, ActivityActions, ButtonEnableDisableAction {

    /**
     * True only when the "LAST" extra is present and true; leaving then starts the intent from
     * Utils.getIntentStart.
     */
    private var lastActivity: Boolean = false
    private var toolbar: Toolbar? = null
    private var progressBar: ProgressBar? = null
    private var fragment: CommentsFragment? = null

    /**
     * Starts false, so send stays disabled until enableButtonForm(true) is called.
     */
    private var canPublish = false
    /**
     * {@inheritDoc }
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super<AnalyticsActivity>.onCreate(savedInstanceState)
        Utils.onActivityCreateSetTheme(this)
        screenName = "Post Detail"

        setContentView(R.layout.container_actionbar_activity_full_content)

        toolbar = findViewById(R.id.toolbar)

        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        progressBar = findViewById(R.id.toolbar_progress_bar)
        progressBar?.visibility = View.GONE

        intent?.extras?.let {
            if(it.containsKey("LAST")) {
                lastActivity = intent?.extras?.get("LAST") as Boolean
            }
        }

        // Check if this fragment overlaps original one
        fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as CommentsFragment?

        if (fragment == null) {
            // A new fragment is made only when none is found, so a recreated activity keeps its
            // restored fragment instead of getting a second one.
            fragment = CommentsFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.contentFrame, fragment as Fragment).commit()
        }
    }

    /**
     * {@inheritDoc }
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.comment_menu, menu)
        return true
    }

    /**
     * {@inheritDoc }
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Runs again after each invalidateOptionsMenu call, so the send item always reflects the
        // latest canPublish value.
        menu?.findItem(R.id.action_send)?.let {
            it.isEnabled = canPublish
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * {@inheritDoc }
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_send -> {
                // With no fragment the tap does nothing but is still reported as handled.
                fragment?.let {
                    it.btnPostClick()
                }
                true
            }
            android.R.id.home -> {
                // The up arrow goes through onBackPressed, so it takes the same fragment-first
                // path as the back key.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * {@inheritDoc }
     */
    override fun setTitle(title: String?) {
        toolbar?.let {
            it.title = title
            // The toolbar is set as the action bar again after its title changes.
            setSupportActionBar(it)
        }
    }

    /**
     * {@inheritDoc }
     */
    override fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc }
     */
    override fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    /**
     * {@inheritDoc }
     */
    override fun onBackPressed() {
        // The activity does not close here; the fragment decides what happens next.
        fragment?.back(false, null)
    }

    /**
     * {@inheritDoc }
     */
    override fun back() {
        // Order matters: modified data wins over lastActivity, so the caller gets RESULT_OK with
        // no data even when "LAST" is set.
        if (fragment?.isDataModified() == true) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (lastActivity) {
            startActivity(parentActivityIntent)
        } else {
            // This calls the superclass directly, because this class's own onBackPressed would
            // hand control back to the fragment.
            super.onBackPressed()
        }
    }

    override fun finalizeResult(returnIntent: Intent?) {
        // When returnIntent is null, RESULT_OK is sent with no data.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun enableButtonForm(enable: Boolean) {
        canPublish = enable
        invalidateOptionsMenu()
    }

    /**
     * {@inheritDoc }
     */
    override fun getParentActivityIntent(): Intent? {
        return if (lastActivity)
            Utils.getIntentStart(this, null)
        else
            super.getParentActivityIntent()
    }
}
