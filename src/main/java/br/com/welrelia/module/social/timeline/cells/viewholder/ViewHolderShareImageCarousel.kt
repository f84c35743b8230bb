/*
 * Binds a shared multi-image post with the share gallery binding; each bind creates a
 * ShareImageCarouselCellRender and has it fill the cell.
 */
package br.com.welrelia.module.social.timeline.cells.viewholder

import android.app.Activity
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareImageGalleryBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.ShareImageCarouselCellRender
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter

/**
 * The adapter must build this holder with an AdapterTimelineShareImageGalleryBinding, the only
 * binding type the constructor accepts.
 */
class ViewHolderShareImageCarousel(private var activity: Activity,
                                   private var cellBinding: AdapterTimelineShareImageGalleryBinding,
                                   private val actionPost: ActionPost) : ViewHolderDefault(cellBinding), TimelineAdapter.TimeLineViewHolder {

    override fun bind(timelinePost: PostResponse) {
        // Same argument order as the other gallery holder: activity, post, binding, true,
        // ActionPost, then the current position.
        ShareImageCarouselCellRender(activity, timelinePost, cellBinding, true, actionPost, adapterPosition).renderCell()
    }

}
