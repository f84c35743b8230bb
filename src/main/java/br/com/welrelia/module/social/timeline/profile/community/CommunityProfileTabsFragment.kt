/*
 * Hosts a tab layout over a view pager whose adapter is also kept in a companion field, so static
 * calls from other screens reach the profile currently shown. Creating the view builds a fresh
 * adapter, stores it per instance and in the shared field, and colors the tabs from the logged-in
 * theme. onStart makes this instance's adapter the shared one again, and onDestroyView clears the
 * shared field only if it still holds this instance's adapter. The companion functions forward to
 * the shared adapter's companion and do nothing while it is null.
 */
package br.com.welrelia.module.social.timeline.profile.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.FragmentTabsBinding
import br.com.welrelia.module.social.timeline.ActionsToPostType

import com.google.android.material.tabs.TabLayout

class CommunityProfileTabsFragment : Fragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity share the same instance.
     */
    private var viewModel: CommunityProfileViewModel? = null

    /**
     * Kept so onStart can restore it as the shared adapter and onDestroyView can tell whether the
     * shared one is still its own.
     */
    private var ownAdapter: CommunitySectionsPagerAdapter? = null

    val companion = Companion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = FragmentTabsBinding.inflate(inflater, container, false)

        activity?.let { fragmentActivity ->
            mSectionsPagerAdapter = CommunitySectionsPagerAdapter(childFragmentManager, fragmentActivity)
            ownAdapter = mSectionsPagerAdapter
            binding.viewPager.adapter = mSectionsPagerAdapter
            val tabs: TabLayout = binding.tabLayout
            tabs.setupWithViewPager(binding.viewPager)

            // Unselected tabs use a fixed color resource, while the selected tab text and the
            // indicator use the theme color.
            tabs.setTabTextColors(ContextCompat.getColor(activity!!, R.color.tab_color_state_normal), ColorUtils.getColorFromThemeLogged(activity!!))
            tabs.setSelectedTabIndicatorColor(ColorUtils.getColorFromThemeLogged(activity!!))

            viewModel = ViewModelProvider(fragmentActivity).get(CommunityProfileViewModel::class.java)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A profile shown again, after another one opened over it, takes the shared helpers back.
        ownAdapter?.let {
            mSectionsPagerAdapter = it
            it.becomeCurrent()
        }
    }

    override fun onDestroyView() {
        // Identity check: if a newer profile's adapter now sits in the shared field, it stays
        // untouched.
        if (mSectionsPagerAdapter === ownAdapter) {
            mSectionsPagerAdapter = null
        }
        ownAdapter = null
        super.onDestroyView()
    }

    fun updateTimeline() {
        mSectionsPagerAdapter?.updateTimeline()
    }

    /**
     * A null post skips the insert, but the timeline update still runs.
     */
    fun addPostPublished(post: PostResponse?) {
        post?.let {
            mSectionsPagerAdapter?.addPostPublished(postResponse = it)
        }
        updateTimeline()
    }

    companion object {
        /**
         * Held in the companion, so every instance shares one adapter; the last created view
         * replaces it, and it is cleared when that view is destroyed.
         */
        private var mSectionsPagerAdapter: CommunitySectionsPagerAdapter? = null

        fun updatePostSupport(postResponse: PostResponse, position: Int) {
            mSectionsPagerAdapter?.companion?.updatePostSupport(postResponse, position)
        }

        fun updatePostWatching(postResponse: PostResponse, position: Int) {
            mSectionsPagerAdapter?.companion?.updatePostWatching(postResponse, position)
        }

        fun updateTimeline() {
            mSectionsPagerAdapter?.companion?.updateTimeline()
        }

        fun clickAction(action: ActionsToPostType, postResponse: PostResponse, position: Int) {
            mSectionsPagerAdapter?.companion?.clickAction(action, postResponse, position)
        }
    }
}
