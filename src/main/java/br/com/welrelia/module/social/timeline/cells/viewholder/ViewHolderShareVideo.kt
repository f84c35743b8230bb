/*
 * Binds a shared video post to its cell layout. On every bind it builds a new renderer from the
 * post, the activity, the view binding and the action handler, and the renderer draws the cell.
 */
package br.com.welrelia.module.social.timeline.cells.viewholder

import android.app.Activity
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareVideoBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.ShareVideoCellRender
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter.TimeLineViewHolder

class ViewHolderShareVideo(

        private var activity: Activity,
        private var cellBinding: AdapterTimelineShareVideoBinding,
        private val actionPost: ActionPost
) : ViewHolderDefault(cellBinding), TimeLineViewHolder {

    override fun bind(timelinePost: PostResponse) {
        // A fresh renderer is created per bind, with adapterPosition read at that moment. This
        // keeps the position in step with the holder's current row.
        ShareVideoCellRender(activity, timelinePost, cellBinding, true, actionPost, adapterPosition).renderCell()
    }

}
