/*
 * Lets the user pick photos or videos from the device gallery, take new ones with the camera, or
 * pick one through an external photos app, and returns the result to the calling screen. Callers
 * build the launch intent with the companion helpers. onCreate reads the mode flags, asks the view
 * model about gallery permission and, once it is granted, loads images or videos into a grid.
 * Permission answers come back through onRequestPermissionsResult and launched screens through
 * onActivityResult, with request codes linking each answer to its flow. imageFilePath and videoUri
 * carry the capture target from launch to result.
 */
package br.com.welrelia.module.social.image.selection

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.ActivityImageSelectionBinding
import br.com.welrelia.module.social.image.crop.CropActivity
import br.com.welrelia.module.social.timeline.publish.PublishActivity
import br.com.welrelia.module.social.utils.ImageUtils
import br.com.welrelia.module.social.utils.PackageUtils
import br.com.welrelia.module.social.utils.VideoUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.IOException

class ImageSelectionActivity : AppCompatActivity() {

    companion object {

        const val MULTI_SELECT = "MULTI_SELECT"
        const val IS_VIDEO = "IS_VIDEO"

        /**
         * Builds the launch intent for photo mode. multiSelect chooses between ticking several
         * images and the single-image path, which goes through cropping.
         */
        fun openImagePicker(context: Context, multiSelect: Boolean): Intent {
            return Intent(context, ImageSelectionActivity::class.java)
                .putExtra(MULTI_SELECT, multiSelect)
                .putExtra(IS_VIDEO, false)
        }

        /**
         * Video mode is always started single-select. Multi-select with video only arises when a
         * cancelled result reopens the screen.
         */
        fun openVideoPicker(context: Context): Intent {
            return Intent(context, ImageSelectionActivity::class.java)
                .putExtra(MULTI_SELECT, false)
                .putExtra(IS_VIDEO, true)
        }
    }

    private val viewModel: ImageSelectionViewModel by viewModel()

