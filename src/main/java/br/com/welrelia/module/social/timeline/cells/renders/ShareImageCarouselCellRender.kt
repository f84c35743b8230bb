/*
 * Builds the timeline cell for a shared post whose original post has images, and returns the
 * binding's root view. Text, header and footer go through BaseCellRender.bindCell, first for the
 * latest shared post, if there is one, and then for this post. Each original media becomes a
 * MediaImageParam sized against a container derived from the screen width, and a carousel shows at
 * most five of them. The carousel callback, the Coil success callbacks and the click handler all
 * read and write the same parameter list, so the viewer receives every image's current state.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Dimension
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareImageGalleryBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.ImageSizeRendererByHeight
import br.com.welrelia.module.social.timeline.cells.MediaImageParam
import br.com.welrelia.module.social.timeline.visualizer.TimelineImageActivity
import br.com.welrelia.module.social.utils.ImageUtils

import coil.Coil
import coil.request.LoadRequestBuilder
import coil.target.Target

import com.jama.carouselview.enums.IndicatorAnimationType
import com.jama.carouselview.enums.OffsetType

import java.io.Serializable

/**
 * Only activity, post and cellBinding are kept as fields; the other arguments go straight to
 * BaseCellRender.
 */
class ShareImageCarouselCellRender(
        private val activity: Activity,
        private val post: PostResponse,
        private val cellBinding: AdapterTimelineShareImageGalleryBinding,
        limitTextSize: Boolean,
        actionPost: ActionPost? = null,
        position: Int? = null,
        disablePostDetailClicks: Boolean = false
) : BaseCellRender(
        cellBinding,
        limitTextSize,
        disablePostDetailClicks,
        position,
        actionPost) {

    /**
     * Cap on carousel items; when the post has more media, the last shown item carries a count of
     * the rest.
     */
    private val numberImagesToShow = 5

    /**
     * Always returns cellBinding.root, even when there is no media and only the text parts were
     * bound.
     */
    fun renderCell(): View {
        if (post.sharedContent?.post?.latestSharedPost != null)
            // The shared post goes into the share header and textShared but uses the same footer
            // as the post binding below.
            bindCell(activity, cellBinding.timelineHeaderShare, cellBinding.timelineFooter, cellBinding.textShared, post.sharedContent.post.latestSharedPost)

        // Runs after the shared-post binding, so anything both calls write into the shared footer
        // ends with this post's values.
        bindCell(activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, post)

        // A null media list skips the carousel entirely; an empty list still configures a carousel
        // with size 0.
        if (post.sharedContent?.post?.originalAttachment?.medias == null)
            return cellBinding.root

        var mediaImageParamList: MutableList<MediaImageParam> = mutableListOf()
        var numberImagesShowAdapter = post.sharedContent.post.originalAttachment.medias!!.size

        // Works as min(size, 5): 3 medias give 3 items, and 8 medias give 5.
        numberImagesShowAdapter = if (numberImagesShowAdapter <= numberImagesToShow) {
            post.sharedContent.post.originalAttachment.medias!!.size
        } else {
            numberImagesToShow
        }

        // Full screen width from the system metrics, minus 20 dp and twice 16 dp, so 52 dp in
        // total, each converted by ImageUtils; the height is a fixed 200 dp.
        val containerWidth = Resources.getSystem().displayMetrics.widthPixels - ImageUtils.convertDipToPixel(activity, 10 + 10) - ImageUtils.convertDipToPixel(activity, 8 + 8) * 2
        val containerHeight = ImageUtils.convertDipToPixel(activity, 200)

        // Parameters are built for every media, not only the visible five, so the viewer opened on
        // click can page through all of them. A missing id becomes 0 and a missing dimension falls
        // back to the container size.
        post.sharedContent.post.originalAttachment?.medias?.forEach {
            val imageId = it.documentId ?: 0L
            val imageDimension = it.dimension ?: Dimension(containerWidth, containerHeight)
            val imageSizeRendererByHeight = ImageSizeRendererByHeight(activity, imageId, imageDimension, Dimension(containerWidth, containerHeight))

            mediaImageParamList.add(MediaImageParam(
                    imageSizeRendererByHeight.urlDownload,
                    imageSizeRendererByHeight.getUrlFullStream(),
                    it.removed ?: false,
                    false,
                    imageSizeRendererByHeight.dimensionWidthContainer,
                    imageSizeRendererByHeight.dimensionHeighContainer,
                    imageSizeRendererByHeight.dimensionWidthImage,
                    imageSizeRendererByHeight.dimensionHeighImage
            ))
        }

        cellBinding.carousel.apply {
            // Positions passed to the callback stay below this size, which never exceeds the list
            // length, so indexing mediaImageParamList is in range.
            size = numberImagesShowAdapter
            autoPlay = false
            setResource(R.layout.image_carousel_item)
            indicatorAnimationType = IndicatorAnimationType.NONE
            carouselOffset = OffsetType.START
            spacing = 16
            setCarouselViewListener { view, position ->
                var mediaImageParam = mediaImageParamList[position]
                val imageView = view.findViewById<ImageView>(R.id.imageView)
                val imageViewError = view.findViewById<ImageView>(R.id.imageViewBack)
                val txtCountMore = view.findViewById<TextView>(R.id.txtCountMore)

                // Removed media load only a transparent drawable at container size, and the back
                // image shows the removed icon.
                if (mediaImageParam.removed) {
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val requestBuilder = LoadRequestBuilder(imageView.context)
                            .data(ColorDrawable(Color.TRANSPARENT))
                            .target(imageView)

                    imageView.layoutParams = RelativeLayout.LayoutParams(
                        mediaImageParam.dimensionWidthContainer,
                        mediaImageParam.dimensionHeighContainer
                    )

                    imageLoader.execute(requestBuilder.build())

                    imageViewError.setImageDrawable(
                        ContextCompat.getDrawable(
                            imageView.context,
                            R.drawable.ic_img_removed_100
                        )
                    )
                } else {
                    val urlImage = mediaImageParam.urlPreview

                    val imageLoader = Coil.imageLoader(imageView.context)
                    val requestBuilder = LoadRequestBuilder(imageView.context)
                            .data(urlImage)
                            .target(imageView)

                    imageView.layoutParams = RelativeLayout.LayoutParams(
                        mediaImageParam.dimensionWidthContainer,
                        mediaImageParam.dimensionHeighContainer
                    )

                    // The view is laid out at the container size, while the decode size requested
                    // from Coil is the image size computed by ImageSizeRendererByHeight.
                    requestBuilder.crossfade(true)
                    requestBuilder.size(mediaImageParam.dimensionWidthImage, mediaImageParam.dimensionHeighImage)
                    // This custom target replaces the imageView target set above, so the three
                    // callbacks below decide what both image views show.
                    requestBuilder.target(object : Target {
                        override fun onStart(placeholder: Drawable?) {
                            imageView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))

                            imageViewError.setImageDrawable(
                                ContextCompat.getDrawable(
                                    imageView.context,
                                    R.drawable.ic_img_placeholder_100
                                )
                            )
                        }

                        override fun onSuccess(result: Drawable) {
                            // Replaces the entry in the shared list with loaded = true, so a later
                            // click sends the updated state to the viewer.
                            mediaImageParamList[position] = mediaImageParam.copy(loaded = true)

                            imageView.setImageDrawable(result)
                            imageViewError.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                        }

                        override fun onError(error: Drawable?) {
                            imageView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                            imageViewError.setImageDrawable(
                                ContextCompat.getDrawable(
                                    imageView.context,
                                    R.drawable.ic_img_error_100
                                )
                            )
                        }
                    })

                    imageLoader.execute(requestBuilder.build())

                    // The last visible image shows how many more images the post has
                    if (position == 4 && post.sharedContent.post.originalAttachment!!.medias!!.size > numberImagesToShow) {
                        // View.foreground is only available from API 23, so older devices dim the
                        // image by halving its alpha instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            imageView.foreground = ColorDrawable(ContextCompat.getColor(imageView.context, R.color.overlayTimeline))
                        } else {
                            imageView.alpha = 0.5f
                        }

                        txtCountMore.visibility = View.VISIBLE
                        txtCountMore.text = String.format(
                            imageView.context.getString(R.string.countLoadMore),
                            (post.sharedContent.post.originalAttachment!!.medias!!.size - numberImagesToShow)
                        )
                    }
                }

                // Set for removed items too. The whole list and this item's position are passed,
                // so the viewer can open at the tapped image.
                imageView.setOnClickListener {
                    val intent = Intent(imageView.context, TimelineImageActivity::class.java)

                    // The MutableList is put into the intent as a Serializable; the viewer reads
                    // it back under the same key.
                    intent.putExtra("IMAGE_MEDIA_PARAMS", mediaImageParamList as Serializable)
                    intent.putExtra("IMAGE_POSITION", position)

                    imageView.context.startActivity(intent)
                }
            }

            // Any exception from show() is printed and swallowed, and the cell root is still
            // returned.
            try {
                show()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        return cellBinding.root
    }
}
