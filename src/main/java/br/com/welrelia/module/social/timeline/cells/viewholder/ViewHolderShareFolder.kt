/*
 * Binds a shared folder post; bind constructs a ShareFolderCellRender with the post, binding, true
 * flag, ActionPost and position, then renders.
 */
package br.com.welrelia.module.social.timeline.cells.viewholder

import android.app.Activity
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareFolderBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.ShareFolderCellRender
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter

class ViewHolderShareFolder(private var activity: Activity,
                            private var cellBinding: AdapterTimelineShareFolderBinding,
                            private val actionPost: ActionPost) : ViewHolderDefault(cellBinding), TimelineAdapter.TimeLineViewHolder {

    override fun bind(timelinePost: PostResponse) {
        // A new renderer per bind keeps earlier posts out of this holder, but the views are
        // reused, so any leftover view state must be reset by the renderer.
        ShareFolderCellRender(activity, timelinePost, cellBinding, true, actionPost, adapterPosition).renderCell()
    }

}
