/*
 * Binds a plain text post to its cell layout through a new renderer on each bind call. Unlike the
 * share holders, this holder allows a null action handler and a footer visibility flag.
 */
package br.com.welrelia.module.social.timeline.cells.viewholder

import android.app.Activity
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineTextBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.TextCellRender
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter.TimeLineViewHolder

/**
 * footerIsVisible defaults to true, so callers that omit it get the footer. actionPost may be null
 * here, and it is passed to the renderer unchanged.
 */
class ViewHolderText (

        private var activity: Activity,
        private var cellBinding: AdapterTimelineTextBinding,
        private val actionPost: ActionPost?,
        private var footerIsVisible: Boolean = true


) : ViewHolderDefault(cellBinding), TimeLineViewHolder {

    override fun bind(timelinePost: PostResponse) {
        // footerIsVisible is forwarded as the last renderer argument, and adapterPosition is read
        // at bind time.
        TextCellRender(activity, timelinePost, cellBinding, true, actionPost, adapterPosition, footerIsVisible).renderCell()
    }
}