    private lateinit var binding: ActivityImageSelectionBinding
    private lateinit var imageSelectionAdapter: ImageSelectionAdapter
    /**
     * Set by showCamera and read when result 300 arrives, so it must hold the path of the capture
     * that was launched last.
     */
    private var imageFilePath: String? = null
    /**
     * Set by showVideo before recording starts. Result 800 returns it as a string.
     */
    private var videoUri: Uri? = null
    /**
     * Stays true when the launching intent lacks the extra, so a bare intent opens in multi-select
     * photo mode.
     */
    private var multiSelectEnable = true
    private var isVideo = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_selection)

        // Both flags must be read before setupToolbar and the observers, which branch on them.
        if (intent.hasExtra(MULTI_SELECT)) {
            multiSelectEnable = intent.extras?.getBoolean(MULTI_SELECT) ?: false
        }

        if (intent.hasExtra(IS_VIDEO)) {
            isVideo = intent.extras?.getBoolean(IS_VIDEO) ?: false
        }

        setupToolbar()

        // Each non-empty list replaces the adapter, dropping anything ticked before. An empty list
        // leaves the adapter unset, which sendSelectedImages guards against.
        viewModel.imageAlbumList.observe(this) {
            if (it.size > 0) {
                imageSelectionAdapter = ImageSelectionAdapter(it, this, multiSelectEnable, isVideo)
                binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
                binding.recyclerView.adapter = imageSelectionAdapter
            }
        }

        // Any value other than denied counts as permission and loads media at once. A denial asks
        // again with request code 100 and waits for onRequestPermissionsResult.
        viewModel.galleryPermission.observe(this) {
            when (it) {
                ContentPermission.READ_EXTERNAL_STORAGE_DENIED -> {
                    // API 34 and up adds partial access to media the user chose, API 33 uses the
                    // split image and video permissions, and older versions ask for broad storage
                    // read.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            ),
                            100
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO
                            ),
                            100
                        )
                    } else {
                        requestPermissions(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            100
                        )
                    }
                }
                else -> setupViews()
            }
        }
        // Called after both observers are registered, so the answer it produces reaches the
        // permission observer.
        viewModel.checkGalleryPermission()
    }

    /**
     * The view model posts to imageAlbumList, whose observer in onCreate fills the grid.
     */
    private fun setupViews() {
        if (isVideo) {
            viewModel.loadVideosFromDevice()
        } else {
            viewModel.loadImagesFromDevice()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            100 -> {
                // The value -1 is PERMISSION_DENIED, so holding any one of the listed permissions
                // counts as access. For example, on API 34 a user who granted only selected photos
                // still gets the grid.
                val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) != -1 || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) != -1 || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) != -1
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) != -1 || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) != -1
                } else {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != -1
                }
                // Refusing every media permission closes the screen instead of showing an empty
                // grid.
                if (hasPermission) {
                    setupViews()
                } else {
                    finish()
                }
            }
            // A camera grant from callCamera goes straight to capture. A refusal, or an empty
            // result when the request is interrupted, does nothing.
            200 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isVideo) {
                    showVideo()
                } else {
                    showCamera()
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setBackgroundDrawable(ColorUtils.getColorDrawableFromThemeLogged(this))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (!isVideo) {
            supportActionBar?.setTitle(R.string.my_pictures)
        } else {
            supportActionBar?.setTitle(R.string.my_videos)
        }
    }

    /**
     * Asks the view model about camera permission. Request code 200 is used when it is denied, so
     * the capture resumes in onRequestPermissionsResult.
     */
    fun callCamera() {
        viewModel.cameraPermission.observe(this) {
            if (it == ContentPermission.CAMERA_PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 200)
            } else {
                // The storage request runs asynchronously, and capture starts right after without
                // waiting for its answer.
                verifyStoragePermissions()
                if (isVideo) {
                    showVideo()
                } else {
                    showCamera()
                }
            }
        }
        viewModel.checkCameraPermission()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // For example, single-select photo mode with the photos app installed shows the
        // external-picker menu. Single-select photo mode without it shows the continue menu, and
        // single-select video shows no menu at all.
        if (PackageUtils.isAppWithPackageNameInstalled(this, "com.google.android.apps.photos")
            && !multiSelectEnable
            && !isVideo
        ) {
            menuInflater.inflate(R.menu.image_selection_menu, menu)
        } else if ((multiSelectEnable && isVideo) || !isVideo) {
            menuInflater.inflate(R.menu.image_selection_continue, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.action_send -> {
                sendSelectedImages()
            }

            R.id.action_google_photos -> {
                showGooglePhotosGallery()
            }
        }
        return true
    }

    /**
     * Also reached from the toolbar action, which every mode that shows the continue menu offers.
     */
    private fun sendSelectedImages() {
        // The paths of everything ticked in the adapter are returned to the caller through
        // PublishActivity's result intent; before the gallery has loaded nothing is ticked.
        val selectedImages = if (::imageSelectionAdapter.isInitialized) imageSelectionAdapter.selectedImages else arrayListOf()
        setResult(RESULT_OK, PublishActivity.setImagesPath(this, selectedImages))
        finish()
    }

    /**
     * The intent is limited to one external app's package and asks for one item of the current
     * media type. Its result returns as code 500.
     */
    private fun showGooglePhotosGallery() {
        val intent = Intent()
            .setPackage("com.google.android.apps.photos")
            .setAction(Intent.ACTION_PICK)

        if (isVideo) {
            intent.type = "video/*"
        } else {
            intent.type = "image/*"
        }
        startActivityForResult(intent, 500)

    }

    /**
     * The camera writes straight into a file from ImageUtils, shared as a content URI through the
     * app's FileProvider authority. The read grant lets the camera app use that URI.
     */
    private fun showCamera() {
        val cameraIntent = if (isVideo) {
            Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        } else {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        }

        val photoFile = ImageUtils.getImageFile(this)

        val photoURI = FileProvider.getUriForFile(
            this, "br.com.welrelia.provider", photoFile
        )

        imageFilePath = photoFile.absolutePath

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(cameraIntent, 300)
    }

    private fun showVideo() {
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Nothing is launched when no app handles video capture or the file cannot be created,
        // because the IOException is swallowed and leaves videoFile null.
        if (takeVideoIntent.resolveActivity(packageManager) != null) {
            var videoFile: File? = null
            try {
                videoFile = VideoUtils.createVideoFile()
            } catch (e: IOException) {}

            if (videoFile != null) {
                videoUri = FileProvider.getUriForFile(
                    this,
                    "br.com.welrelia.provider",
                    videoFile
                )

                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
                startActivityForResult(takeVideoIntent, 800)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled camera, picker or crop while in multi-select or video mode closes this
        // screen and reopens a fresh one with multi-select forced on, so the grid reloads instead
        // of returning empty-handed. The fresh one answers this screen's caller in its place.
        if (resultCode == RESULT_CANCELED && (multiSelectEnable || isVideo)) {
            // FLAG_ACTIVITY_FORWARD_RESULT passes this screen's pending result to the new
            // instance, so its caller still receives an answer.
            val intent = Intent(this, ImageSelectionActivity::class.java)
                .putExtra(MULTI_SELECT, true)
                .putExtra(IS_VIDEO, isVideo)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
            finish()
        }

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                300 -> {
                    // Single-select photo mode sends the fresh photo to cropping, and the crop
                    // result arrives as 400. The other modes decode the file, hand the bitmap to
                    // ImageUtils.saveImageFile and reload the grid.
                    if (!multiSelectEnable && !isVideo) {
                        val intent = Intent(this, CropActivity::class.java)
                        intent.putExtra("imagePath", imageFilePath)
                        startActivityForResult(intent, 400)
                    } else {
                        val imageBitmap = BitmapFactory.decodeFile(imageFilePath)
                        ImageUtils.saveImageFile(imageBitmap, applicationContext)
                        setupViews()
                    }
                }

                400 -> {
                    multiSelectEnable = false
                    // The path from CropActivity is passed to the caller under the same key. A
                    // missing path leaves this screen open.
                    val imagePath = data?.extras?.getString("imageCroppedPath")
                    if (imagePath != null) {
                        val intent = Intent()
                        intent.putExtra("imageCroppedPath", imagePath)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }

                //GooglePhotos
                500 -> {
                    // A video picked this way gets no handling here. An image has its file path
                    // resolved through the media store and is then sent to cropping like a camera
                    // photo.
                    if (!isVideo) {
                        val filepath = getPathFromReturnedData(data)
                        val intent = Intent(this, CropActivity::class.java)
                        intent.putExtra("imagePath", filepath)
                        startActivityForResult(intent, 400)
                    }
                }

                800 -> {
                    // The recorded video goes back to the caller at once, as a tapped single video
                    // does.
                    setResult(RESULT_OK, PublishActivity.setImagesPath(this, arrayListOf(videoUri.toString())))
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Checks only the write permission, but asks for read and write together with request code 1,
     * which onRequestPermissionsResult does not handle.
     */
    private fun verifyStoragePermissions() {
        val permission =
            ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1
            )
        }
    }

    /**
     * Resolves a content URI to a file path through the media store's DATA column. A null intent,
     * a missing URI or a null cursor all return null, and CropActivity then receives a null
     * imagePath.
     */
    private fun getPathFromReturnedData(data: Intent?): String? {
        var path: String? = null
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val selectedImageUri = data?.data
        if (selectedImageUri != null) {
            val cursor = contentResolver.query(selectedImageUri, projection, null, null, null)
            if (cursor != null) {
                // Only the first row is read, since a pick returns a single item. An empty cursor
                // or one without the column leaves the path null.
                val columnIndex = cursor.getColumnIndex(projection[0])
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    path = cursor.getString(columnIndex)
                }
                cursor.close()
            }
        }
        return path
    }

}
