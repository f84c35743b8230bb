/*
 * Hosts a ViewLinkFragmentSimple under a toolbar whose initial title comes from the
 * Constants.NAME_LINK extra; later setTitle calls can replace that title. Up goes straight to the
 * standard back press. System back first offers the event to
 * NavigationUtils.executeSwipeNavigation and falls through only when that call does not report
 * true.
 */
package br.com.welrelia.viewer

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import br.com.welrelia.R
import br.com.welrelia.actions.TitleAction
import br.com.welrelia.fragment.link.ViewLinkFragmentSimple
import br.com.welrelia.utils.Constants
import br.com.welrelia.utils.NavigationUtils
import br.com.welrelia.utils.Utils

class OpenLinkActivity : AppCompatActivity(), TitleAction {
    private var toolbar: Toolbar? = null
    private var progressBar: ProgressBar? = null
    private var fragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.onActivityCreateSetTheme(this)
        setContentView(R.layout.container_actionbar_activity_full_content)
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar?
        if (toolbar != null) {
            if (intent != null) {
                val extras = intent.extras
                // Without this extra, the toolbar keeps the title from the layout. The cast
                // expects the extra's value to be a String.
                if (extras != null
                        && extras.containsKey(Constants.NAME_LINK)) {
                    if (toolbar != null) {
                        (toolbar as Toolbar).title = extras[Constants.NAME_LINK] as String
                    }
                }
            }
            setSupportActionBar(toolbar)
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }
        progressBar = findViewById<View>(R.id.toolbar_progress_bar) as ProgressBar?
        progressBar?.visibility = View.GONE
        val fragmentManager = supportFragmentManager
        fragment = fragmentManager.findFragmentById(R.id.contentFrame)
        // Reuses a fragment already restored into contentFrame and adds a new one only when the
        // container is empty.
        if (fragment == null) {
            fragment = ViewLinkFragmentSimple()
            fragmentManager.beginTransaction()
                    .replace(R.id.contentFrame, fragment!!)
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Calls the superclass directly, so up skips the swipe-navigation check in this
                // class's onBackPressed.
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setTitle(title: String?) {
        if (toolbar != null) {
            toolbar!!.title = title
            setSupportActionBar(toolbar)
        }
    }

    override fun onBackPressed() {
        // Only a result equal to true consumes the event. Any other result continues to the
        // default back handling.
        if (NavigationUtils.executeSwipeNavigation(this) == true) {
            return
        }
        super.onBackPressed()
    }
}
