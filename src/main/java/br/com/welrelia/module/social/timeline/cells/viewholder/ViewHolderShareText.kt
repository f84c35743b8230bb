/*
 * Binds a shared text post to its cell layout. Each bind call delegates all drawing to a new
 * renderer built from the post, the activity, the view binding and the action handler.
 */
package br.com.welrelia.module.social.timeline.cells.viewholder

import android.app.Activity
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareTextBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.ShareTextCellRender
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter.TimeLineViewHolder

class ViewHolderShareText(

        private var activity: Activity,
        private var cellBinding: AdapterTimelineShareTextBinding,
        private val actionPost: ActionPost

) : ViewHolderDefault(cellBinding), TimeLineViewHolder {

    override fun bind(timelinePost: PostResponse) {
        // The holder keeps no state beyond its constructor arguments, and adapterPosition is
        // passed as read at bind time. Rebinding a recycled holder therefore just renders the new
        // post again.
        ShareTextCellRender(activity, timelinePost, cellBinding, true, actionPost, adapterPosition).renderCell()
    }

}
