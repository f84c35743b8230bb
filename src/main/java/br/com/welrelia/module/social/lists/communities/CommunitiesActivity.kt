/*
 * Hosts the communities screen. On creation it sets the data-bound layout, initializes Coil when
 * needed, sets up the toolbar and places CommunitiesTabsFragment in the main content. The search
 * view in the collapsing toolbar reports its open and closed state and its debounced query text to
 * ListsSearchViewModel. Debouncing runs on a coroutine scope under parentJob, which onDestroy
 * cancels. The companion builds intents with or without COMMUNITY_TAB_SELECT set to 1.
 */
package br.com.welrelia.module.social.lists.communities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import br.com.welrelia.fluiglib.core.utils.CoilUtils
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.ActivityAppbarSearchBinding
import br.com.welrelia.module.social.lists.ListsSearchViewModel
import br.com.welrelia.module.social.utils.NavigationUtils

import com.jalmemex.msv.OnSearchViewListener

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunitiesActivity : AppCompatActivity(), OnSearchViewListener {

    /**
     * Parent of every coroutine started by scope, so cancelling it stops all pending debounced
     * searches.
     */
    private val parentJob = Job()
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default
    /**
     * Built once from coroutineContext, so its coroutines run on Dispatchers.Default under
     * parentJob.
     */
    private val scope = CoroutineScope(coroutineContext)
    private val viewModel: ListsSearchViewModel by viewModel()
    private lateinit var binding: ActivityAppbarSearchBinding
    /**
     * Last query text seen; waiting coroutines compare against it to learn whether the text
     * changed while they slept.
     */
    private var oldText: String = ""

    companion object {
        const val COMMUNITY_TAB_SELECT = "COMMUNITY_TAB_SELECT"

        /**
         * Debounce wait in milliseconds before a query reaches the view model.
         */
        val timeToDelay: Long
            get() {
                return 500L
            }

        fun toMyCommunities(context: Context): Intent {
            return Intent(context, CommunitiesActivity::class.java)
        }

        fun toAllCommunities(context: Context): Intent {
            return Intent(context, CommunitiesActivity::class.java).apply {
                putExtra(COMMUNITY_TAB_SELECT, 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_appbar_search
        )

        // The check keeps repeated launches of the activity from initializing Coil again.
        if (!CoilUtils.isCoilInitialized()) {
            CoilUtils.initializeCoil(applicationContext)
        }

        setupView()

    }

    private fun setupView() {
        val title = getString(R.string.communities)
        loadToolbar(title)

        // Main fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.mainContent, CommunitiesTabsFragment()).commit()

        with(binding.searchView) {
            // The activity receives the search view's show, close and text callbacks.
            setOnSearchViewListener(this@CommunitiesActivity)
        }
    }

    private fun loadToolbar(title: String) {
        binding.collapsingToolbar.isTitleEnabled = false
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = title
        supportActionBar?.setBackgroundDrawable(ColorUtils.getColorDrawableFromThemeLogged(this))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Binds the search view to the inflated search menu item; returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_connections_menu, menu)
        //-- Search configuration.
        binding.searchView.setMenuItem(menu.findItem(R.id.action_search))
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Calls the superclass back handling directly, so Up skips the gesture check in
                // this class's onBackPressed.
                super.onBackPressed()
                true
            }
            R.id.action_search -> {
                binding.searchView.showSearch()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSearchViewShown() {
        viewModel.openSearch(true)
        // Elevation is raised while searching and reset to zero in onSearchViewClosed.
        binding.collapsingToolbar.elevation = 6.0F
    }

    override fun onSearchViewClosed() {
        viewModel.openSearch(false)
        binding.collapsingToolbar.elevation = 0.0F
    }

    /**
     * Submitting does nothing here; searches are sent only from onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Each distinct text starts a coroutine that waits 500 ms and searches only if oldText still
     * equals it. Typing "a" then "ab" within 500 ms launches two coroutines; the first wakes, sees
     * "ab" and drops out, and the second sends "ab". Null text is stored as empty in oldText but
     * never equals the null, so it sends nothing.
     */
    override fun onQueryTextChange(newText: String?) {
        if (newText != oldText) {
            oldText = newText ?: ""
            scope.launch {
                delay(timeToDelay)
                if (newText == oldText) {
                    oldText = newText
                    // LiveData values must be set on the main thread, so the search string is sent
                    // from Dispatchers.Main, not the Default dispatcher the coroutine runs on.
                    withContext(Dispatchers.Main) {
                        viewModel.searchString(newText)
                    }
                }
            }
        }
    }

    override fun onQueryTextClear() {}

    override fun onDestroy() {
        // Cancelling first stops any coroutine still in its delay from sending a search after the
        // activity is gone.
        parentJob.cancel()
        super.onDestroy()
    }


    /**
     * A missing navigation_mode setting reads as 0, so default back handling runs.
     */
    override fun onBackPressed() {
        // With gesture navigation enabled (navigation_mode 2), back is handled as a swipe navigation.
        if (Settings.Secure.getInt(
                contentResolver,
                "navigation_mode",
                0
            ) == 2
        ) {
            NavigationUtils.executeSwipeNavigation(this)
        } else {
            super.onBackPressed()
        }
    }
}
