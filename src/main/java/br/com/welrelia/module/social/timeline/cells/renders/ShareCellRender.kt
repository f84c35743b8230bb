/*
 * Builds the cell for a plain share by binding the outer post through bindCell. When the outer
 * post carries a latest shared post, that post is drawn by a separately inflated text cell nested
 * inside containerCell. With no latest shared post, the cell shows only the outer post.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineTextBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderText

internal class ShareCellRender(
    private val activity: Activity,
    private val post: PostResponse,
    private val cellBinding: AdapterTimelineShareBinding,
    private val layoutInflater: LayoutInflater,
    private val viewGroup: ViewGroup,
    limitTextSize: Boolean,
    private val actionPost: ActionPost? = null,
    position: Int? = null,
    disablePostDetailClicks: Boolean = false,
) : BaseCellRender(
    cellBinding,
    disablePostDetailClicks = disablePostDetailClicks,
    limitTextSize = limitTextSize,
    actionPost = actionPost,
    cellPosition = position,
) {
    fun renderCell(): View {
        bindCell(activity,
            cellBinding.timelineHeader,
            cellBinding.timelineFooter,
            cellBinding.postText,
            post)

        post.sharedContent?.post?.latestSharedPost?.let {
            // Inflating with viewGroup as parent but attachToParent false gives the child its
            // layout params without attaching it there; it is attached only to containerCell.
            // Inside also, it names the new binding, which shadows the shared post, so the post is
            // read again through post.
            AdapterTimelineTextBinding.inflate(layoutInflater, viewGroup, false).also {
                ViewHolderText(activity, it, actionPost, false)
                    .bind(post.sharedContent.post.latestSharedPost)
                cellBinding.containerCell.addView(it.root)
            }
        }
        return cellBinding.root
    }
}
