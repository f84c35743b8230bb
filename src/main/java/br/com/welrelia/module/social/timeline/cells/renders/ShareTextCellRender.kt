/*
 * Renders a timeline cell for a shared text post. The latest shared post fills the share header,
 * the shared text and the YouTube video view. The sharing post then fills the main header and post
 * text. Both bindCell calls receive the same footer binding, and the outer post's call is made
 * last.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.view.View

import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareTextBinding
import br.com.welrelia.module.social.timeline.ActionPost

class ShareTextCellRender(private val activity: Activity, private val post: PostResponse, private val cellBinding: AdapterTimelineShareTextBinding, limitTextSize: Boolean, actionPost: ActionPost? = null, position: Int? = null, disablePostDetailClicks : Boolean = false) :
        BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {

    fun renderCell(): View {

        // When any part of this chain is null, neither the share header nor the YouTube view is
        // bound by this call.
        post.sharedContent?.post?.latestSharedPost?.let {
            bindCell(activity, cellBinding.timelineHeaderShare, cellBinding.timelineFooter, cellBinding.textShared, it)
            bindYoutubeVideo(activity, cellBinding.timelineYoutubeVideo, it)
        }

        bindCell(activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, post)

        return cellBinding.root
    }
}
