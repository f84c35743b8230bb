/*
 * Binds a timeline post whose shared content is inaccessible to its cell layout. Each bind call
 * hands the post, the activity, the generated view binding and the post action handler to a new
 * renderer, which draws the cell.
 */
package br.com.welrelia.module.social.timeline.cells.viewholder

import android.app.Activity
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareInacessibleBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.ShareInaccessibleContentCellRender
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter.TimeLineViewHolder

class ViewHolderShareInacessibleContent(

        private var activity: Activity,
        private var cellBinding: AdapterTimelineShareInacessibleBinding,
        private val actionPost: ActionPost

) : ViewHolderDefault(cellBinding), TimeLineViewHolder {

    override fun bind(timelinePost: PostResponse) {
        // A new renderer is built on every bind, so no renderer instance is reused between posts.
        // adapterPosition is read at bind time, so the renderer gets the position the holder has
        // right now.
        ShareInaccessibleContentCellRender(activity, timelinePost, cellBinding, true, actionPost, adapterPosition).renderCell()
    }
}
