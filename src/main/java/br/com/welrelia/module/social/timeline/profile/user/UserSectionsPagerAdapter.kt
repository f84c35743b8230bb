package br.com.welrelia.module.social.timeline.profile.user

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.timeline.ActionsToPostType
import br.com.welrelia.module.social.timeline.profile.TimelineFragment

class UserSectionsPagerAdapter(
    fm: FragmentManager,
    private val fragmentActivity: FragmentActivity
) : FragmentStatePagerAdapter(fm) {
    private val timelineFragment = TimelineUserFragment()

    init {
        timelineUserFragment = timelineFragment
    }


    val companion = Companion

    companion object {
        const val TAB_COUNT: Int = 4
        const val TIMELINE_TAB_POSITION: Int = 0

        /**
         * The shown profile's fragment, held in the companion, so the static calls below reach the
         * timeline fragment its pager shows (a fragment is added to one pager only): the newest
         * adapter's, until an earlier profile shows again.
         */
        private var timelineUserFragment: TimelineUserFragment = TimelineUserFragment()

        /**
         * These forward to the shared fragment and work even when no adapter instance is at hand.
         */
        fun updatePostSupport(postResponse: PostResponse, position: Int) {
            timelineUserFragment.updatePostSupport(postResponse, position)
        }

        fun updatePostWatching(postResponse: PostResponse, position: Int) {
            timelineUserFragment.updatePostWatching(postResponse, position)
        }

        fun updateTimeline() {
            timelineUserFragment.updateTimeline()
        }

        fun clickAction(action: ActionsToPostType, postResponse: PostResponse, position: Int) {
            timelineUserFragment.clickAction(action, postResponse, position)
        }
    }

    /**
     * Position 0 always returns this adapter's timeline fragment; every other position gets a new
     * TimelineFragment each call.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == TIMELINE_TAB_POSITION) {
            timelineFragment
        } else {
            TimelineFragment()
        }
    }

    /**
     * Only the timeline tab has a title; the other tabs return null.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == TIMELINE_TAB_POSITION) {
            fragmentActivity.getString(R.string.timeline)
        } else {
            null
        }
    }

    fun updateTimeline() {
        timelineFragment.updateTimeline()
    }

    /**
     * Points the companion's calls back at this adapter's fragment, when its profile shows again.
     */
    fun becomeCurrent() {
        timelineUserFragment = timelineFragment
    }

    fun addPostPublished(postResponse: PostResponse) {
        timelineFragment.addPostPublished(postResponse)
    }

    /**
     * Fixed at four tabs, of which only position 0 is the timeline.
     */
    override fun getCount(): Int = TAB_COUNT
}
