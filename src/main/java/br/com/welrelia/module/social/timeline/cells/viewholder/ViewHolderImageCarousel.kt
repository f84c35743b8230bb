/*
 * Renders a multi-image post with the gallery binding; each bind creates an
 * ImageCarouselCellRender and asks it to fill the cell.
 */
package br.com.welrelia.module.social.timeline.cells.viewholder

import android.app.Activity
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineImageGalleryBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.renders.ImageCarouselCellRender
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter

/**
 * The constructor only accepts the gallery binding type, so the adapter must inflate that layout
 * for carousel posts before building this holder.
 */
class ViewHolderImageCarousel(private var activity: Activity,
                              private var cellBinding: AdapterTimelineImageGalleryBinding,
                              private val actionPost: ActionPost) : ViewHolderDefault(cellBinding), TimelineAdapter.TimeLineViewHolder {

    override fun bind(timelinePost: PostResponse) {
        ImageCarouselCellRender(activity, timelinePost, cellBinding, true, actionPost, adapterPosition).renderCell()
    }

}
