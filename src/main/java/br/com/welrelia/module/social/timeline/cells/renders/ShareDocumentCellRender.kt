/*
 * Builds the cell for a post that shares a document. The sharing post fills the share header and
 * textShared, and the outer post fills the main header and postText. Both write to the one
 * timelineFooter, and the outer post is bound last. When the shared content has a document
 * attachment, its title and version-size line are shown, and a tap opens DocumentActivity for it.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.view.View

import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareDocumentBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.formatVersionSize
import br.com.welrelia.module.social.timeline.visualizer.document.DocumentActivity

internal class ShareDocumentCellRender(
    private val activity: Activity,
    private val post: PostResponse,
    private val cellBinding: AdapterTimelineShareDocumentBinding,
    limitTextSize: Boolean,
    actionPost: ActionPost? = null,
    position: Int? = null,
    disablePostDetailClicks: Boolean = false,
) : BaseCellRender(cellBinding,
    disablePostDetailClicks = disablePostDetailClicks,
    limitTextSize = limitTextSize,
    actionPost = actionPost,
    cellPosition = position) {

    fun renderCell(): View {
        post.sharedContent?.post?.latestSharedPost?.apply {
            bindCell(activity, cellBinding.timelineHeaderShare, cellBinding.timelineFooter, cellBinding.textShared, this)
        }

        bindCell(activity,
            cellBinding.timelineHeader,
            cellBinding.timelineFooter,
            cellBinding.postText,
            post)

        post.sharedContent?.post?.originalAttachment?.document?.let { document ->
            cellBinding.apply {
                // A null description shows as empty text here.
                documentTitle.text = document.description ?: ""
                documentInfo.text = formatVersionSize(activity, document)

                containerDocument.setOnClickListener {
                    // A missing documentId is sent as 0L. The description goes through a string
                    // template, so a null one arrives as the text "null", unlike the title above.
                    it.context.startActivity(DocumentActivity.openDocument(it.context,
                        document.documentId ?: 0L,
                        "${document.description}"))
                }
            }
        }
        return cellBinding.root
    }
}
