/*
 * Builds the communities screen by inflating a tab strip with a view pager, attaching the two-tab
 * adapter and wiring both to view models scoped to the activity. Each page selection is written to
 * TabIndicatorViewModel, an intent extra can choose the starting tab, and ListsSearchViewModel's
 * openSearch flag hides or shows the tab strip. selectPagerIndex moves the pager and works only
 * after onCreateView has set the binding.
 */
package br.com.welrelia.module.social.lists.communities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.FragmentConnectionsTabsBinding
import br.com.welrelia.module.social.lists.ListsSearchViewModel
import br.com.welrelia.module.social.lists.TabIndicatorViewModel

import com.google.android.material.tabs.TabLayout

class CommunitiesTabsFragment : Fragment()
{
    private lateinit var binding : FragmentConnectionsTabsBinding
    private var mSectionsPagerAdapter : CommunitiesSectionsPagerAdapter? = null
    private lateinit var viewModel : ListsSearchViewModel
    private lateinit var viewModelTabChanged : TabIndicatorViewModel

    override fun onCreateView(inflater : LayoutInflater,  container : ViewGroup?, savedInstanceState : Bundle?) : View
    {
        binding = FragmentConnectionsTabsBinding.inflate(inflater, container, false)
        // All of the setup needs the hosting activity; when activity is null, only the inflated
        // root is returned and the lateinit view models stay unset.
        activity?.let{ activity ->
            viewModel = ViewModelProviders.of(activity).get(ListsSearchViewModel::class.java)
            viewModelTabChanged = ViewModelProviders.of(activity).get(TabIndicatorViewModel::class.java)
            // The child fragment manager ties the page fragments to this fragment rather than to
            // the activity.
            mSectionsPagerAdapter = CommunitiesSectionsPagerAdapter(childFragmentManager, activity)
            binding.viewPager.adapter = mSectionsPagerAdapter
            val tabLayout = binding.tabLayout
            // With only two pages, a limit of 2 keeps both page fragments alive instead of
            // recreating the one that is off screen.
            binding.viewPager.offscreenPageLimit = 2
            // Creates one tab per adapter page, labelled by getPageTitle.
            tabLayout.setupWithViewPager(binding.viewPager)
            tabLayout.setTabTextColors(this.activity!!.resources.getColor(R.color.tab_color_state_normal), ColorUtils.getColorFromThemeLogged(this.activity!!))
            tabLayout.setSelectedTabIndicatorColor(ColorUtils.getColorFromThemeLogged(this.activity!!))
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state : Int)
                {
                }
                override fun onPageScrolled(position : Int, positionOffset : Float, positionOffsetPixels : Int)
                {
                }
                // Only the selected index is recorded; the two scroll callbacks above do nothing.
                override fun onPageSelected(position : Int)
                {
                    viewModelTabChanged.tabSelected = position
                }
            })

            activity.intent?.let {
                it.extras?.let {
                    // If the intent carries this extra, its int picks the start page; for example,
                    // 1 opens the all-communities tab, and a missing value falls back to 0.
                    if ( activity.intent.extras!!.containsKey("COMMUNITY_TAB_SELECT") ) {
                        selectPagerIndex( activity.intent.extras?.getInt("COMMUNITY_TAB_SELECT") ?: 0)
                    }
                }
            }

            // A true value hides the tab strip while a search is open, and false shows it again.
            viewModel.openSearch.observe(activity, Observer {
                if(it)
                {
                    binding.tabLayout.visibility = TabLayout.GONE
                }else
                {
                    binding.tabLayout.visibility = TabLayout.VISIBLE
                }
            })

        }
        return binding.root
    }

    /**
     * Needs onCreateView to have run first, because binding is lateinit.
     */
    fun selectPagerIndex(pageIndex : Int )
    {
        binding.viewPager.setCurrentItem(pageIndex)
    }
}
