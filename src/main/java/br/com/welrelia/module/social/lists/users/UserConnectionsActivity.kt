/*
 * Shows either the following list or the followers list of a user on one screen. toConnectionsOf
 * builds the launching intent with one of the two flag extras plus the alias. onCreate checks
 * which flag is present to pick the fragment and inflates the layout. setupView then sets the
 * toolbar title from the same flag and places the fragment in the main container. Back handling
 * switches to swipe navigation when the system reports gesture mode.
 */
package br.com.welrelia.module.social.lists.users

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import br.com.welrelia.fluiglib.core.utils.CoilUtils
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.ActivityConnectionsBinding
import br.com.welrelia.module.social.lists.users.follower.UserFollowersFragment
import br.com.welrelia.module.social.lists.users.following.UserFollowingFragment
import br.com.welrelia.module.social.utils.NavigationUtils

class UserConnectionsActivity : AppCompatActivity() {
    private lateinit var usersFragment: UsersFragment
    private lateinit var binding: ActivityConnectionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FOLLOWING_KEY is checked first, so an intent carrying both flags opens the following
        // list.
        when {
            intent?.extras?.containsKey(FOLLOWING_KEY) == true -> {
                usersFragment = UserFollowingFragment()
            }
            intent?.extras?.containsKey(FOLLOWER_KEY) == true -> {
                usersFragment = UserFollowersFragment()
            }
            else -> finish()
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_connections)
        // Coil is initialized only if no earlier screen has done it, using the application
        // context.
        if (!CoilUtils.isCoilInitialized()) CoilUtils.initializeCoil(applicationContext)

        setupView()
    }

    private fun setupView() {
        loadToolbar(getQuantityTitle())
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.mainContent, usersFragment)
            .commit()
    }

    private fun loadToolbar(title: String) {
        binding.collapsingToolbar.isTitleEnabled = false
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = title
        supportActionBar?.setBackgroundDrawable(ColorUtils.getColorDrawableFromThemeLogged(this))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up button calls the superclass back handling directly, so the
            // gesture-navigation branch in onBackPressed is not used for this button.
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any intent without FOLLOWING_KEY, including one with no extras, gets the followers title.
     */
    private fun getQuantityTitle(): String {
        return if (intent?.extras?.containsKey(FOLLOWING_KEY) == true) {
            getString(R.string.following)
        } else {
            getString(R.string.followers)
        }
    }

    override fun onBackPressed() {
        // Settings.Secure.getInt returns 0 when the setting is absent, which takes the normal back
        // path.
        val navigationMode =
            Settings.Secure.getInt(contentResolver, "navigation_mode", 0)
        //Navigation_mode is 2 when user uses the new navigation gesture.
        if (navigationMode == 2) {
            NavigationUtils.executeSwipeNavigation(this)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val FOLLOWING_KEY = "FOLLOWING_KEY"
        const val FOLLOWER_KEY = "FOLLOWER_KEY"
        const val ALIAS_FROM = "ALIAS_FROM"

        fun toConnectionsOf(context: Context, alias: String, following: Boolean): Intent {
            val intent = Intent(context, UserConnectionsActivity::class.java)
            // Only one flag is put, so the activity sees either the following flag or the
            // followers flag, never both.
            if (following) intent.putExtra(FOLLOWING_KEY, true)
            else intent.putExtra(FOLLOWER_KEY, true)
            intent.putExtra(ALIAS_FROM, alias)
            return intent
        }
    }
}
