/*
 * Renders a timeline cell for a post that carries a document. The shared header, text and footer
 * come from bindCell, then the document title, its version and size details, and a tap that opens
 * DocumentActivity are added. Nothing is filled in until renderCell is called, and it returns the
 * binding root for the caller to display.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.view.View
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineDocumentBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.formatVersionSize
import br.com.welrelia.module.social.timeline.visualizer.document.DocumentActivity

/**
 * The defaults give no action handler, a null position and enabled detail clicks.
 */
class DocumentCellRender(
    private val activity: Activity,
    private val post: PostResponse,
    private val cellBinding: AdapterTimelineDocumentBinding,
    limitTextSize: Boolean,
    actionPost: ActionPost? = null,
    position: Int? = null,
    disablePostDetailClicks: Boolean = false
) : BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {

    fun renderCell(): View {
        bindCell(
            activity,
            cellBinding.timelineHeader,
            cellBinding.timelineFooter,
            cellBinding.postText,
            post
        )

        // Falls back to empty text when the post has no attachment or no document.
        cellBinding.documentTitle.text = post.attachment?.document?.description.orEmpty()

        // Without a document, the info text and the container click listener are left untouched.
        post.attachment?.document?.let { document ->
            cellBinding.documentInfo.text = formatVersionSize(activity, document)
            cellBinding.containerDocument.setOnClickListener {
                it.context.startActivity(
                    DocumentActivity.openDocument(
                        it.context,
                        document.documentId ?: 0L,
                        document.description.toString()
                    )
                )
            }
        }

        return cellBinding.root
    }
}
