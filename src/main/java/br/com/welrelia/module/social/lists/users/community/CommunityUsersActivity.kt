/*
 * Shows the members of one community on a screen with a plain toolbar and a single fragment.
 * Callers build the launch intent with toCommunityUsers, and onCreate reads the same two extras
 * back. The member count becomes the toolbar title. The alias goes to CommunityUsersFragment,
 * which is placed in mainContent. The back key first offers the event to NavigationUtils, while
 * the toolbar's up arrow skips that step.
 */
package br.com.welrelia.module.social.lists.users.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import br.com.welrelia.fluiglib.core.utils.CoilUtils
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.ActivityAppbarDefaultBinding
import br.com.welrelia.module.social.utils.NavigationUtils

class CommunityUsersActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAppbarDefaultBinding

    private var communityAlias: String? = null
    private var qntUsers = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil
                .setContentView(
                        this,
                        R.layout.activity_appbar_default
                )

        // Coil is set up only when it is not already initialized, so recreating this activity does
        // not initialize it a second time.
        if (!CoilUtils.isCoilInitialized())
            CoilUtils.initializeCoil(
                    applicationContext
            )

        communityAlias = intent.getStringExtra(COMMUNITY_ALIAS)
        // A missing extra falls back to 0, so the title then shows zero members instead of
        // failing.
        qntUsers = intent.getIntExtra(COMMUNITY_QUANTITY_USERS, 0)

        setupView()
    }

    private fun setupView() {
        // The count fills the placeholder in the community_members resource, so qntUsers = 12
        // gives that text with 12 in it. The default locale is used for formatting.
        val title = String.format(getString(R.string.community_members), qntUsers)

        loadToolbar(title)

        // The fragment is added only when none is present, so after recreation with saved state
        // the restored one is kept.
        if (supportFragmentManager.findFragmentById(R.id.mainContent) == null) {
            val fragment = CommunityUsersFragment.startCommunityFragment(communityAlias)
            supportFragmentManager.beginTransaction()
                    .add(R.id.mainContent, fragment)
                    .commit()
        }
    }

    private fun loadToolbar(title: String) {
        // The header container is hidden and the collapsing title is turned off, so only the
        // action bar title set below is visible.
        binding.headerToolbarContainer.visibility = View.GONE
        binding.collapsingToolbar.isTitleEnabled = false
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = title
        supportActionBar?.setBackgroundDrawable(ColorUtils.getColorDrawableFromThemeLogged(this))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // This calls the parent back handling directly rather than this class's override, so
            // the up arrow never tries swipe navigation.
            super.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // If NavigationUtils returns true, it has handled the back event and the default finish is
        // skipped.
        if (NavigationUtils.executeSwipeNavigation(this)) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        const val COMMUNITY_ALIAS = "COMMUNITY_ALIAS"
        const val COMMUNITY_QUANTITY_USERS = "COMMUNITY_QUANTITY_USERS"

        /**
         * The extra keys here must match those read in onCreate. A null alias is stored as-is and
         * reaches the fragment unchanged.
         */
        fun toCommunityUsers(context: Context,
                             communityAlias: String?,
                             qntUsers: Int): Intent {
            val intentCommunityUsers = Intent(context, CommunityUsersActivity::class.java)
            intentCommunityUsers.putExtra(COMMUNITY_ALIAS, communityAlias)
            intentCommunityUsers.putExtra(COMMUNITY_QUANTITY_USERS, qntUsers)
            return intentCommunityUsers
        }
    }
}
