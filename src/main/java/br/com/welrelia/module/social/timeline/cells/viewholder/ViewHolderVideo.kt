/*
 * Binds a video post to its cell layout. Each bind builds a new renderer from the activity, the
 * post, the view binding and the action handler, then lets it draw the cell.
 */
package br.com.welrelia.module.social.timeline.cells.viewholder

import android.app.Activity
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineVideoBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.VideoCellRender
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter.TimeLineViewHolder

class ViewHolderVideo(

        private var activity: Activity,
        private var cellBinding: AdapterTimelineVideoBinding,
        private val actionPost: ActionPost

) : ViewHolderDefault(cellBinding), TimeLineViewHolder {

    override fun bind(timelinePost: PostResponse) {
        // The renderer is not cached, so each rebind of a recycled holder renders the new post
        // with the current adapterPosition.
        VideoCellRender(activity, timelinePost, cellBinding, true, actionPost, adapterPosition).renderCell()
    }
}
