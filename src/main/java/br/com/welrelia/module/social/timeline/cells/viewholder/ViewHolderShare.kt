/*
 * Binds a share post; unlike the other holders, it also keeps a LayoutInflater and a parent
 * ViewGroup and hands them to ShareCellRender on every bind.
 */
package br.com.welrelia.module.social.timeline.cells.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.ShareCellRender
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter

class ViewHolderShare(private var activity: Activity,
                      private var layoutInflater: LayoutInflater,
                      private var viewGroup: ViewGroup,
                      private var cellBinding: AdapterTimelineShareBinding,
                      private val actionPost: ActionPost) : ViewHolderDefault(cellBinding), TimelineAdapter.TimeLineViewHolder {

    override fun bind(timelinePost: PostResponse) {
        // The argument order differs from the other renders: the inflater and parent sit between
        // the binding and the true flag, and ActionPost and the current position follow.
        ShareCellRender(activity, timelinePost, cellBinding, layoutInflater, viewGroup, true, actionPost, adapterPosition).renderCell()
    }

}
