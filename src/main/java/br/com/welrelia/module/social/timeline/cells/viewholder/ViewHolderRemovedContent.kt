/*
 * Binds posts that use the removed-content layout; bind builds a RemovedContentCellRender with the
 * post and binding and lets it render.
 */
package br.com.welrelia.module.social.timeline.cells.viewholder

import android.app.Activity
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineRemovedBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.RemovedContentCellRender
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter

class ViewHolderRemovedContent(private var activity: Activity,
                               private var cellBinding: AdapterTimelineRemovedBinding,
                               private val actionPost: ActionPost) : ViewHolderDefault(cellBinding), TimelineAdapter.TimeLineViewHolder {

    override fun bind(timelinePost: PostResponse) {
        // The post is passed whole; which of its fields appear is decided by the renderer, not by
        // this holder.
        RemovedContentCellRender(activity, timelinePost, cellBinding, true, actionPost, adapterPosition).renderCell()
    }

}
