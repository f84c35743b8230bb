/*
 * Renders a timeline cell for a post's image attachment as a horizontal carousel of at most five
 * pages. After the base class binds the shared parts, each media item becomes a MediaImageParam
 * sized by ImageSizeRendererByHeight. The carousel's per-page listener then loads each preview
 * with Coil and shows placeholder, error or removed graphics on a background image view. The last
 * visible page gets a count overlay for the hidden images. Tapping any page opens
 * TimelineImageActivity with the full list and the tapped index.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Dimension
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineImageGalleryBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.ImageSizeRendererByHeight
import br.com.welrelia.module.social.timeline.cells.MediaImageParam
import br.com.welrelia.module.social.timeline.visualizer.TimelineImageActivity
import br.com.welrelia.module.social.utils.ImageUtils

import coil.api.load

import com.jama.carouselview.enums.IndicatorAnimationType
import com.jama.carouselview.enums.OffsetType

import java.io.Serializable

class ImageCarouselCellRender(private val activity: Activity, private val post: PostResponse,
                              private val cellBinding: AdapterTimelineImageGalleryBinding, limitTextSize: Boolean,
                              actionPost: ActionPost? = null, position: Int? = null, disablePostDetailClicks: Boolean = false) : BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {

    /**
     * Caps the number of carousel pages, and its last index marks the page that gets the count
     * overlay.
     */
    private val numberImagesToShow = 5
    
    fun renderCell(): View {
        bindCell(activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, post)

        val attachment = post.attachment

        if (attachment != null && attachment.medias != null) {
            val medias = mutableListOf<MediaImageParam>()

            // This acts as min(size, 5): 3 medias give 3 pages, and 8 medias give 5.
            val countItens = if (attachment.medias.size <= numberImagesToShow) {
                attachment.medias.size
            } else {
                numberImagesToShow
            }

            // The target box is the full system display width minus 20dp, by 200dp tall. For
            // instance, if 20dp converts to 60px on a 1080px-wide screen, the width is 1020px.
            val width = Resources.getSystem().displayMetrics.widthPixels - ImageUtils.convertDipToPixel(this.activity, 20)

            val height = ImageUtils.convertDipToPixel(this.activity, 200)

            // Every media item is converted, not only the shown ones, so the list handed to the
            // viewer holds all images.
            attachment.medias.forEachIndexed { _, media ->

                val documentId = media.documentId
                // Media with no dimension fall back to the target box itself.
                val dSize = media.dimension ?: Dimension(width, height)

                val render = ImageSizeRendererByHeight(this.activity, documentId
                        ?: 0L, dSize, Dimension(width, height))

                // A null removed flag counts as removed, so such media show the removed icon
                // instead of loading. A null documentId is passed as 0.
                medias.add(MediaImageParam(render.urlDownload, render.getUrlFullStream(), media.removed
                        ?: true, false, dimensionWidthContainer = render.dimensionWidthContainer, dimensionHeighContainer = render.dimensionHeighContainer,
                        dimensionHeighImage = render.dimensionHeighImage, dimensionWidthImage = render.dimensionWidthImage))


            }

            val carousel = cellBinding.carousel
            // Pages are limited to countItens, while medias may hold more entries that only the
            // viewer reaches.
            carousel.setSize(countItens)
            carousel.autoPlay=false
            carousel.setResource(R.layout.image_carousel_item)
            carousel.indicatorAnimationType = IndicatorAnimationType.NONE
            carousel.setCarouselOffset(OffsetType.START)
            carousel.spacing = 16

            // Runs once per page. The page index is below countItens, so medias[position] is
            // always in range.
            carousel.setCarouselViewListener { view, position ->

                val media = medias[position]
                val imageView = view.findViewById<ImageView>(R.id.imageView)
                val imageViewBg = view.findViewById<ImageView>(R.id.imageViewBack)
                val txtMore = view.findViewById<TextView>(R.id.txtCountMore)
                // Removed media are never requested. The front image is cleared and the back view
                // shows the removed icon.
                if (media.removed) {

                    imageView.load(ColorDrawable(Color.TRANSPARENT)) {
                        // These layout params are set inside the request builder lambda, so they
                        // apply while the request is being built.
                        imageView.setLayoutParams(RelativeLayout.LayoutParams(media.dimensionWidthContainer, media.dimensionHeighContainer))
                    }

                    imageViewBg.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_img_removed_100))
                } else {

                    imageView.load(media.urlPreview
                    ) {

                        imageView.setLayoutParams(RelativeLayout.LayoutParams(media.dimensionWidthContainer, media.dimensionHeighContainer))

                        crossfade(true)
                        size(media.dimensionWidthImage, media.dimensionHeighImage)
                        // The two image views are stacked. Placeholder and error icons go on the
                        // back view while the front stays transparent, and on success the roles
                        // swap. onSuccess also writes loaded=true into medias at this index.
                        target(onStart = { placeholder ->
                            imageView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                            imageViewBg.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_img_placeholder_100))
                        }, onSuccess = { result ->
                            medias[position] = media.copy(loaded = true)
                            imageView.setImageDrawable(result)
                            imageViewBg.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                        }, onError = { error ->
                            imageView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                            imageViewBg.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_img_error_100))
                        })
                    }

                    // This applies only to the fifth page. countLoadMore is the number of images
                    // beyond five; for example, 8 medias give 3.
                    if (position == numberImagesToShow - 1) {
                        var countLoadMore = attachment.medias.size - numberImagesToShow
                        //mark loadmore
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && countLoadMore > 0) {
                            imageView.foreground = ColorDrawable(ContextCompat.getColor(imageView.context, R.color.overlayTimeline))
                            txtMore.text = String.format(imageView.context.getString(R.string.countLoadMore), countLoadMore)
                        } else if (countLoadMore > 0) {
                            imageView.alpha = 0.5f
                            txtMore.text = String.format(imageView.context.getString(R.string.countLoadMore), countLoadMore)
                        }

                        txtMore.visibility = View.VISIBLE
                    }

                }

                // The whole medias list, including any loaded flags set so far, is passed to the
                // viewer along with the page index.
                imageView.setOnClickListener { view ->
                    val intent = Intent(imageView.context, TimelineImageActivity::class.java)
                    intent.putExtra("IMAGE_MEDIA_PARAMS", medias as Serializable)
                    intent.putExtra("IMAGE_POSITION", position)

                    imageView.context.startActivity(intent)

                }

            }

            // An exception from show is printed, and the cell root is still returned.
            try {
                carousel.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }


        }
        return cellBinding.root
    }

}
