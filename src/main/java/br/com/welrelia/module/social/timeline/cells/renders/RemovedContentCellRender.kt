/*
 * Fills a cell for a post whose content was removed. It mirrors the inaccessible renderer with
 * removed icons and messages, checking the same media, document, article and shared form cases in
 * the same order. Instead of a shared folder, its last case is a shared post whose latest shared
 * post is flagged removed.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.AttachmentType
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineRemovedBinding
import br.com.welrelia.module.social.timeline.ActionPost

class RemovedContentCellRender(private val activity: Activity,
                               private val post: PostResponse,
                               private val cellBinding: AdapterTimelineRemovedBinding,
                               limitTextSize: Boolean,
                               actionPost: ActionPost? = null,
                               position: Int? = null,
                               disablePostDetailClicks: Boolean = false) :
        BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {
    /**
     * Returns the root after binding header, footer and text. When no case matches, the icon and
     * message views are left as they were.
     */
    fun renderCell(): View {
        bindCell(activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, post)
        // Image and video need exactly one media item of that type. With several media items the
        // checks continue to document and the later cases.
        if (post.attachment?.medias?.size == 1 && post.attachment?.medias?.get(0)?.type == AttachmentType.IMAGE) {
            cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_img_removed_60))
            cellBinding.txtMessageRemoved.text = activity.getString(R.string.removedImageMessage)
        } else if (post.attachment?.medias?.size == 1 && post.attachment?.medias?.get(0)?.type == AttachmentType.VIDEO) {
            cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_video_removed_60))
            cellBinding.txtMessageRemoved.text = activity.getString(R.string.removedVideoMessage)
        } else if (post.attachment?.document != null) {
            cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_document_removed_60))
            cellBinding.txtMessageRemoved.text = activity.getString(R.string.removedDocumentMessage)
        } else if (post.attachment?.article != null) {
            cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_article_removed_60))
            cellBinding.txtMessageRemoved.text = activity.getString(R.string.removedArticleMessage)
        } else if (post.sharedContent?.attachment?.form != null) {
            cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_form_removed_60))
            cellBinding.txtMessageRemoved.text = activity.getString(R.string.removedFormMessage)
        } else if (post.sharedContent?.post?.latestSharedPost?.removed == true) {
            cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_post_removed_60))
            cellBinding.txtMessageRemoved.text = activity.getString(R.string.removedPostMessage)
        }
        return cellBinding.root
    }
}
