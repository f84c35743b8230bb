/*
 * Builds a tabbed screen listing the users who liked, shared or were notified about one post, with
 * one tab per reaction type whose count is above zero. startReactionsTabs packs the post id and
 * the three counts into arguments, and onCreateView reads them back under the same keys. It
 * creates the child fragments, gives each the post id, and hands them to a pager adapter. It then
 * swaps each tab between a filled, theme-tinted icon when selected and an outline icon otherwise.
 * The tab index goes to an activity-scoped view model, and the tab bar hides while search is open
 * or when only one tab exists.
 */
package br.com.welrelia.module.social.lists.users

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.FragmentConnectionsTabsBinding
import br.com.welrelia.module.social.lists.ListsSearchViewModel
import br.com.welrelia.module.social.lists.TabIndicatorViewModel
import br.com.welrelia.module.social.lists.users.like.UserLikesFragment
import br.com.welrelia.module.social.lists.users.notification.UserNotificationFragment
import br.com.welrelia.module.social.lists.users.shared.UserSharedFragment

import com.google.android.material.tabs.TabLayout

class ReactionsTabsFragment() : UsersTabsFragment() {

    companion object {
        /**
         * The keys written here must match the keys onCreateView reads; a count of 0 or less drops
         * that tab.
         */
        fun startReactionsTabs(
            postId: Long,
            qntLikes: Int,
            qntNotifications: Int,
            qntShares: Int
        ): ReactionsTabsFragment {

            val bundle = Bundle().apply {
                putLong("POST_ID", postId)
                putInt("REACTION_QUANTITY_LIKES", qntLikes)
                putInt("REACTION_QUANTITY_NOTIFICATIONS", qntNotifications)
                putInt("REACTION_QUANTITY_SHARES", qntShares)
            }

            return ReactionsTabsFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments fall back to post id 0 and counts of 0, which filters out every tab.
        binding = FragmentConnectionsTabsBinding.inflate(inflater, container, false)

        val postId = arguments?.getLong("POST_ID", 0L) ?: 0L
        val likeFragmentQuantity = arguments?.getInt("REACTION_QUANTITY_LIKES", 0) ?: 0
        val shareFragmentQuantity = arguments?.getInt("REACTION_QUANTITY_SHARES", 0) ?: 0
        val notificationFragmentQuantity = arguments?.getInt("REACTION_QUANTITY_NOTIFICATIONS", 0) ?: 0

        // With no attached activity, no view model or tab is set up and only the inflated root is
        // returned.
        activity?.let {
            viewModel = ViewModelProvider(it).get(ListsSearchViewModel::class.java)
            viewModelTabChanged = ViewModelProvider(it).get(TabIndicatorViewModel::class.java)
            // mutableMapOf keeps insertion order and filter keeps it too, so tabs stay in the
            // order likes, shares, notifications. For example, likes 5, shares 0 and notifications
            // 3 give two tabs, likes then notifications.
            val fragments = mutableMapOf<Fragment, Int>().apply {
                put(UserLikesFragment(), likeFragmentQuantity)
                put(UserSharedFragment(), shareFragmentQuantity)
                put(UserNotificationFragment(), notificationFragmentQuantity)
            }.filter {
                it.value > 0
            }

            // All child fragments get the same Bundle instance as their arguments.
            val bundle = Bundle().apply {
                putLong("POST_ID", postId)
            }

            fragments.forEach {
                val fragment = it.key

                fragment.arguments = bundle
            }

            // With one tab the tab bar is hidden by the search observer below, so the count goes
            // into the action bar title instead. For example, shares 1 alone gives the shares
            // plural string formatted with 1.
            if (fragments.size == 1) {
                val fragment = fragments.entries.iterator().next()
                val totalElements = fragment.value

                val title = when (fragment.key) {
                    is UserLikesFragment -> {
                        resources.getQuantityString(R.plurals.reaction_title_number_of_supports, totalElements, totalElements)
                    }
                    is UserSharedFragment -> {
                        resources.getQuantityString(R.plurals.reaction_title_number_of_shares, totalElements, totalElements)
                    }
                    else -> {
                        resources.getQuantityString(R.plurals.reaction_title_number_of_notifications, totalElements, totalElements)
                    }
                }

                (activity as AppCompatActivity?)?.supportActionBar?.title = title
            }

            val sectionPagerAdapter = UsersReactionsPagerAdapter(childFragmentManager, fragments)
            binding.viewPager.adapter = sectionPagerAdapter

            val tabLayout = binding.tabLayout

            // Keeping two pages on each side of the current one alive means all three possible
            // pages stay loaded.
            binding.viewPager.offscreenPageLimit = 2
            tabLayout.setupWithViewPager(binding.viewPager)
            tabLayout.tabMode = TabLayout.MODE_FIXED

            var likeFullDrawable: Drawable?
            var shareFullDrawable: Drawable?
            var notificationDrawableFull: Drawable?

            if (sectionPagerAdapter.allFragments.isNotEmpty()) {

                // The first entry in the adapter's map gets the filled, tinted icon, because that
                // tab is shown first. The entry's value is used as the tab index.
                val firstFragment = sectionPagerAdapter.allFragments.iterator().next()

                val drawable = when (firstFragment.key) {
                    is UserLikesFragment -> {
                        // mutate gives this drawable its own state, so the color filter does not
                        // tint other drawables loaded from the same resource.
                        ContextCompat.getDrawable(activity!!, R.drawable.ic_like_full_20)?.mutate()
                    }
                    is UserSharedFragment -> {
                        ContextCompat.getDrawable(activity!!, R.drawable.ic_share_full_20)?.mutate()
                    }
                    else -> {
                        ContextCompat.getDrawable(activity!!, R.drawable.ic_bell_full_20)?.mutate()
                    }
                }

                drawable?.setColorFilter(
                    ColorUtils.getColorDrawableFromThemeLogged(activity!!).color,
                    PorterDuff.Mode.SRC_IN
                )

                tabLayout.getTabAt(firstFragment.value)?.icon = drawable

                sectionPagerAdapter.allFragments.remove(firstFragment.key)

                // Each remaining entry gets the outline icon for its type at the tab index held in
                // its value.
                sectionPagerAdapter.allFragments.forEach {
                    var icon = when (it.key) {
                        is UserLikesFragment -> {
                            R.drawable.ic_like_20
                        }
                        is UserSharedFragment -> {
                            R.drawable.ic_share_20
                        }
                        else -> {
                            R.drawable.ic_bell_20
                        }
                    }

                    tabLayout.getTabAt(it.value)?.setIcon(icon)
                }
            }

            // These tinted filled icons are built once and reused by the listener below for every
            // selection.
            likeFullDrawable = ContextCompat.getDrawable(activity!!, R.drawable.ic_like_full_20)?.mutate()
            shareFullDrawable = ContextCompat.getDrawable(activity!!, R.drawable.ic_share_full_20)?.mutate()
            notificationDrawableFull = ContextCompat.getDrawable(activity!!, R.drawable.ic_bell_full_20)?.mutate()

            likeFullDrawable?.setColorFilter(ColorUtils.getColorDrawableFromThemeLogged(
                activity!!
            ).color, PorterDuff.Mode.SRC_IN)
            shareFullDrawable?.setColorFilter(ColorUtils.getColorDrawableFromThemeLogged(activity!!).color, PorterDuff.Mode.SRC_IN)
            notificationDrawableFull?.setColorFilter(
                ColorUtils.getColorDrawableFromThemeLogged(
                    activity!!
                ).color, PorterDuff.Mode.SRC_IN)

            // Selecting or reselecting a tab shows the filled icon, and unselecting it shows the
            // outline icon. The fragment type at that position picks the icon, and any other type
            // leaves the tab unchanged.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    when (sectionPagerAdapter.getFragment(tab.position)) {
                        is UserLikesFragment -> {
                            tabLayout.getTabAt(tab.position)?.setIcon(likeFullDrawable)
                        }
                        is UserSharedFragment -> {
                            tabLayout.getTabAt(tab.position)?.setIcon(shareFullDrawable)
                        }
                        is UserNotificationFragment -> {
                            tabLayout.getTabAt(tab.position)?.setIcon(notificationDrawableFull)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    when (sectionPagerAdapter.getFragment(tab.position)) {
                        is UserLikesFragment -> {
                            tabLayout.getTabAt(tab.position)?.setIcon(R.drawable.ic_like_20)
                        }
                        is UserSharedFragment -> {
                            tabLayout.getTabAt(tab.position)?.setIcon(R.drawable.ic_share_20)
                        }
                        is UserNotificationFragment -> {
                            tabLayout.getTabAt(tab.position)?.setIcon(R.drawable.ic_bell_20)
                        }
                    }
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    when (sectionPagerAdapter.getFragment(tab.position)) {
                        is UserLikesFragment -> {
                            tabLayout.getTabAt(tab.position)?.setIcon(likeFullDrawable)
                        }
                        is UserSharedFragment -> {
                            tabLayout.getTabAt(tab.position)?.setIcon(shareFullDrawable)
                        }
                        is UserNotificationFragment -> {
                            tabLayout.getTabAt(tab.position)?.setIcon(notificationDrawableFull)
                        }
                    }
                }
            })

            // The first color is for unselected tab text and the second, taken from the theme, is
            // for the selected tab.
            tabLayout.setTabTextColors(
                ContextCompat.getColor(
                    activity!!,
                    R.color.tab_color_state_normal
                ), ColorUtils.getColorFromThemeLogged(activity!!)
            )
            tabLayout.setSelectedTabIndicatorColor(
                ColorUtils.getColorFromThemeLogged(
                    activity!!
                )
            )

            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Stored in the activity-scoped view model, so other components sharing that
                    // activity can read the current tab index.
                    viewModelTabChanged.tabSelected = position
                }

            })

            // Opens the tab requested by the launching intent, if any
            activity?.intent?.extras?.let {
                if (it.containsKey("USER_TAB_SELECT")) {
                    selectPagerIndex(it.getInt("USER_TAB_SELECT"))
                }
            }

            // The tab bar is visible only when search is closed and more than one tab exists; in
            // every other case it is gone.
            viewModel.openSearch.observe(viewLifecycleOwner, Observer { openSearch ->
                if (!openSearch && fragments.size != 1) {
                    binding.tabLayout.visibility = View.VISIBLE
                } else {
                    binding.tabLayout.visibility = View.GONE
                }
            })
        }

        return binding.root
    }
}
