/*
 * Renders a share of a video post. It binds the latest shared post and the sharing post like the
 * other share cells. It then uses Coil to load a preview of the original attachment's first media
 * into postVideo. The box sizes come from VideoImageSizeRendererByWidth, given a limit of screen
 * width minus two share margins by 200 dp. The load callbacks swap between a placeholder, an error
 * icon, or the loaded frame with an overlay and a click that opens TimelineVideoActivity with the
 * media URL.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Dimension
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineShareVideoBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.MediaImageParam
import br.com.welrelia.module.social.timeline.cells.MediaVideoParam
import br.com.welrelia.module.social.timeline.cells.VideoImageSizeRendererByWidth
import br.com.welrelia.module.social.timeline.visualizer.video.TimelineVideoActivity
import br.com.welrelia.module.social.utils.ImageUtils

import coil.Coil
import coil.request.LoadRequest

class ShareVideoCellRender(private val activity: Activity, private val post: PostResponse, private val cellBinding: AdapterTimelineShareVideoBinding, limitTextSize: Boolean, actionPost: ActionPost? = null, position: Int? = null, disablePostDetailClicks : Boolean = false) :
        BaseCellRender(cellBinding, limitTextSize, disablePostDetailClicks, position, actionPost) {

    fun renderCell(): View {
        post.sharedContent?.post?.latestSharedPost?.let {
            bindCell(activity, cellBinding.timelineHeaderShare, cellBinding.timelineFooter, cellBinding.textShared, it)
        }

        bindCell(activity, cellBinding.timelineHeader, cellBinding.timelineFooter, cellBinding.postText, post)

        // With no original attachment, no load is started and postVideo is left as it was.
        post.sharedContent?.post?.originalAttachment?.let {

            // Only the first media is used; a null or empty list is skipped.
            it.medias?.firstOrNull()?.let { video ->
                //calculo para o tamanho das imagens
                val marginDimens = activity.resources.getDimension(R.dimen.margin_share).toInt()
                // Uses the system display width rather than the activity window. For example, a
                // 1080 px screen with a 16 px margin gives 1080 - 32 = 1048 px.
                val maxWidth = (Resources.getSystem().displayMetrics.widthPixels) - (marginDimens * 2)

                //calculo padrão para vídeo
                val maxHeight = ImageUtils.convertDipToPixel(activity, 200)

                // When the media has no dimension, the limit box is also passed as the media size;
                // a missing documentId becomes 0L.
                val mediaVideoParamDefault = VideoImageSizeRendererByWidth(activity, video.documentId ?: 0L,
                        video.dimension ?: Dimension(maxWidth, maxHeight), Dimension(maxWidth, maxHeight))

                // A missing removed flag is treated as not removed.
                val mediaVideoParam = MediaImageParam(
                        mediaVideoParamDefault.urlDownload,
                        mediaVideoParamDefault.getUrlFullStream(),
                        video.removed ?: false,
                        false,
                        mediaVideoParamDefault.dimensionWidthContainer,
                        mediaVideoParamDefault.dimensionHeighContainer,
                        mediaVideoParamDefault.dimensionWidthImage,
                        mediaVideoParamDefault.dimensionHeighImage
                )

                //carrega preview foto do video
                val imageView = cellBinding.postVideo
                val url = mediaVideoParam.urlPreview

                val imageLoader = Coil.imageLoader(imageView.context)
                val request = LoadRequest.Builder(imageView.context)
                        .data(url)
                        .target(imageView)

                // Sets the container size before the load starts; a fresh
                // RelativeLayout.LayoutParams replaces any margins or rules the view had.
                imageView.layoutParams = RelativeLayout.LayoutParams(mediaVideoParam.dimensionWidthContainer, mediaVideoParam.dimensionHeighContainer)
                request.crossfade(true)

                val dimensionWidthImage2 = mediaVideoParam.dimensionWidthImage
                // The decoded width is capped at the system screen width while the height is kept.
                // For example, an image width of 1920 on a 1080 px screen requests 1080 by the
                // given height, so the aspect ratio can change.
                request.size(
                    if (dimensionWidthImage2 > Resources.getSystem().displayMetrics.widthPixels) {
                        Resources.getSystem().displayMetrics.widthPixels
                    } else {
                        dimensionWidthImage2
                    }, mediaVideoParam.dimensionHeighImage)

                // This call replaces the imageView target set on the builder, so the callbacks
                // below must set the drawables themselves.
                request.target(
                        onStart = {
                            cellBinding.postVideo.setImageDrawable(ColorDrawable(Color.TRANSPARENT)) //reset image
                            cellBinding.imageViewBack.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_video_placeholder_100))
                        },
                        onError = {
                            cellBinding.postVideo.setImageDrawable(ColorDrawable(Color.TRANSPARENT)) //reset image
                            cellBinding.imageViewBack.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_video_error_100))
                            imageView.setOnClickListener(null)
                            imageView.isClickable = false
                            cellBinding.imageViewFront.visibility = View.INVISIBLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Removes the overlay that the success branch adds; below API 23,
                                // which has no View.foreground, the alpha is reset to full
                                // instead.
                                imageView.foreground = null
                            } else {
                                imageView.alpha = 1f
                            }
                        },
                        onSuccess = {
                            cellBinding.postVideo.setImageDrawable(it)
                            cellBinding.imageViewBack.setImageDrawable(ColorDrawable(Color.TRANSPARENT)) //reset image

                            imageView.setOnClickListener { _ ->
                                imageView.context.startActivity(TimelineVideoActivity.showTimelineVideo(imageView.context, MediaVideoParam(mediaVideoParam.url)))
                            }
                            cellBinding.imageViewFront.visibility = View.VISIBLE

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Darkens the preview to mark it as playable; before API 23 the
                                // whole view is dimmed to half alpha instead.
                                imageView.foreground = ColorDrawable(ContextCompat.getColor(imageView.context, R.color.overlayTimeline))
                            } else {
                                imageView.alpha = 0.5f
                            }
                        }
                )

                // Runs only after size, crossfade and callbacks are set; renderCell returns the
                // root without waiting, so the callbacks run later.
                imageLoader.execute(request.build())
            }
        }

        return cellBinding.root
    }
}
