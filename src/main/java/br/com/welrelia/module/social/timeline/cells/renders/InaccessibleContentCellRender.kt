/*
 * Fills a cell for a post whose content the viewer cannot reach, picking an icon and message from
 * the kind of attachment. It checks the conditions in a fixed order, and the first match wins.
 * Image, video, document and article come from the post's own attachment, while form and folder
 * come from the shared content's attachment.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.AttachmentType
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineInaccessibleBinding
import br.com.welrelia.module.social.timeline.ActionPost

class InaccessibleContentCellRender(private val activity: Activity,
                                    private val post: PostResponse,
                                    private val cellBinding: AdapterTimelineInaccessibleBinding,
                                    limitTextSize: Boolean,
                                    actionPost: ActionPost? = null,
                                    position: Int? = null,
                                    disablePostDetailClicks: Boolean = false) :
        BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {

    /**
     * Returns the root after binding header, footer and text. If no branch matches, imageContent
     * and txtMessageInacessible keep whatever the layout or an earlier bind left in them.
     */
    fun renderCell(): View {
        bindCell(activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, post)
        // The image and video branches need exactly one media item. A post with two or more media
        // items falls through to the document, article, form and folder checks.
        if (post.attachment?.medias?.size == 1 && post.attachment?.medias?.get(0)?.type == AttachmentType.IMAGE) {
            cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_img_inacessible_60))
            cellBinding.txtMessageInacessible.text = activity.getString(R.string.unavailableImageMessage)
        } else if (post.attachment?.medias?.size == 1 && post.attachment?.medias?.get(0)?.type == AttachmentType.VIDEO) {
            cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_video_inacessible_60))
            cellBinding.txtMessageInacessible.text = activity.getString(R.string.unavailableVideoMessage)
        } else if (post.attachment?.document != null) {
            cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_document_inacessible_60))
            cellBinding.txtMessageInacessible.text = activity.getString(R.string.unavailableDocumentMessage)
        } else if (post.attachment?.article != null) {
            cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_article_inacessible_60))
            cellBinding.txtMessageInacessible.text = activity.getString(R.string.unavailableArticleMessage)
        } else if (post.sharedContent?.attachment?.form != null) {
            cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_form_inacessible_60))
            cellBinding.txtMessageInacessible.text = activity.getString(R.string.unavailableFormMessage)
        } else if (post.sharedContent?.attachment?.folder != null) {
            cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_folder_inacessible_60))
            cellBinding.txtMessageInacessible.text = activity.getString(R.string.unavailableFolderMessage)
        }
        return cellBinding.root
    }
}
