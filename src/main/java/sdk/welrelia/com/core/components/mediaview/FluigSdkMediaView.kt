/*
 * Stacks a VideoView and an ImageView, both hidden at first, over a gradient that is the view's
 * own background. setVideoResource and setImageResource each reveal their child.
 * setBackgroundColor and setBackgroundColorEnd each change one end of the gradient and redraw it.
 * A host calls stopVideo to pause playback and releaseVideo to free the player.
 */
package sdk.welrelia.com.core.components.mediaview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView

import androidx.core.content.ContextCompat

import sdk.welrelia.com.core.R

/**
 * Login background: a looping muted video, an image, or a top-to-bottom gradient of two colors.
 */
class FluigSdkMediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val videoView = VideoView(context)
    private val imageView = ImageView(context)

    // Both ends start at the sdk default, so setting one color leaves the other as it was
    private var colorStart = ContextCompat.getColor(context, R.color.login_default_background)
    private var colorEnd = colorStart

    init {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        videoView.visibility = View.GONE
        imageView.visibility = View.GONE
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The image is added second, so it draws above the video when both are visible.
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        applyGradient()
    }

    fun setVideoResource(rawId: Int) {
        videoView.visibility = View.VISIBLE
        // Looping and muting are set in the prepared listener because VideoView hands out its
        // MediaPlayer only once the URI has been prepared.
        videoView.setOnPreparedListener {
            it.isLooping = true
            it.setVolume(0f, 0f)
        }
        videoView.setVideoURI(Uri.parse("android.resource://${context.packageName}/$rawId"))
        videoView.start()
    }

    fun setImageResource(drawableId: Int) {
        imageView.setImageResource(drawableId)
        imageView.visibility = View.VISIBLE
    }

    /**
     * Overrides the View method, so a caller's color becomes the top end of the gradient instead
     * of replacing the gradient with a flat color.
     */
    override fun setBackgroundColor(color: Int) {
        colorStart = color
        applyGradient()
    }

    fun setBackgroundColorEnd(color: Int) {
        colorEnd = color
        applyGradient()
    }

    fun stopVideo() {
        if (videoView.isPlaying) videoView.pause()
    }

    fun releaseVideo() {
        videoView.stopPlayback()
    }

    private fun applyGradient() {
        background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(colorStart, colorEnd))
    }
}
