/*
 * Fills a timeline cell for a post with an image attachment. It binds the header, footer and text
 * through the base renderer, then loads the first media item into postImage with Coil.
 * ImageSizeRendererByWidth turns the media's dimension into URLs and sizes, which are packed into
 * a MediaImageParam. That param drives both the load and the full-screen viewer, while
 * imageViewBack behind it shows the placeholder or error icon.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Dimension
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineImageBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.ImageSizeRendererByWidth
import br.com.welrelia.module.social.timeline.cells.MediaImageParam
import br.com.welrelia.module.social.timeline.visualizer.TimelineImageActivity
import br.com.welrelia.module.social.utils.ImageUtils
import coil.Coil
import coil.request.LoadRequest

class ImageCellRender(private val activity: Activity,
                      private val post: PostResponse,
                      private val cellBinding: AdapterTimelineImageBinding,
                      limitTextSize: Boolean,
                      actionPost: ActionPost? = null,
                      position: Int? = null,
                      disablePostDetailClicks: Boolean = false) :
        BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {
    /**
     * Returns the bound root view. Image work happens only when there is at least one media item,
     * and only index 0 is used.
     */
    fun renderCell(): View {
        bindCell(activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, post)
        // Width of the whole device display from system resources, not of this activity's window.
        // It is used for the fallback dimension and to cap the decode width.
        val screeWidth = Resources.getSystem().displayMetrics.widthPixels
        val defaultHeight = ImageUtils.convertDipToPixel(activity, 200)
        if (post.attachment?.medias?.isNotEmpty() == true) {
            post.attachment?.medias?.get(0)?.apply {

                // A media item without a dimension is treated as screen width by the 200 value
                // from convertDipToPixel, and a missing documentId becomes 0.
                val renderImage = ImageSizeRendererByWidth(activity,
                        documentId ?: 0L,
                        this.dimension ?: Dimension(screeWidth, defaultHeight),
                        Dimension(screeWidth, defaultHeight))
                val imageParams = MediaImageParam(renderImage.urlDownload,
                        renderImage.urlFullStream,
                        removed ?: false,
                        false,
                        renderImage.dimensionWidthContainer,
                        renderImage.dimensionHeighContainer,
                        renderImage.dimensionWidthImage,
                        renderImage.dimensionHeighImage)
                cellBinding.postImage.apply {
                    val imageView = this

                    val request = LoadRequest.Builder(context)
                            .data(imageParams.urlPreview)
                            .target(this)

                    // Sizing the view before the load starts reserves the box, so the placeholder
                    // shows at its final size.
                    layoutParams = RelativeLayout.LayoutParams(imageParams.dimensionWidthContainer, imageParams.dimensionHeighContainer)
                    request.crossfade(true)
                    // Only the width is capped and the height passes through unchanged. For
                    // example, image 1500x900 on a 1080-pixel screen requests 1080x900.
                    request.size(if (imageParams.dimensionWidthImage > screeWidth) screeWidth else imageParams.dimensionWidthImage, imageParams.dimensionHeighImage)
                    // This lambda target is set after target(this), so it replaces the view target
                    // in the built request. Each callback clears one of the two stacked views so
                    // only one drawable shows.
                    request.target(
                            onStart = {
                                cellBinding.postImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                                cellBinding.imageViewBack.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_img_placeholder_100))
                            },
                            onError = {
                                cellBinding.postImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                                cellBinding.imageViewBack.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_img_error_100))
                            },
                            onSuccess = {
                                cellBinding.postImage.setImageDrawable(it)
                                cellBinding.imageViewBack.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                                imageView.setOnClickListener {
                                    // The listener is attached only in onSuccess, so tapping
                                    // before a successful load, or after an error, opens nothing.
                                    val intent = Intent(context, TimelineImageActivity::class.java)
                                    // The viewer receives a one-item list whose param is copied
                                    // with loaded set to true.
                                    intent.putExtra("IMAGE_MEDIA_PARAMS", arrayListOf(imageParams.copy(loaded = true)))
                                    context.startActivity(intent)
                                }
                            }
                    )
                    Coil.imageLoader(imageView.context).execute(request.build())
                }

            }
        }

        return cellBinding.root
    }
}
