/*
 * Screen that loads an image from a file path given in the launching intent, lets the user crop
 * it, and returns the saved crop's file path as the activity result. onCreate decodes the file and
 * registers the activity as the crop listener. The menu's crop action starts an asynchronous crop.
 * onCropImageComplete then saves the bitmap through ImageUtils and finishes with RESULT_OK. On
 * failure it shows a snackbar and keeps the screen open so the user can try again.
 */
package br.com.welrelia.module.social.image.crop

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.ActivityCropBinding
import br.com.welrelia.module.social.utils.ImageUtils
import com.canhub.cropper.CropImageView
import com.google.android.material.snackbar.Snackbar

class CropActivity : AppCompatActivity(), CropImageView.OnCropImageCompleteListener {

    private lateinit var binding: ActivityCropBinding

    companion object {
        /**
         * Result extra key under which the caller receives the saved crop's file path.
         */
        const val CROPPED_IMAGE_PATH = "imageCroppedPath"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop)

        setupToolbar()

        // The input key differs from the output key CROPPED_IMAGE_PATH. Without this extra, no
        // image is shown and no completion listener is registered.
        val imagePath: String? = intent?.extras?.getString("imagePath")

        if (imagePath != null) {
            val bitmap = BitmapFactory.decodeFile(imagePath)

            binding.cropImageView.setOnCropImageCompleteListener(this)
            binding.cropImageView.setImageBitmap(bitmap)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title is hidden, so the toolbar shows only the up arrow and the crop menu.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.crop_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.cropMenuAction -> {
                // Cropping reports its result through onCropImageComplete rather than returning it
                // here (the async crop is the one that calls the listener).
                binding.cropImageView.croppedImageAsync()
                true
            }

            else -> {
                false
            }
        }
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // A crop error or a null bitmap leaves imagePath null, which leads to the snackbar branch
        // below.
        val imagePath: String? = if (result.error == null) {
            result.bitmap?.let {
                ImageUtils.createImageFile(it, applicationContext?.filesDir)
            }
        } else null

        if (imagePath != null) {
            Intent().apply {
                putExtra(CROPPED_IMAGE_PATH, imagePath)
            }.also {
                setResult(Activity.RESULT_OK, it)
            }

            // The activity finishes only after a path was saved, so a failed crop leaves the user
            // on this screen.
            finish()
        } else {
            Snackbar.make(binding.root, getString(R.string.something_went_wrong), Snackbar.LENGTH_SHORT)
                .setTextColor(ContextCompat.getColor(this, android.R.color.white))
                .setBackgroundTint(ColorUtils.getColorDrawableFromThemeLogged(this).color)
                .show()
        }
    }
}
