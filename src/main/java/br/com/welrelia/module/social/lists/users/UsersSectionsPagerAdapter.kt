/*
 * Supplies the three fixed tabs of a users screen: following, followers and all connections.
 * Positions are the companion constants and titles come from string resources. Fragments are
 * created on first request and then reused from a cache.
 */
package br.com.welrelia.module.social.lists.users

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.lists.users.all.UserAllFragment
import br.com.welrelia.module.social.lists.users.follower.UserFollowersFragment
import br.com.welrelia.module.social.lists.users.following.UserFollowingFragment

class UsersSectionsPagerAdapter(val fm: FragmentManager, private val fragmentActivity: FragmentActivity) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Cache of fragments by position, filled lazily by getItem.
     */
    private val mapOfFragments = HashMap<Int, Fragment>()

    override fun getItem(position: Int): Fragment {
        // getOrPut creates the fragment only the first time a position is requested, so later
        // calls return the same instance.
        return mapOfFragments.getOrPut(position) { getTabFragment(position) }
    }

    override fun getCount() = getTabCount()

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            FOLLOWING_TAB_POSITION -> fragmentActivity.getString(R.string.following)
            FOLLOWERS_TAB_POSITION -> fragmentActivity.getString(R.string.followers)
            ALL_USERS_TAB_POSITION -> fragmentActivity.getString(R.string.allConnections)
            else -> null
        }
    }

    companion object {
        private const val TAB_COUNT = 3
        const val FOLLOWING_TAB_POSITION = 0
        const val FOLLOWERS_TAB_POSITION = 1
        const val ALL_USERS_TAB_POSITION = 2

        /**
         * Any index other than 0 or 1, for example 2 or 7, yields UserAllFragment.
         */
        fun getTabFragment(index: Int): UsersFragment {
            return when (index) {
                FOLLOWING_TAB_POSITION -> UserFollowingFragment()
                FOLLOWERS_TAB_POSITION -> UserFollowersFragment()
                else -> UserAllFragment()
            }
        }

        fun getTabCount() = TAB_COUNT
    }
}
