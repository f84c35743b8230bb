/*
 * Builds the view for a timeline cell in which a post shares content that cannot be shown. It
 * binds headers, texts and the footer in the same order as the image share renderer. It then picks
 * an icon and a message from the original attachment, testing in this order: a single image, a
 * single video, a document, an article, a form and a folder. Only the first match is applied. If
 * nothing matches, or there is no attachment, imageContent and txtMessageInacessible are left as
 * they were.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.AttachmentType
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareInacessibleBinding
import br.com.welrelia.module.social.timeline.ActionPost

class ShareInaccessibleContentCellRender(private val activity: Activity,
                                         private val post: PostResponse,
                                         private val cellBinding: AdapterTimelineShareInacessibleBinding,
                                         limitTextSize: Boolean,
                                         actionPost: ActionPost? = null,
                                         position: Int? = null,
                                         disablePostDetailClicks: Boolean = false) : BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {
    fun renderCell(): View {
		// SHARE ORIGIN
        this.post.sharedContent?.post?.latestSharedPost?.let {
            // header
            this.bindCell(this.activity, cellBinding.timelineHeaderShare, cellBinding.timelineFooter, cellBinding.textShared, it)
        }

		// SHARE
        bindCell(this.activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, this.post)
		// MEDIA
        this.post.sharedContent?.post?.originalAttachment?.let { attachment ->
            if (attachment.medias?.size == 1 && attachment.medias?.get(0)?.type == AttachmentType.IMAGE) {
                // This branch is chosen only when there is exactly one media and it is an image.
                // With two images, the checks fall through to document, article, form and folder.
                cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_img_inacessible_60))
                cellBinding.txtMessageInacessible.text = this.activity.getString(R.string.unavailableImageMessage)
                // This returns the same root as the last line of the method, so the early return
                // ends the same way the other branches do.
                return this.cellBinding.root
            } else if (attachment.medias?.size == 1 && attachment.medias?.get(0)?.type == AttachmentType.VIDEO) {
                // This branch requires exactly one media, and that media must be a video; a single
                // image was already taken by the branch above.
                cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_video_inacessible_60))
                cellBinding.txtMessageInacessible.text = this.activity.getString(R.string.unavailableVideoMessage)
                return this.cellBinding.root
            } else if (attachment.document != null) {
                // This is reached whenever the media are not a single image or video, even if
                // media are present. For example, two images plus a document land here.
                cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_document_inacessible_60))
                cellBinding.txtMessageInacessible.text = this.activity.getString(R.string.unavailableDocumentMessage)
            } else if (attachment.article != null) {
                // An article is used only when no document is set, so a document takes precedence
                // if both are present.
                cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_article_inacessible_60))
                cellBinding.txtMessageInacessible.text = this.activity.getString(R.string.unavailableArticleMessage)
            } else if (attachment.form != null) {
                cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_form_inacessible_60))
                cellBinding.txtMessageInacessible.text = this.activity.getString(R.string.unavailableFormMessage)
            } else if (attachment.folder != null) {
                // Folder is checked last; when no attachment field matches, no icon or message is
                // set.
                cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_folder_inacessible_60))
                cellBinding.txtMessageInacessible.text = this.activity.getString(R.string.unavailableFolderMessage)
            }
        }

        // The root is returned whether or not any branch matched.
        return this.cellBinding.root
    }
}
