/*
 * Fills a timeline cell for a post that carries an article. The base renderer binds the shared
 * header, footer and post text, and then this class sets the optional article image, the title and
 * the description. Both the text area and the image area open the article screen. The image loads
 * asynchronously into two stacked views: the back view shows a placeholder or error drawable, and
 * the front view shows the loaded picture.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.core.content.ContextCompat

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineArticleBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.visualizer.article.ArticleActivity
import br.com.welrelia.module.social.utils.ImageUtils

import coil.api.load

class ArticleCellRender(private val activity: Activity,
                        private val post: PostResponse,
                        private val cellBinding: AdapterTimelineArticleBinding,
                        limitTextSize: Boolean,
                        actionPost: ActionPost? = null,
                        position: Int? = null,
                        disablePostDetailClicks: Boolean = false
) : BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {


    /**
     * Binds every field and click listener, then returns the binding's root view ready for
     * display.
     */
    fun renderCell(): View {
        bindCell(activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, post)
        val articleDimension = post.attachment?.article?.dimension
        // The image block is shown only when the article has a dimension, and in that case a
        // missing documentId falls back to 0 for the thumbnail request.
        if (articleDimension != null) {
            cellBinding.containerArticleImage.visibility = View.VISIBLE
            val thumbImage = ImageUtils.getThumbImage(activity, (post.attachment.article.documentId ?: 0L).toString(), "100")
            with(cellBinding.articleImage) {
                load(thumbImage) {
                    crossfade(true)
                    // Each callback sets one of the two stacked views and clears the other to
                    // transparent, so only the placeholder, the error icon or the loaded image is
                    // visible at any time.
                    target(
                        onStart = { placeholder ->
                            cellBinding.articleImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                            cellBinding.imageViewBack.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_img_placeholder_100))
                        },
                        onSuccess = { result ->
                            cellBinding.articleImage.setImageDrawable(result)
                            cellBinding.imageViewBack.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                        },
                        onError = { error ->
                            cellBinding.articleImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                            cellBinding.imageViewBack.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_img_error_100))
                        }
                    )
                }
            }
        } else {

            cellBinding.containerArticleImage.visibility = View.GONE
        }

        // Missing article data yields empty text, so no earlier value is left in the view.
        cellBinding.articleTitle.text = post.attachment?.article?.title ?: ""
        cellBinding.articleDescription.text = post.attachment?.article?.text ?: ""

        // The title, place alias and documentId are passed to openArticle exactly as they are,
        // even when they are null.
        cellBinding.containerArticle.setOnClickListener {
            cellBinding.containerArticle.context.startActivity(ArticleActivity.openArticle(cellBinding.containerArticle.context, post.attachment?.article?.title, post.place?.alias, post.attachment?.article?.documentId))
        }

        cellBinding.containerArticleImage.setOnClickListener {
            // The image area opens the article by documentId, like the text area.
            cellBinding.containerArticleImage.context.startActivity(ArticleActivity.openArticle(cellBinding.containerArticleImage.context, post.attachment?.article?.title, post.place?.alias, post.attachment?.article?.documentId))
        }

        return cellBinding.root
    }
}
