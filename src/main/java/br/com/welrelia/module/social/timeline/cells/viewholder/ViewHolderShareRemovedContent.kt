/*
 * Binds a timeline post whose shared content was removed to its cell layout. Each bind hands the
 * post, the activity, the view binding and the action handler to a new renderer that draws the
 * cell.
 */
package br.com.welrelia.module.social.timeline.cells.viewholder

import android.app.Activity
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareRemovedBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.ShareRemovedContentCellRender
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter.TimeLineViewHolder

class ViewHolderShareRemovedContent(

        private var activity: Activity,
        private var cellBinding: AdapterTimelineShareRemovedBinding,
        private val actionPost: ActionPost

) : ViewHolderDefault(cellBinding), TimeLineViewHolder {

    override fun bind(timelinePost: PostResponse) {
        // The renderer is rebuilt per bind with the current adapterPosition. If that value is
        // captured earlier, it can point at a stale row once the holder is recycled.
        ShareRemovedContentCellRender(activity, timelinePost, cellBinding, true, actionPost, adapterPosition).renderCell()
    }

}
