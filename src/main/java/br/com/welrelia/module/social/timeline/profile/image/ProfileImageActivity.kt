/*
 * Shows one profile picture full screen in a zoomable PhotoView, under a black toolbar whose up
 * arrow goes back. Callers build the launch Intent with the companion's openProfileImage, which
 * stores a preview URL and a full URL as extras. onCreate reads both back, makes sure Coil is
 * initialized and passes them to setupView. setupView either loads the full image at once or loads
 * the preview first and starts the full load from the preview's success callback. Each load pairs
 * the PhotoView with an ImageView behind it that shows the placeholder or error icon.
 */
package br.com.welrelia.module.social.timeline.profile.image

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import br.com.welrelia.fluiglib.core.utils.CoilUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.ActivityProfileImageBinding
import br.com.welrelia.module.social.utils.SocialIntentParameters

import coil.api.load

import com.github.chrisbanes.photoview.PhotoView

class ProfileImageActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any other method reads it, so nothing may touch it earlier.
     */
    internal lateinit var binding: ActivityProfileImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_image)

        val previewUrl = SocialIntentParameters.getPreviewImageUrl(intent)
        val imageUrl = SocialIntentParameters.getImageUrl(intent)

        // Runs before setupView so Coil is ready when the first load call starts.
        if (CoilUtils.isCoilInitialized().not()) {
            CoilUtils.initializeCoil(applicationContext)
        }

        setupView(previewUrl, imageUrl)
    }

    private fun setupView(urlPreview: String?, url: String?) {
        loadToolbar()

        // With no preview (null or ""), or a preview equal to the full URL, such as both "a", one
        // direct load is enough and the same image is not fetched twice.
        if (TextUtils.isEmpty(urlPreview) || urlPreview == url) {
            val photoView = binding!!.profileImage
            val placeholderPhotoView = binding!!.imageViewBack
            loadImage(photoView, placeholderPhotoView, url)
        } else {
            // Show the preview first, then load the full image once it is ready
            val binding = binding
            // The local copy is captured by the callbacks below. If the preview fails, the error
            // icon stays and the full image is never requested.
            binding!!.profileImage.load(urlPreview) {
                target(onStart = { placeholder ->
                    binding.profileImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                    binding.imageViewBack.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.profileImage.context,
                            R.drawable.ic_img_placeholder_100_black
                        )
                    )
                }, onSuccess = { drawable ->
                    binding.profileImage.setImageDrawable(drawable)
                    loadImage(binding.profileImage, binding.imageViewBack, url)
                }, onError = { error ->
                    binding.profileImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                    binding.imageViewBack.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.profileImage.context,
                            R.drawable.ic_img_error_black_100
                        )
                    )
                })
                crossfade(true)
            }
        }
    }

    /**
     * The PhotoView in front holds the picture. The ImageView behind shows the placeholder icon
     * while loading and the error icon on failure, and it is cleared on success so only the
     * picture shows.
     */
    fun loadImage(photoView: PhotoView, imageViewBack: ImageView, url: String?) {
        photoView.load(url) {
            target(onStart = { drawable,  ->
                photoView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                imageViewBack.setImageDrawable(
                    ContextCompat.getDrawable(
                        photoView.context,
                        R.drawable.ic_img_placeholder_100_black
                    )
                )
            }, onSuccess = { drawable,  ->
                photoView.setImageDrawable(drawable)
                imageViewBack.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
            }, onError = { drawable ->
                photoView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                imageViewBack.setImageDrawable(
                    ContextCompat.getDrawable(
                        photoView.context,
                        R.drawable.ic_img_error_black_100
                    )
                )
            })
            crossfade(true)
        }
    }

    private fun loadToolbar() {
        // The toolbar must be set as the support action bar first, or supportActionBar below is
        // null and both calls are skipped.
        setSupportActionBar(binding!!.toolbar)

        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow acts the same as the system back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Only builds the Intent, and the caller must start it. The extra keys are plain strings
         * here, so they must stay in step with the SocialIntentParameters lookups used in
         * onCreate.
         */
        fun openProfileImage(context: Context, previewUrl: String, url: String): Intent {
            val intent = Intent(context, ProfileImageActivity::class.java)

            intent.putExtra("social.PREVIEW_IMAGE_URL", previewUrl)
            intent.putExtra("social.IMAGE_URL", url)

            return intent
        }
    }
}
