/*
 * Static helpers for social images: sizing drawable resources against the screen, building server
 * URLs for user, community and document media, writing bitmaps to files, and loading remote images
 * into ImageViews with Coil. Every URL builder puts the logged-in server's url in front of a path
 * template, or nothing when no server is stored, then fills the braced tokens by plain string
 * replacement.
 */
package br.com.welrelia.module.social.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.media.ThumbnailUtils
import android.os.Environment
import android.util.Size
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PictureSize
import coil.Coil
import coil.request.LoadRequest
import coil.transform.CircleCropTransformation
import coil.transform.Transformation
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.UUID

class ImageUtils {

    companion object {

        /**
         * The braced tokens in these templates are replaced literally, and no URL encoding is
         * applied to the substituted values.
         */
        private const val pictureUserUrl = "/collaboration/api/v3/users/{alias}/picture?type={type}"
        private const val pictureCommunityUrl = "/collaboration/api/v3/communities/{communityAlias}/picture?type={type}"
        private const val communityDocument = "/collaboration/api/v3/communities/{communityAlias}/media/{mediaId}"
        private const val streamDocument = "/content-management/api/v2/documents/{mediaId}/stream"
        private const val thumbImage = "/content-management/api/v2/documents/{mediaId}/thumbnail?scale={scale}"

        /**
         * This function returns a rounded BitmapDrawable object
         *
         * @param drawableResource The drawable resource identifier.
         */
        fun getRoundedImage(resources: Resources, drawableResource: Int, width: Int, height: Int): Drawable {

            val originalBitmap = BitmapFactory.decodeResource(resources, drawableResource)
            // extractThumbnail scales and center-crops to exactly width by height, so equal sizes
            // give a square for the circle to be cut from.
            val scaledBitmap = ThumbnailUtils.extractThumbnail(originalBitmap, width, height)

            val roundBitmap = RoundedBitmapDrawableFactory.create(resources, scaledBitmap)
            // With isCircular set, the drawable clips to a circle fitted to the smaller side of
            // the bitmap.
            roundBitmap.isCircular = true
            roundBitmap.setAntiAlias(true)
            roundBitmap.setFilterBitmap(true)

            return roundBitmap
        }

        //get the correct measure the image
        fun getImageCellScaledDimensions(activity: Activity, res: Int): Size {

            var actualWidth: Int
            var actualHeight: Int
            val bounds = BitmapFactory.Options()
            // Decoding only the bounds fills outWidth and outHeight without allocating the pixels.
            bounds.inJustDecodeBounds = true
            BitmapFactory.decodeResource(activity.resources, res, bounds)
            actualHeight = bounds.outHeight
            actualWidth = bounds.outWidth

            //set correct image dimensions
            val aspectRatio = actualHeight / actualWidth.toFloat()
            val screenSize = Point()
            activity.windowManager.defaultDisplay.getSize(screenSize)

            val width:Int
            val height:Int

            // Portraits more than 1.5 times taller than wide are limited to three quarters of the
            // screen height, with the width kept in proportion. For example, a 1000x2000 image on
            // a 1080x1920 screen becomes 720x1440. Any other image spans the full screen width, so
            // a 2000x1000 image becomes 1080x540.
            if (actualWidth < actualHeight && aspectRatio > 1.5) {
                width = (screenSize.y * 0.75 * (actualWidth / actualHeight.toFloat())).toInt()
                height = (screenSize.y * 0.75).toInt()
            } else {
                width = screenSize.x
                height = (screenSize.x * aspectRatio).toInt()
            }

            return Size(width, height)
        }

        //get the correct measure the image in grid cell
        fun getImageGalleryCellScaledDimensions(activity: Activity, res: Int): Size {

            var actualWidth: Int
            var actualHeight: Int
            val bounds = BitmapFactory.Options()
            bounds.inJustDecodeBounds = true
            BitmapFactory.decodeResource(activity.resources, res, bounds)
            actualHeight = bounds.outHeight
            actualWidth = bounds.outWidth

            //set correct image dimensions for cell in grid
            val screenSize = Point()
            activity.windowManager.defaultDisplay.getSize(screenSize)
            // The height starts at a third of the screen and the width follows the image ratio. If
            // that width exceeds 90% of the screen width, it is capped there and the height is
            // recomputed. For example, a 2000x1000 image on a 1080x1920 screen gives 1267.2 wide,
            // over the 972 cap, so the result is 972x486.
            var maxHeight = (screenSize.y * 0.33).toFloat()
            var maxWidth = (actualWidth / actualHeight.toFloat()) * maxHeight
            val maxValueWidth = (screenSize.x * 0.9).toFloat()
            if (maxWidth > maxValueWidth) {
                maxHeight = maxValueWidth * (actualHeight / actualWidth.toFloat())
                maxWidth = maxValueWidth
            }

            return Size(maxWidth.toInt(), maxHeight.toInt())
        }

        /**
         * The alias and the text of PictureSize's toString are substituted into the user picture
         * path.
         */
        fun getPictureUrlFromAlias(context: Context, alias: String, pictureSize: PictureSize): String{

            // Get Server
            val server = SdkUserDataUtils.getServerLoggedLocal(context)
            // When no server is stored, the result is a bare relative path starting at
            // /collaboration.
            val serverUrl = server?.url ?: ""
            return serverUrl + pictureUserUrl.replace("{alias}", alias)
                .replace("{type}", pictureSize.toString())
        }

        /**
         * This builds the community picture URL the same way, keyed by the community alias.
         */
        fun getCommunityPictureUrlFromAlias(context: Context, communityAlias: String, pictureSize: PictureSize): String{

            // Get Server
            val server = SdkUserDataUtils.getServerLoggedLocal(context)
            val serverUrl = server?.url ?: ""
            return serverUrl + pictureCommunityUrl.replace("{communityAlias}", communityAlias)
                .replace("{type}", pictureSize.toString())
        }

        /**
         * This fills both the community alias and the media id into the community media path.
         */
        fun getDocumentUrlMediaFromAlias(context: Context, communityAlias: String, mediaId: String): String{

            // Get Server
            val server = SdkUserDataUtils.getServerLoggedLocal(context)
            val serverUrl = server?.url ?: ""
            return serverUrl + communityDocument.replace("{communityAlias}", communityAlias)
                .replace("{mediaId}", mediaId)
        }

        /**
         * This builds the content-management stream path for a document id.
         */
        fun getStreamDocument(context: Context, mediaId: String): String{

            // Get Server
            val server = SdkUserDataUtils.getServerLoggedLocal(context)
            val serverUrl = server?.url ?: ""
            return serverUrl + streamDocument.replace("{mediaId}", mediaId)
        }

        /**
         * The scale string is inserted unchanged as the thumbnail query value.
         */
        fun getThumbImage(context: Context, mediaId: String, scale: String): String{

            // Get Server
            val server = SdkUserDataUtils.getServerLoggedLocal(context)
            val serverUrl = server?.url ?: ""
            return serverUrl + thumbImage.replace("{mediaId}", mediaId)
                .replace("{scale}", scale)
        }

        /**
         * Writes the bitmap as a quality-100 JPEG under a random UUID name in fileDir and returns
         * its absolute path, or null when fileDir is null. Exceptions from opening or writing the
         * stream are not caught here and reach the caller.
         */
        fun createImageFile(bitmap: Bitmap, fileDir: File?):String? {

            var image: File? = null

            if (fileDir != null) {
                val randomStringName = UUID.randomUUID().toString()
                image = File(fileDir, "$randomStringName.jpg")

                // Encode the file as a JPEG image.
                val outputStream: OutputStream = FileOutputStream(image)
                bitmap.compress(Bitmap.CompressFormat.JPEG,/*100%*/ 100, outputStream)

                // Flush/close the stream.
                outputStream.flush()
                outputStream.close()

                return image.absolutePath

            } else {
                return null
            }
        }

        fun saveImageFile(bitmap: Bitmap, context: Context) {
            // The folder is DCIM/Camera in shared external storage, and mkdirs below creates it
            // when it is missing.
            val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera/"
            val myDir = File(root)
            myDir.mkdirs()
            val randomStringName = UUID.randomUUID().toString()
            val fname = "$randomStringName.png"
            val file = File(myDir, fname)

            try {
                val out = FileOutputStream(file)
                // PNG is lossless, so compress ignores the quality value of 80.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
                out.flush()
                out.close()

            } catch (e: Exception) {
                // Write failures are only logged, and the media scan below still runs on the same
                // path.
                e.printStackTrace()
            }

            // The media scanner is asked to index the new file so it shows up in galleries.
            MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/jpeg"), null)
        }

        /**
         * Remove the image file from given path.
         */
        fun removeImageFile(path: String):Boolean {
            val file = File(path)
            // This returns false when nothing was deleted, for example when no file exists at the
            // path.
            return file.delete()
        }

        /**
         * Only a File object with a random .jpg name in the app's external files directory is
         * built, and nothing is created on disk.
         */
        fun getImageFile(context: Context): File {
            val randomStringName = UUID.randomUUID().toString()
            return File(context.getExternalFilesDir(null), "$randomStringName.jpg")
        }


        /**
         * Hands a request to the shared Coil loader for the view's context. It shows the
         * placeholder while loading and the error drawable on failure, and by default crops the
         * result to a circle before setting it into imageView.
         */
        fun loadImageUser(
            imageView: ImageView,
            uri: String,
            crossfade: Boolean = true, //crossfade animation
            placeholder: Int = R.drawable.user_place_holder,
            error: Int = R.drawable.user_place_holder,
            transformation: Transformation = CircleCropTransformation()
        ) {

            val imageLoader = Coil.imageLoader(imageView.context)

            val request = LoadRequest.Builder(imageView.context)
                .data(uri)
                .target(imageView)
                .crossfade(crossfade) //crossfade animation
                .placeholder(placeholder)
                .error(error)
                .transformations(transformation)
                .build()

            // The returned request handle is not kept, so this method gives no way to cancel the
            // load.
            imageLoader.execute(request)
        }

        /**
         * This builds the same request as loadImageUser, with identical defaults, including the
         * user placeholder drawable.
         */
        fun loadImageCommunity(
            imageView: ImageView,
            uri: String,
            crossfade: Boolean = true, //crossfade animation
            placeholder: Int = R.drawable.user_place_holder,
            error: Int = R.drawable.user_place_holder,
            transformation: Transformation = CircleCropTransformation()
        ) {

            val imageLoader = Coil.imageLoader(imageView.context)

            val request = LoadRequest.Builder(imageView.context)
                .data(uri)
                .target(imageView)
                .crossfade(crossfade) //crossfade animation
                .placeholder(placeholder)
                .error(error)
                .transformations(transformation)
                .build()

            imageLoader.execute(request)
        }

        fun getDensity(context: Context): Float {
            return context.resources.displayMetrics.density
        }

        fun convertDipToPixel(context: Context, dip: Int): Int {
            val density = getDensity(context)
            // Adding 0.5 before truncation rounds to the nearest pixel: 10 dip at density 2.625
            // gives 26.75, which becomes 26.
            return (dip * density + 0.5f).toInt()
        }
    }

}
