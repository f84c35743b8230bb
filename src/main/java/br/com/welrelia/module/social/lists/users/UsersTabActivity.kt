/*
 * Hosts a list screen that shows either a user-connections tab fragment or a post-reactions tab
 * fragment, chosen by an integer view type carried in the launching Intent. The companion's
 * builder methods write the view type and its extras, onCreate reads them back, and setupView
 * picks the fragment and toolbar title. Only the connections view gets a search menu item. Typed
 * text is debounced on a background coroutine and passed to ListsSearchViewModel on the main
 * thread, and the coroutine scope hangs off parentJob, which onDestroy cancels.
 */
package br.com.welrelia.module.social.lists.users

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import sdk.welrelia.com.core.logging.LogSdk

class UsersTabActivity : AppCompatActivity(),
    OnSearchViewListener {
    private val parentJob = Job()
    /**
     * The coroutineContext getter has no backing field, so building the scope here reads
     * parentJob, which is already initialized above. Cancelling parentJob therefore cancels every
     * coroutine launched in this scope.
     */
    private val scope = CoroutineScope(coroutineContext)
    /**
     * Holds the latest text seen by onQueryTextChange. Each delayed search checks this value to
     * decide whether it is still current.
     */
    var oldText: String = ""
    private var viewType = 0

    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default

    companion object {
        /**
         * Debounce window in milliseconds used by onQueryTextChange.
         */
        val timeToDelay: Long = 500
        const val VIEW_TYPE_SELECT = "VIEW_TYPE_SELECT"
        const val USERS_VIEW_TYPE = 1
        const val REACTIONS_VIEW_TYPE = 2
        const val USER_TAB_SELECT = "USER_TAB_SELECT"
        const val POST_ID = "POST_ID"
        const val REACTION_QUANTITY_LIKES = "REACTION_QUANTITY_LIKES"
        const val REACTION_QUANTITY_NOTIFICATIONS = "REACTION_QUANTITY_NOTIFICATIONS"
        const val REACTION_QUANTITY_SHARES = "REACTION_QUANTITY_SHARES"

        fun toMyConnections(context: Context, following: Boolean): Intent {
            val intent = Intent(context, UsersTabActivity::class.java)
            // Stores a tab index: 0 when following is true and 1 otherwise, while toAllConnections
            // stores 2.
            intent.putExtra(USER_TAB_SELECT, if (following) 0 else 1)
            intent.putExtra(VIEW_TYPE_SELECT, USERS_VIEW_TYPE)
            return intent
        }

        fun toAllConnections(context: Context): Intent {
            val intent = Intent(context, UsersTabActivity::class.java)
            intent.putExtra(USER_TAB_SELECT, 2)
            intent.putExtra(VIEW_TYPE_SELECT, USERS_VIEW_TYPE)
            return intent
        }

        /**
         * Builds a reactions-view Intent. onCreate reads these values back and setupView hands
         * them to ReactionsTabsFragment.
         */
        fun toUserReactions(context: Context, postId: Long?, qntLikes: Int?, qntNotifications: Int?, qntShares: Int?): Intent {
            val intent = Intent(context, UsersTabActivity::class.java)
            intent.putExtra(VIEW_TYPE_SELECT, REACTIONS_VIEW_TYPE)
            intent.putExtra(POST_ID, postId)
            intent.putExtra(REACTION_QUANTITY_LIKES, qntLikes)
            intent.putExtra(REACTION_QUANTITY_NOTIFICATIONS, qntNotifications)
            intent.putExtra(REACTION_QUANTITY_SHARES, qntShares)
            return intent
        }
    }

    private var qntLikes = 0
    private var qntNotifications = 0
    private var qntShares = 0
    private var postId = 0L

    private lateinit var binding: ActivityAppbarSearchBinding
    internal val viewModel: ListsSearchViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_appbar_search)

        if (!CoilUtils.isCoilInitialized()) {
            CoilUtils.initializeCoil(applicationContext)
        }

        // A missing view type falls back to USERS_VIEW_TYPE. The reaction extras are read only for
        // REACTIONS_VIEW_TYPE, so in the users view they stay 0.
        viewType = intent.getIntExtra(VIEW_TYPE_SELECT, USERS_VIEW_TYPE)
        if (viewType == REACTIONS_VIEW_TYPE) {
            postId = intent.getLongExtra(POST_ID, 0)
            qntLikes = intent.getIntExtra(REACTION_QUANTITY_LIKES, 0)
            qntNotifications = intent.getIntExtra(REACTION_QUANTITY_NOTIFICATIONS, 0)
            qntShares = intent.getIntExtra(REACTION_QUANTITY_SHARES, 0)
        }

        setupView()
    }

    private fun setupView() {
        // Each known view type sets its toolbar title and creates its fragment. Any other value,
        // for example 3, yields null.
        val fragment = when(viewType) {
            USERS_VIEW_TYPE -> {
                loadToolbar(getString(R.string.connections))
                UsersTabsFragment()
            }
            REACTIONS_VIEW_TYPE -> {
                loadToolbar(getString(R.string.reactions))
                ReactionsTabsFragment.startReactionsTabs(postId, qntLikes, qntNotifications, qntShares)
            }
            else -> null
        }
        // With no fragment, the activity logs and finishes. The return skips the fragment
        // transaction and the search listener setup.
        if (fragment == null) {
            LogSdk.Log.e("Invalid ViewType in UsersTabActivity")
            finish()
            return
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.mainContent, fragment)
            .commit()
        binding.searchView.setOnSearchViewListener(this)
    }

    private fun loadToolbar(title: String) {
        // Turns off the collapsing layout's own title, so the title set on the support action bar
        // below is the one used.
        binding.collapsingToolbar.isTitleEnabled = false
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = title
        supportActionBar?.setBackgroundDrawable(ColorUtils.getColorDrawableFromThemeLogged(this))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the connections view inflates the search menu and binds the search view to
        // action_search. As a result, the action_search branch of onOptionsItemSelected can only
        // fire there.
        return if(viewType == USERS_VIEW_TYPE) {
            menuInflater.inflate(R.menu.search_connections_menu, menu)
            binding.searchView.setMenuItem(
                menu.findItem(R.id.action_search)
            )
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Calling super goes straight to the AppCompatActivity handler. This skips the
                // NavigationUtils swipe check in this class's onBackPressed.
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

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returns false and starts no search, because searching is driven only by
        // onQueryTextChange.
        return false
    }

    override fun onSearchViewShown() {
        // Tells the view model the search is open and raises the toolbar elevation to 6 while it
        // stays open. onSearchViewClosed resets the elevation to 0.
        viewModel.openSearch(true)
        binding.collapsingToolbar.elevation = 6f
    }

    override fun onSearchViewClosed() {
        viewModel.openSearch(false)
        binding.collapsingToolbar.elevation = 0f
    }

    override fun onQueryTextChange(newText: String?) {
        // Repeated identical text is ignored, and null is stored as "". Example: typing "a" and
        // then "ab" within 500 ms sets oldText to "ab". The coroutine for "a" wakes, sees "a"
        // differs from "ab", and drops its search, so only "ab" is searched.
        if (newText != oldText) {
            oldText = newText ?: ""
            // Debounce: only search if the text did not change during the delay
            scope.launch {
                delay(timeToDelay)
                if (newText == oldText) {
                    oldText = newText ?: ""
                    // The delay runs on Dispatchers.Default, so the view model call is switched to
                    // the main thread.
                    withContext(Dispatchers.Main) {
                        viewModel.searchString(newText ?: "")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels parentJob before super.onDestroy, so debounced searches still waiting in their
        // delay never reach the view model.
        parentJob.cancel()
        super.onDestroy()
    }

    override fun onQueryTextClear() {
    }

    override fun onBackPressed() {
        // When executeSwipeNavigation returns true, the back press counts as handled and the
        // default back behavior is skipped.
        return if (!NavigationUtils.executeSwipeNavigation(this)) {
            super.onBackPressed()
        } else {
            return
        }
    }
}
