/*
 * Renders a video post cell. The shared header, footer and text are bound through
 * BaseCellRender.bindCell. The first attached media then becomes a preview thumbnail, loaded with
 * Coil into postVideo. VideoImageSizeRendererByWidth derives the preview URL, stream URL and
 * container and image sizes, which are copied into a MediaImageParam read by the load callbacks.
 * The Coil target switches between placeholder, error and success states, and only success makes
 * the thumbnail open TimelineVideoActivity with the stream URL.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Dimension
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineVideoBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.MediaImageParam
import br.com.welrelia.module.social.timeline.cells.MediaVideoParam
import br.com.welrelia.module.social.timeline.cells.VideoImageSizeRendererByWidth
import br.com.welrelia.module.social.timeline.visualizer.video.TimelineVideoActivity
import br.com.welrelia.module.social.utils.ImageUtils
import coil.Coil
import coil.request.LoadRequestBuilder
import coil.target.Target
import timber.log.Timber

class VideoCellRender(
        private val activity: Activity,
        private val post: PostResponse,
        private val cellBinding: AdapterTimelineVideoBinding,
        limitTextSize : Boolean,
        actionPost : ActionPost? = null,
        position: Int? = null,
        disablePostDetailClicks : Boolean = false

) : BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {

    fun renderCell() : View {
        try {
            bindCell(activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, post)

            // Screen width in physical pixels plus a 200dp height form the target box, and the
            // same pair stands in for a media entry that has no dimension.
            val displayWidthCompact = Resources.getSystem().displayMetrics.widthPixels
            val displayHeightCompact = ImageUtils.convertDipToPixel(activity, 200)


            // Only the first media is used; with no attachment or an empty list, postVideo is left
            // untouched and only the shared bind has run.
            if (post.attachment?.medias?.isNotEmpty() == true && post.attachment?.medias != null) {
                post.attachment?.medias?.get(0)?.let { media ->
                    val urlId = media.documentId
                    val dimension = media.dimension ?: Dimension(displayWidthCompact, displayHeightCompact)
                    val dimensionScreenSize = Dimension(displayWidthCompact, displayHeightCompact)
                    // A missing documentId is passed to the sizer as 0L.
                    val mediaVideoImageSize = VideoImageSizeRendererByWidth(
                            activity,
                            urlId ?: 0L,
                            dimensionMedia = dimension,
                            dimensionTarget = dimensionScreenSize)
                    val imageParam = MediaImageParam(
                            urlPreview = mediaVideoImageSize.urlDownload,
                            url = mediaVideoImageSize.getUrlFullStream(),
                            dimensionWidthContainer = mediaVideoImageSize.dimensionWidthContainer,
                            dimensionHeighContainer = mediaVideoImageSize.dimensionHeighContainer,
                            dimensionHeighImage = mediaVideoImageSize.dimensionHeighImage,
                            dimensionWidthImage = mediaVideoImageSize.dimensionWidthImage,
                            removed = media.removed ?: false,
                            inacessible = false)
                    with(cellBinding.postVideo) {
                        val imageLoader = Coil.imageLoader(context)
                        val request = LoadRequestBuilder(context)
                                .data(imageParam.urlPreview)
                                .target(this)
                        // The container size from the sizer becomes the view's layout size, using
                        // RelativeLayout params.
                        layoutParams = RelativeLayout.LayoutParams(imageParam.dimensionWidthContainer, imageParam.dimensionHeighContainer)
                        request.crossfade(true)

                        // Image width is capped by the screen width; height falls back to half the screen height
                        var width = Resources.getSystem().displayMetrics.widthPixels
                        val heightPixels = Resources.getSystem().displayMetrics.heightPixels
                        // Decode width is the image width only if it is positive and fits the
                        // screen: on a 1080 px screen, 720 gives 720, while 1440 or 0 keeps 1080.
                        imageParam.dimensionWidthImage.takeIf { it > 0 }?.let {
                            if (it <= width) width = it
                        }
                        // A zero or negative image height falls back to half the screen height,
                        // e.g. 2340 px gives 1170.
                        val height = imageParam.dimensionHeighImage.takeIf { it > 0 } ?: heightPixels / 2
                        Timber.d("[VideoCellRender.kt] -> Calculando dimens\u00f5es de v\u00eddeo | Width: ${imageParam.dimensionWidthImage}, Height: ${imageParam.dimensionHeighImage}")
                        request.size(width, height)
                        // This custom target replaces the earlier target(this), so the view
                        // changes only through these three callbacks.
                        request.target(object : Target {
                            override fun onStart(placeholder: Drawable?) {
                                // While loading, the thumbnail is cleared to transparent and the
                                // placeholder icon shows in imageViewBack behind it.
                                cellBinding.postVideo.setImageDrawable(ColorDrawable(0))
                                cellBinding.imageViewBack.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder_100))
                            }

                            override fun onError(error: Drawable?) {
                                cellBinding.postVideo.setImageDrawable(ColorDrawable(0))
                                cellBinding.imageViewBack.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video_error_100))
                                // On failure, the click handler is removed and the play overlay
                                // hidden; API 23+ clears the foreground, older versions restore
                                // full alpha.
                                setOnClickListener(null)
                                isClickable = false
                                cellBinding.imageViewFront.visibility = View.GONE
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    foreground = null
                                } else {
                                    alpha = 1f
                                }
                            }

                            override fun onSuccess(result: Drawable) {
                                cellBinding.postVideo.setImageDrawable(result)
                                cellBinding.imageViewBack.setImageDrawable(ColorDrawable(0))
                                // The click opens the full stream URL, not the preview URL that
                                // was loaded here.
                                setOnClickListener {
                                    context.startActivity(TimelineVideoActivity.showTimelineVideo(context, MediaVideoParam(imageParam.url)))
                                }
                                cellBinding.imageViewFront.visibility = View.VISIBLE
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Success dims the thumbnail with the overlay colour as
                                    // foreground on API 23+, or with half alpha on older versions.
                                    foreground = ColorDrawable(ContextCompat.getColor(context, R.color.overlayTimeline))
                                } else {
                                    alpha = 0.5f
                                }
                            }
                        })
                        // Loading is asynchronous, so renderCell returns before any callback runs.
                        imageLoader.execute(request.build())
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("%s%s", "[ERROR VideoCellRender.kt]: ", e.printStackTrace())
        }

        // Returned whether or not the media bind succeeded, so callers always get a view.
        return cellBinding.root
    }
}
