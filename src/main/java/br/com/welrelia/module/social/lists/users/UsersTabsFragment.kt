/*
 * Hosts a ViewPager of user tabs under a TabLayout and shares two activity-scoped view models with
 * the rest of the host activity. onCreateView inflates the binding and gets ListsSearchViewModel
 * and TabIndicatorViewModel from the activity. It then sets up the adapter and tab colors, writes
 * every selected page index into the tab indicator model, and picks the start tab from the
 * launching intent. It also hides the tabs while search is open. selectPagerIndex, from
 * UserTabAction, moves the pager directly. All setup except inflation runs only when an activity
 * is attached.
 */
package br.com.welrelia.module.social.lists.users

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.FragmentConnectionsTabsBinding
import br.com.welrelia.module.social.lists.ListsSearchViewModel
import br.com.welrelia.module.social.lists.TabIndicatorViewModel

import com.google.android.material.tabs.TabLayout

open class UsersTabsFragment : Fragment(), UserTabAction {
    lateinit var binding: FragmentConnectionsTabsBinding
    /**
     * Both models come from the activity's ViewModelProvider, so any fragment of the same activity
     * asking for them gets the same instances.
     */
    lateinit var viewModel: ListsSearchViewModel
    lateinit var viewModelTabChanged: TabIndicatorViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectionsTabsBinding.inflate(inflater, container, false)
        // Without an activity, only the inflated root is returned and the pager, colors and
        // observers are left unconfigured.
        activity?.let { fragmentActivity ->
            viewModel = ViewModelProvider(fragmentActivity).get(ListsSearchViewModel::class.java)
            viewModelTabChanged = ViewModelProvider(fragmentActivity).get(TabIndicatorViewModel::class.java)

            val usersSectionsPagerAdapter = UsersSectionsPagerAdapter(childFragmentManager, fragmentActivity)
            binding.viewPager.adapter = usersSectionsPagerAdapter
            val tabs: TabLayout = binding.tabLayout
            // Keeps up to two pages on each side of the current one alive, so nearby tab fragments
            // are not torn down when the user switches tabs.
            binding.viewPager.offscreenPageLimit = 2
            tabs.setupWithViewPager(binding.viewPager)
            // Unselected tabs use the fixed normal color, while the selected tab text and the
            // indicator both take the color from the logged theme.
            tabs.setTabTextColors(
                ContextCompat.getColor(activity!!, R.color.tab_color_state_normal),
                ColorUtils.getColorFromThemeLogged(activity!!)
            )
            tabs.setSelectedTabIndicatorColor(ColorUtils.getColorFromThemeLogged(activity!!))
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Only the settled page index is stored; the scroll and scroll-state callbacks
                    // do nothing.
                    viewModelTabChanged.tabSelected = position
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // The int extra USER_TAB_SELECT picks the start tab; Bundle.getInt gives 0, the first
            // tab, when the value cannot be read as an int.
            fragmentActivity.intent?.let { intent ->
                intent.extras?.let { extras ->
                    if (extras.containsKey("USER_TAB_SELECT")) {
                        selectPagerIndex(fragmentActivity.intent.extras?.getInt("USER_TAB_SELECT") ?: 0)
                    }
                }
            }
            // The activity is the lifecycle owner, so this observer follows the activity's
            // lifecycle rather than the fragment view's.
            viewModel.openSearch.observe(fragmentActivity) {
                if (it) {
                    binding.tabLayout.visibility = View.GONE
                } else {
                    binding.tabLayout.visibility = View.VISIBLE
                }
            }
        }
        return binding.root
    }

    /**
     * ViewPager clamps the index to the adapter range, so for example 5 with three tabs selects
     * the last tab.
     */
    override fun selectPagerIndex(pageIndex: Int) {
        binding.viewPager.currentItem = pageIndex
    }

}
