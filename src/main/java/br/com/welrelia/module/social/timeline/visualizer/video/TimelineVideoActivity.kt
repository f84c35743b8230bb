/*
 * Plays one video full screen: either a timeline media URL through ExoPlayer or a YouTube video by
 * id through the YouTube player view. Callers build the launching Intent with one of the companion
 * factories, and onCreate reads those extras back, finishing the activity when the needed value is
 * null. The player is built in setupView, which runs from onStart on API above 23 and from
 * onResume otherwise. The mirrored onStop or onPause calls releasePlayer, which saves play state,
 * position and window index so the next setupView resumes there. The activity also listens to
 * player state to toggle the status image.
 */
package br.com.welrelia.module.social.timeline.visualizer.video

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import br.com.welrelia.fluiglib.core.utils.CoilUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.ActivityVideoVisualizerBinding
import br.com.welrelia.module.social.timeline.cells.MediaVideoParam

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.ErrorMessageProvider
import com.google.android.exoplayer2.util.Util
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer

import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.getHeaderAuthorization

class TimelineVideoActivity : YouTubeBaseActivity(), ErrorMessageProvider<PlaybackException>, Player.Listener {

    /**
     * Set once in onCreate from the intent extra; setupView uses it to choose which of the two
     * views to show and which player to start.
     */
    private var videoSource: VideoSource? = null

    private var player: ExoPlayer? = null
    /**
     * These three values are copied from the player in releasePlayer and applied to the next
     * player in setupView, so a stop and start cycle resumes where it left off; the defaults start
     * playing at window 0, position 0.
     */
    private var playWhenReady = true
    private var currentWindow = 0
    private var playbackPosition: Long = 0
    private var mediaUri: String? = null
    private var videoId: String? = null

    private lateinit var binding: ActivityVideoVisualizerBinding

    companion object {
        private enum class VideoSource {
            Timeline, YouTube
        }

        /**
         * Returns the Intent without starting it. The extra keys set here must match the ones
         * onCreate reads.
         */
        fun showTimelineVideo(context: Context, mediaParams: MediaVideoParam): Intent {
            val intent = Intent(context, TimelineVideoActivity::class.java)
            intent.putExtra("VIDEO_MEDIA_PARAMS", mediaParams)
            intent.putExtra("VIDEO_SOURCE", VideoSource.Timeline)
            return intent
        }

        fun showYouTubeVideo(context: Context, id: String): Intent {
            val intent = Intent(context, TimelineVideoActivity::class.java)
            intent.putExtra("VIDEO_ID", id)
            intent.putExtra("VIDEO_SOURCE", VideoSource.YouTube)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_visualizer)

        // The enum travels as a Serializable, and its toString name maps back through valueOf, so
        // the VIDEO_SOURCE extra must be present for this to succeed.
        videoSource = VideoSource.valueOf(intent.extras?.getSerializable("VIDEO_SOURCE").toString())

        if (videoSource == VideoSource.Timeline && intent.hasExtra("VIDEO_MEDIA_PARAMS")) {
            val mediaParams: MediaVideoParam = intent.extras?.get("VIDEO_MEDIA_PARAMS") as MediaVideoParam

            mediaUri = mediaParams.url
            if(mediaUri == null) {
                LogSdk.Log.e("invalid VideoMediaParam in TimelineVideoActivity")
                // Returning here keeps loadToolbar from running on an activity that is already
                // finishing.
                finish()
                return
            }
        }


        if (videoSource == VideoSource.YouTube && intent.hasExtra("VIDEO_ID")) {
            videoId = intent.extras?.getString("VIDEO_ID")
            if(videoId == null) {
                LogSdk.Log.e("invalid videoId in TimelineVideoActivity")
                finish()
                return
            }
        }

        // Only the toolbar is prepared here; the player itself is built later in onStart or
        // onResume.
        loadToolbar()
    }

