/*
 * Fills in the shared parts of a timeline post cell, namely the header, the post text and the
 * footer, and can optionally show a YouTube thumbnail that plays the video when tapped. Subclasses
 * pass in the header, footer and text views from their own binding, and bindCell runs header, text
 * and footer in that order. Unless detail clicks are disabled, it then makes the whole cell open
 * the post details screen. The constructor flags, the optional position and the action handler are
 * kept for the renderer's lifetime and passed unchanged to each helper. bindYoutubeVideo is not
 * called by bindCell, so a caller must invoke it separately.
 */
package br.com.welrelia.module.social.timeline.cells.renders

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding
import br.com.welrelia.module.social.databinding.AdapterYoutubeVideoBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.cells.bindActions
import br.com.welrelia.module.social.timeline.cells.bindHeaderActions
import br.com.welrelia.module.social.timeline.cells.bindPlaceAndTimeOfPublishing
import br.com.welrelia.module.social.timeline.cells.bindUserOfPublishing
import br.com.welrelia.module.social.timeline.cells.configureTextPost
import br.com.welrelia.module.social.timeline.cells.verifyIfHasYouTubeLink
import br.com.welrelia.module.social.timeline.details.PostDetailsActivity
import br.com.welrelia.module.social.timeline.visualizer.video.TimelineVideoActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView

open class BaseCellRender(
    val binding: ViewDataBinding,
    private val limitTextSize: Boolean,
    private val disablePostDetailClicks: Boolean,
    cellPosition: Int?,
    private val actionPost: ActionPost?,
    private val footerIsVisible: Boolean = true
) {
    /**
     * May be null. It is forwarded as-is to the text, header and footer helpers and to
     * PostDetailsActivity.openPostDetails.
     */
    private val position = cellPosition

    open fun bindCell(activity: Activity,
                         bindingHeader: AdapterTimelineHeaderBinding,
                         bindingFooter: AdapterTimelineFooterBinding,
                         bindingText: TextView,
                         timelinePost: PostResponse) {

        bindHeader(activity, bindingHeader, timelinePost)
        configureTextPost(activity, bindingText,timelinePost, position, limitTextSize, disablePostDetailClicks)
        bindFooter(activity, bindingFooter, timelinePost)

        // When detail clicks are disabled, this method attaches no click listener to the cell
        // root.
        if (!disablePostDetailClicks) binding.root.setOnClickListener {
            // 1876: request code for the post details screen result
            activity.startActivityForResult(
                PostDetailsActivity.openPostDetails(activity, timelinePost, position),
                1876
            )
        }

    }

    /**
     * Binds the author first, then the place and time, then the header actions. The actions also
     * receive the position, the action handler and the click flag.
     */
    open fun bindHeader(context: Activity, bindingHeader: AdapterTimelineHeaderBinding, timelinePost: PostResponse) {
        bindUserOfPublishing(context, bindingHeader, timelinePost)
        bindPlaceAndTimeOfPublishing(context, bindingHeader, timelinePost)
        bindHeaderActions(context, bindingHeader, timelinePost, position, actionPost, disablePostDetailClicks)
    }

    open fun bindFooter(activity: Activity, bindingFooter: AdapterTimelineFooterBinding, timelinePost: PostResponse) {

        // Both subclasses leave footerIsVisible at its default of true, so they always bind the
        // footer actions. Passing false hides the footer with GONE, so it takes no layout space.
        if (footerIsVisible) bindActions(activity, bindingFooter, timelinePost, position, actionPost, disablePostDetailClicks)
        else bindingFooter.root.visibility = View.GONE
    }

    open fun bindYoutubeVideo(activity: Activity, bindingVideo: AdapterYoutubeVideoBinding, timelinePost: PostResponse){
        val ytThumbnail = bindingVideo.ytThumbnail
        val links = timelinePost.attachedLinks
        // With no links at all, the video container is removed and no thumbnail work starts.
        if (!links.isNullOrEmpty()) {

            // A null result means none of the links qualified. A non-null result is used both to
            // load the thumbnail and to launch TimelineVideoActivity.
            val youtubeLink = verifyIfHasYouTubeLink(links)
            if (youtubeLink != null) {

                // Shows a placeholder while the thumbnail view initializes, because the callbacks
                // below arrive later.
                bindingVideo.imageViewBack.setImageDrawable(ContextCompat.getDrawable(ytThumbnail.context, R.drawable.ic_video_placeholder_100))

                // The API key is read from the application's manifest meta-data under the name
                // youTubeApiKey.
                ytThumbnail.initialize(activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA).metaData["youTubeApiKey"].toString(),
                    object : YouTubeThumbnailView.OnInitializedListener {
                        override fun onInitializationSuccess(thumbnailView: YouTubeThumbnailView, thumnailLoader: YouTubeThumbnailLoader) {
                            thumnailLoader.setVideo(youtubeLink)
                            thumnailLoader.setOnThumbnailLoadedListener(object : YouTubeThumbnailLoader.OnThumbnailLoadedListener {
                                // On a load error the result matches an initialization failure:
                                // the thumbnail and its container are hidden and the error
                                // drawable is shown.
                                override fun onThumbnailError(thumbnailView: YouTubeThumbnailView, errorReason: YouTubeThumbnailLoader.ErrorReason) {
                                    ytThumbnail.visibility = View.GONE
                                    bindingVideo.containerVideo.visibility = View.GONE
                                    bindingVideo.imageViewBack.setImageDrawable(ContextCompat.getDrawable(ytThumbnail.context, R.drawable.ic_video_error_100))
                                }
                                override fun onThumbnailLoaded(thumbnailView: YouTubeThumbnailView, videoId: String) {
                                    // The loader is released once the single thumbnail this cell
                                    // needs has arrived.
                                    thumnailLoader.release()
                                    ytThumbnail.visibility = View.VISIBLE
                                    bindingVideo.containerVideo.visibility = View.VISIBLE
                                    bindingVideo.imageViewBack.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                                    // View.foreground only exists from API 23. Older devices get a
                                    // similar dimmed look by setting the thumbnail's alpha to 0.5
                                    // instead.
                                    if (Build.VERSION.SDK_INT >= 23) ytThumbnail.foreground = ColorDrawable(ContextCompat.getColor(ytThumbnail.context, R.color.overlayTimeline))
                                    else ytThumbnail.alpha = 0.5f
                                }
                            })
                        }
                        override fun onInitializationFailure(thumbnailView: YouTubeThumbnailView, errorReason: YouTubeInitializationResult) {
                            ytThumbnail.visibility = View.GONE
                            bindingVideo.containerVideo.visibility = View.GONE
                            bindingVideo.imageViewBack.setImageDrawable(ContextCompat.getDrawable(ytThumbnail.context, R.drawable.ic_video_error_100))
                        }
                    })
                // This listener is attached even before the thumbnail loads. On failure the view
                // is set to GONE, so it can no longer be tapped.
                ytThumbnail.setOnClickListener { ytThumbnail.context.startActivity(TimelineVideoActivity.showYouTubeVideo(ytThumbnail.context, youtubeLink)) }
            } else bindingVideo.containerVideo.visibility = View.GONE
        } else bindingVideo.containerVideo.visibility = View.GONE
    }
}
