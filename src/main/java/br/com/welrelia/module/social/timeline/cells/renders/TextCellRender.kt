/*
 * Binds a text-only timeline post into its generated layout binding and returns the root view. The
 * constructor passes the display options up to BaseCellRender. renderCell fills the header, footer
 * and text through bindCell, then binds the YouTube video slot from the same post.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineTextBinding
import br.com.welrelia.module.social.timeline.ActionPost
import android.view.View

class TextCellRender(
        private val activity: Activity,
        private val post: PostResponse,
        private val cellBinding: AdapterTimelineTextBinding,
        limitTextSize : Boolean,
        actionPost : ActionPost? = null,
        position: Int? = null,
        footerIsVisible: Boolean = true,
        disablePostDetailClicks : Boolean = false

) : BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost, footerIsVisible) {

    fun renderCell() : View {
        bindCell(activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, post)
        // Runs after bindCell, so both shared helpers from BaseCellRender write into the same
        // binding before the root is returned.
        bindYoutubeVideo(activity, cellBinding.timelineYoutubeVideo, post)

        return cellBinding.root
    }
}
