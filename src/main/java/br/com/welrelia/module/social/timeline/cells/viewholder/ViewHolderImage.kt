/*
 * Binds image posts: the adapter calls bind through the TimeLineViewHolder interface, and the
 * holder hands the work to ImageCellRender.
 */
package br.com.welrelia.module.social.timeline.cells.viewholder

import android.app.Activity
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineImageBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.ImageCellRender
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter

class ViewHolderImage(private var activity: Activity,
                      private var cellBinding: AdapterTimelineImageBinding,
                      private val actionPost: ActionPost) : ViewHolderDefault(cellBinding), TimelineAdapter.TimeLineViewHolder {

    override fun bind(timelinePost: PostResponse) {
        // adapterPosition is taken when bind runs, so a recycled holder passes the position of the
        // post it now shows, not an earlier one.
        ImageCellRender(activity, timelinePost, cellBinding, true, actionPost, adapterPosition).renderCell()
    }

}
