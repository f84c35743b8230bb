/*
 * Builds the timeline cell for a share whose original content was removed. It first binds the
 * latest shared post into the share header and shared text, then binds the sharing post into the
 * main header and post text. Both calls use the same footer binding. It then picks an icon and a
 * message for the removed attachment. The checks run in a fixed order and the first match returns:
 * single image, single video, document, article, form, folder. With no attachment, or no match,
 * imageContent and txtMessageRemoved are not touched here.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.view.View

import androidx.core.content.ContextCompat

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.AttachmentType
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareRemovedBinding
import br.com.welrelia.module.social.timeline.ActionPost

class ShareRemovedContentCellRender(private val activity: Activity, private val post: PostResponse, private val cellBinding: AdapterTimelineShareRemovedBinding, limitTextSize: Boolean, actionPost: ActionPost? = null, position: Int? = null, disablePostDetailClicks : Boolean = false) :
        BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {

    /**
     * Returns the binding root on every path; the early returns only stop the remaining kind
     * checks.
     */
    fun renderCell(): View {
        // Skipped when any link in the chain is null, so the share header and shared text are not
        // bound by this call.
        post.sharedContent?.post?.latestSharedPost?.let {
            bindCell(activity, cellBinding.timelineHeaderShare, cellBinding.timelineFooter, cellBinding.textShared, it)
        }
        // Runs after the shared-post call on the same footer binding, so the outer post's call is
        // the last one applied to that footer.
        bindCell(activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, post)

        post.sharedContent?.post?.originalAttachment?.let {

            // Only a list of exactly one media qualifies. For example, two images or an empty list
            // fall through to the video and document checks.
            if (it.medias?.size == 1 && it.medias?.get(0)?.type == AttachmentType.IMAGE) {
                cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_img_removed_60))
                cellBinding.txtMessageRemoved.text = activity.getString(R.string.removedImageMessage)

                return cellBinding.root
            }

            if ((it.medias?.size == 1 && it.medias?.get(0)?.type == AttachmentType.VIDEO)) {
                cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_video_removed_60))
                cellBinding.txtMessageRemoved.text = activity.getString(R.string.removedVideoMessage)

                return cellBinding.root
            }

            // Also reached when medias holds one item of a type other than image or video.
            if(it.document != null){
                cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_document_removed_60))
                cellBinding.txtMessageRemoved.text = activity.getString(R.string.removedDocumentMessage)

                return cellBinding.root
            }

            if(it.article != null){
                cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_article_removed_60))
                cellBinding.txtMessageRemoved.text = activity.getString(R.string.removedArticleMessage)

                return cellBinding.root
            }

            if(it.form != null){
                cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_form_removed_60))
                cellBinding.txtMessageRemoved.text = activity.getString(R.string.removedFormMessage)

                return cellBinding.root
            }

            if(it.folder != null){
                cellBinding.imageContent.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_folder_removed_60))
                cellBinding.txtMessageRemoved.text = activity.getString(R.string.removedFolderMessage)

                return cellBinding.root
            }
        }

        return cellBinding.root
    }
}
