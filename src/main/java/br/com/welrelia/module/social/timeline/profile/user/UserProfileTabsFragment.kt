/*
 * Shows a user's profile as tabs backed by a ViewPager, and lets code holding no reference to this
 * fragment reach the visible tabs through static calls. Each instance creates its own
 * UserSectionsPagerAdapter and publishes it in a companion field. The companion's methods forward
 * to that adapter's own companion, so they reach whichever adapter was published last. onStart
 * publishes the adapter again when the fragment comes back, and onDestroy clears the field only if
 * it still holds this instance's adapter.
 */
package br.com.welrelia.module.social.timeline.profile.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.FragmentTabsBinding
import br.com.welrelia.module.social.timeline.ActionsToPostType

class UserProfileTabsFragment : Fragment() {
    private var viewModel: UserProfileViewModel? = null
    private var sectionsPagerAdapter: UserSectionsPagerAdapter? = null
    /**
     * Exposes the companion object through an instance, so holders of this fragment can reach the
     * static forwarding calls.
     */
    val companion = Companion

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentTabsBinding.inflate(inflater, container, false)

        // When the fragment is not attached to an activity nothing is set up, and the view is
        // returned with no adapter.
        activity?.let {
            // Create the adapter that will return a fragment for each section.
            sectionsPagerAdapter = UserSectionsPagerAdapter(childFragmentManager, it)
            mSectionsPagerAdapter = sectionsPagerAdapter

            // Set up the ViewPager with the sections adapter.
            binding.viewPager.adapter = mSectionsPagerAdapter
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            binding.tabLayout.setTabTextColors(
                getActivity()!!.resources.getColor(R.color.tab_color_state_normal),
                ColorUtils.getColorFromThemeLogged(getActivity()!!)
            )
            binding.tabLayout.setSelectedTabIndicatorColor(
                ColorUtils.getColorFromThemeLogged(
                    getActivity()!!
                )
            )
            // Keyed to the activity, so this view model is shared with the activity's other
            // fragments.
            viewModel = ViewModelProvider(it).get(UserProfileViewModel::class.java)
        }

        return binding.root
    }

    fun updateTimeline() {
        sectionsPagerAdapter?.updateTimeline()
    }

    override fun onStart() {
        super.onStart()
        // A profile shown again, after another one opened over it, takes the shared calls back.
        sectionsPagerAdapter?.let {
            mSectionsPagerAdapter = it
            it.becomeCurrent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Comparing by identity means that destroying an older profile leaves a newer profile's
        // adapter published.
        if (mSectionsPagerAdapter === sectionsPagerAdapter) {
            mSectionsPagerAdapter = null
        }
        sectionsPagerAdapter = null
    }

    fun addPostPublished(post: PostResponse?) {
        if (post != null) {
            sectionsPagerAdapter?.addPostPublished(post)
        }
    }

    companion object {
        /**
         * Static and shared by every instance: the most recently created fragment's adapter
         * replaces any earlier one, and it is cleared when that fragment is destroyed.
         */
        private var mSectionsPagerAdapter: UserSectionsPagerAdapter? = null

        /**
         * Each forwarder does nothing while no adapter is published.
         */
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