    private fun setupView() {
        if (!CoilUtils.isCoilInitialized()) {
            CoilUtils.initializeCoil(applicationContext)
        }

        if (videoSource == VideoSource.YouTube) {
            binding.videoView.visibility = View.GONE
            binding.ytPlayer.visibility = View.VISIBLE
            val ai: ApplicationInfo = applicationContext.packageManager
                .getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            // The key is read from the application meta-data entry named youTubeApiKey in the
            // manifest.
            val apiKey = ai.metaData["youTubeApiKey"].toString()

            binding.ytPlayer.initialize(apiKey, object : YouTubePlayer.OnInitializedListener {
                override fun onInitializationSuccess(
                    provider: YouTubePlayer.Provider?,
                    player: YouTubePlayer?,
                    wasRestored: Boolean
                ) {
                    player?.loadVideo(videoId)
                    player?.play()
                }

                override fun onInitializationFailure(
                    provider: YouTubePlayer.Provider?,
                    result: YouTubeInitializationResult?
                ) {
                    // On failure the user only sees a toast, and the activity stays open.
                    Toast.makeText(this@TimelineVideoActivity, "Video player Failed", Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            binding.videoView.visibility = View.VISIBLE
            binding.ytPlayer.visibility = View.GONE

            // A new player is built on every call; the matching releasePlayer in onStop or onPause
            // frees the previous one.
            player = ExoPlayer.Builder(this).build()

            mediaUri?.let { uriString ->
                val uri = Uri.parse(uriString)
                val mediaSource = buildMediaSource(uri)

                player!!.playWhenReady = playWhenReady
                player!!.setAudioAttributes(AudioAttributes.DEFAULT, true)
                // This restores the position saved by releasePlayer, for example window 0 at 12000
                // ms after a stop and start.
                player!!.seekTo(currentWindow, playbackPosition)
                // Both reset flags are false, so the seek and play state set just above survive
                // preparation.
                player!!.prepare(mediaSource, false, false)
                player!!.addListener(this)

                binding.videoView.player = player
                binding.videoView.player?.prepare()
            }
        }

        binding.videoView.requestFocus()
        binding.videoView.setErrorMessageProvider(this)
    }

    private fun loadToolbar() {
        setActionBar(binding.toolbar)
        actionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@TimelineVideoActivity, R.color.black)))
        actionBar?.title = ""
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // Media requests carry the user's authorization header
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        val headers = mapOf("Authorization" to getHeaderAuthorization(this))
        httpDataSourceFactory.setDefaultRequestProperties(headers)

        val dataSourceFactory: DataSource.Factory = httpDataSourceFactory

        // A progressive source reads the URL as one media file, and every request goes through the
        // header-carrying HTTP factory above.
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
    }

    override fun onStart() {
        super.onStart()
        // On API above 23 the player lives from onStart to onStop, so it keeps running while the
        // activity is visible but not focused.
        if (Util.SDK_INT > 23) {
            setupView()
            binding.videoView.onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // On API above 23 the null check keeps a second setupView from running when onStart has
        // already built the player for a timeline video.
        if (Util.SDK_INT <= 23 || (player == null && videoSource != VideoSource.YouTube)) {
            setupView()
            binding.videoView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            binding.videoView.onPause()
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            binding.videoView.onPause()
            // Pairs with setupView in onStart, so each visible period owns exactly one player.
            releasePlayer()
        }
    }

    private fun releasePlayer() {
        player?.let { exoPlayer ->
            playWhenReady = exoPlayer.playWhenReady
            playbackPosition = exoPlayer.currentPosition
            currentWindow = exoPlayer.currentWindowIndex

            exoPlayer.release()
            // Nulling the field lets onResume's check and later key or error callbacks see that no
            // player exists.
            player = null
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The player view gets the key first, for its playback controls, and the activity handles
        // it only when the view does not.
        return binding.videoView.dispatchKeyEvent(event!!) || super.dispatchKeyEvent(event)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Hides the status image once playback is actually ready to run; getErrorMessage is what
        // makes it visible.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            binding.imgStatus.visibility = View.GONE
        }
    }

    override fun getErrorMessage(throwable: PlaybackException): Pair<Int, String> {
        // The status image appears only for errors at position 0, before anything has played; an
        // error at 5000 ms leaves it unchanged, and with no player the safe call yields null, so
        // it is not shown either.
        if (player?.currentPosition?.toInt() == 0) {
            binding.imgStatus.visibility = View.VISIBLE
        }

        return Pair.create(0, "")
    }

}
