/*
 * Shared request codes, intent keys and grid settings for the picker screens; the adapter uses the
 * column count, the crop request code and the image-path key.
 */
package br.com.welrelia.module.social.image.selection

class ImageSelectionConstants {
    companion object {
        const val IMAGE_PICKER = 600
        const val VIDEO_PICKER = 700
        const val CAMERA_REQUEST_CODE = 300
        const val CROP_REQUEST_CODE = 400
        const val GALLERY_REQUEST_CODE = 500
        const val GOOGLE_PHOTOS_PACKAGE = "com.google.android.apps.photos"
        /**
         * The adapter's margin math assumes this many columns per row.
         */
        const val GRID_NUMBER_OF_COLUMNS = 3
        const val REQUEST_VIDEO_CAPTURE = 800
        const val GALLERY_PERMISSION_REQUEST_CODE = 100
        const val CAMERA_PERMISSION_REQUEST_CODE = 200
        const val CAMERA_PHOTO_PERMISSION_REQUEST_CODE = 900
        const val CAMERA_VIDEO_PERMISSION_REQUEST_CODE = 950
        const val STORAGE_PERMISSION_REQUEST_CODE = 975
        const val IMAGE_PATH = "imagePath"
    }
}
