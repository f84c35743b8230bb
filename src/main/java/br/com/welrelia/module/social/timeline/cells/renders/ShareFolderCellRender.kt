/*
 * Builds the cell for a post that shares a folder. It binds the sharing post and then the outer
 * post through bindCell, both using the same timelineFooter, so the outer post is bound last. When
 * a folder attachment is present, its name is shown, and a tap sends an implicit intent for this
 * app to open the folder.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.content.Intent
import android.view.View

import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareFolderBinding
import br.com.welrelia.module.social.timeline.ActionPost

internal class ShareFolderCellRender(
    private val activity: Activity,
    private val post: PostResponse,
    private val cellBinding: AdapterTimelineShareFolderBinding,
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

        post.sharedContent?.post?.originalAttachment?.folder?.let { folder ->
            cellBinding.apply {
                folderTitle.text = folder.name

                containerFolder.setOnClickListener {
                    val intent = Intent("br.com.welrelia.OpenFolder")
                    intent.putExtra("br.com.welrelia.OpenFolder", true)
                    // The id is sent as text, so a receiver has to read a String extra, not a
                    // number.
                    intent.putExtra("DOCUMENT_ID", folder.documentId.toString())
                    // setPackage limits resolution to components of the app running this activity,
                    // so the action is not resolved by other apps.
                    intent.setPackage(activity.packageName)
                    it.context.startActivity(intent)
                }
            }
        }
        return cellBinding.root
    }
}
