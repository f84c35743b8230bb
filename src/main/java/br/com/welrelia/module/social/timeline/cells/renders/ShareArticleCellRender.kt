/*
 * Builds the timeline cell for a post that shares an article. It fills the sharing post's header
 * and text first, then the outer post's header and text, and then the article's image, title,
 * description and click target. Both bindCell calls write to the one timelineFooter, and the outer
 * post is bound last. The article block comes from the shared post's originalAttachment. When any
 * link in that chain is null, the article views are left untouched and only the bindCell calls
 * run. The image loads through Coil into two stacked views, a front one and a back one.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.Activity
import android.view.View

import androidx.core.content.ContextCompat

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareArticleBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.visualizer.article.ArticleActivity
import br.com.welrelia.module.social.utils.ImageUtils

import coil.api.load

internal class ShareArticleCellRender(
    private val activity: Activity,
    private val post: PostResponse,
    private val cellBinding: AdapterTimelineShareArticleBinding,
    limitTextSize: Boolean,
    actionPost: ActionPost? = null,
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
        // Runs only when the shared content has a latest shared post. Inside apply, this is that
        // post, so it is what the share header and textShared receive.
        post.sharedContent?.post?.latestSharedPost?.apply {
            bindCell(activity, cellBinding.timelineHeaderShare, cellBinding.timelineFooter, cellBinding.textShared, this)
        }

        bindCell(activity,
            cellBinding.timelineHeader,
            cellBinding.timelineFooter,
            cellBinding.postText,
            post)

        post.sharedContent?.post?.originalAttachment?.article?.apply {
            // Only the presence of dimension decides whether the image box shows; its values are
            // not read here.
            if (dimension != null) {
                cellBinding.containerArticleImage.visibility = View.VISIBLE

                // A null documentId becomes the text "0" through the elvis operator, so a
                // thumbnail is still requested.
                val thumbImage = ImageUtils.getThumbImage(activity,
                    "${documentId ?: 0}",
                    "100")

                cellBinding.articleImage.load(thumbImage) {
                    crossfade(true)
                    // Each callback sets both views, so no earlier drawable stays visible. On
                    // start and on error, the front is transparent and the back shows the
                    // placeholder or error drawable. On success, the front shows the image and the
                    // back is cleared.
                    target(
                        onStart = {
                            cellBinding.articleImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                            cellBinding.imageViewBack.setImageDrawable(
                                ContextCompat.getDrawable(cellBinding.articleImage.context,
                                    R.drawable.ic_img_placeholder_100))
                        },
                        onSuccess = { result ->
                            cellBinding.articleImage.setImageDrawable(result)
                            cellBinding.imageViewBack.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                        },
                        onError = {
                            cellBinding.articleImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                            cellBinding.imageViewBack.setImageDrawable(
                                ContextCompat.getDrawable(cellBinding.articleImage.context,
                                    R.drawable.ic_img_error_100))
                        },
                    )
                }
            } else {
                cellBinding.containerArticleImage.visibility = View.GONE
            }

            // Null title or text is shown as empty rather than leaving the previous value.
            cellBinding.articleTitle.text = title ?: ""
            cellBinding.articleDescription.text = text ?: ""

            cellBinding.containerFullArticle.setOnClickListener {
                // The title and documentId come from the shared article shown above; the place
                // comes from the outer post.
                val intent = ArticleActivity.openArticle(it.context,
                    title,
                    post.place?.alias,
                    documentId)
                it.context.startActivity(intent)
            }
        }
        return cellBinding.root
    }
}
