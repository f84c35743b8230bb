/*
 * Renders a timeline cell for a post sharing a folder. It fills in the shared header, text and
 * footer through bindCell, then adds the folder name and a tap that opens the folder. The folder
 * is read from the post's shared content rather than from the post's own attachment. The tap sends
 * an implicit intent that is limited to this app's package.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.content.Intent
import android.view.View
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineFolderBinding
import br.com.welrelia.module.social.timeline.ActionPost

class FolderCellRender(
    private val activity: Activity,
    private val post: PostResponse,
    private val cellBinding: AdapterTimelineFolderBinding,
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
        // If there is no shared content, attachment or folder, the title and click listener are
        // not set.
        post.sharedContent?.attachment?.folder?.let { folder ->
            cellBinding.folderTitle.text = folder.name
            cellBinding.containerFolder.setOnClickListener {
                it.context.startActivity(
                    Intent("br.com.welrelia.OpenFolder").apply {
                        putExtra(
                            "br.com.welrelia.OpenFolder",
                            true
                        )
                        // The folder id is sent as a string extra under DOCUMENT_ID, not as a
                        // number.
                        putExtra(
                            "DOCUMENT_ID",
                            folder.documentId.toString()
                        )
                        // Setting the package means only components inside this application can
                        // receive the action.
                        `package` = activity.packageName
                    }
                )
            }
        }
        return cellBinding.root
    }

}
