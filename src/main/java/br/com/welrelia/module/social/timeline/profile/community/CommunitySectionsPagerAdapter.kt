package br.com.welrelia.module.social.timeline.profile.community

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.timeline.ActionsToPostType
import br.com.welrelia.module.social.timeline.profile.TimelineFragment

/**
 * A [FragmentStatePagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class CommunitySectionsPagerAdapter(
    fm: FragmentManager,
    private val fragmentActivity: FragmentActivity
) : FragmentStatePagerAdapter(fm) {
    private var ownTimelineFragment = TimelineCommunityFragment()

    init {
        timelineCommunityFragment = ownTimelineFragment
    }

    /**
     * Helpers here let callers without an adapter reference forward post updates to the timeline
     * tab.
     */
    companion object {
        // This is the number of Tabs
        const val TAB_COUNT = 1

        const val TIMELINE_TAB_POSITION = 0

        /**
         * The shown profile's fragment, so the static helpers reach the fragment its pager shows
         * (a fragment is added to one pager only): the newest adapter's, until an earlier profile
         * shows again.
         */
        private var timelineCommunityFragment = TimelineCommunityFragment()

        fun updatePostSupport(postResponse: PostResponse, position: Int) =
            timelineCommunityFragment.updatePostSupport(postResponse, position)

        fun updatePostWatching(postResponse: PostResponse, position: Int) =
            timelineCommunityFragment.updatePostWatching(
                postResponse,
                position
            )

        fun updateTimeline() = timelineCommunityFragment.updateTimeline()

        fun clickAction(action: ActionsToPostType, postResponse: PostResponse, position: Int) =
            timelineCommunityFragment.clickAction(
                action,
                postResponse,
                position
            )
    }

    val companion = Companion

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Returns this adapter's fragment, not a new one, so updates sent through the
            // companion land on the visible tab.
            TIMELINE_TAB_POSITION -> ownTimelineFragment
            else -> TimelineFragment()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (position == TIMELINE_TAB_POSITION && item is TimelineCommunityFragment) {
            ownTimelineFragment = item
            timelineCommunityFragment = item
        }
        return item
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            // Positions other than the timeline tab have no title and return null.
            TIMELINE_TAB_POSITION -> fragmentActivity.getString(R.string.timeline)
            else -> null
        }
    }

    fun updateTimeline() = timelineCommunityFragment.updateTimeline()

    /**
     * Points the companion's helpers back at this adapter's fragment, when its profile shows again.
     */
    fun becomeCurrent() {
        timelineCommunityFragment = ownTimelineFragment
    }

    fun addPostPublished(postResponse: PostResponse) =
        timelineCommunityFragment.addPostPublished(postResponse)

    /**
     * With one tab, getItem only ever receives TIMELINE_TAB_POSITION.
     */
    override fun getCount(): Int = TAB_COUNT
}
