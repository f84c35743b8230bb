/*
 * Reads the device's media and runtime permission state and returns each result as a cold Flow
 * that emits one value per collection. Every network call is passed through Kotlin interface
 * delegation to the remote singleton. Image listing queries the shared files table and keeps rows
 * whose path names a picture type, after a leading camera entry. Video listing uses one of two
 * queries, chosen by SDK level, and appends to a list the caller may supply. Permission checks
 * test permissions in a fixed order and emit the first denial found, or else a grant.
 */
package br.com.welrelia.module.social.source

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import br.com.welrelia.module.social.image.selection.ContentPermission
import br.com.welrelia.module.social.image.selection.ImageAlbum
import br.com.welrelia.module.social.image.selection.ImageAlbumItemType
import br.com.welrelia.module.social.image.selection.Permission
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Local source: permission checks and the device's images and videos; the network calls are
 * answered by the remote source.
 */
class LocalSocialRepository private constructor() : LocalSocialDataSource,
    SocialDataSource by RemoteSocialRepository.getInstance() {

    /**
     * The delegate named in the class header is fetched while the instance is being built, so the
     * remote singleton always exists before this one is finished.
     */
    companion object {
        @Volatile
        private var instance: LocalSocialRepository? = null

        @JvmStatic
        fun getInstance(): LocalSocialRepository =
            instance ?: synchronized(LocalSocialRepository::class.java) {
                instance ?: LocalSocialRepository().also { instance = it }
            }
    }

    /**
     * Each call starts from a new, empty list, so results from separate calls never mix. The list
     * is created once per call, not once per collection, so collecting the same returned flow
     * again appends to it a second time.
     */
    override fun getVideosFromDevice(context: Context): Flow<ArrayList<ImageAlbum>> = getVideosFromDevice(context, ArrayList())

    /**
     * The system is asked only when sdkVersion is at least buildVersionCode. With sdkVersion 22
     * and buildVersionCode 23, for example, the flow emits CAMERA_PERMISSION_GRANTED without any
     * permission lookup.
     */
    override fun checkCameraPermission(context: Context, sdkVersion: Int, buildVersionCode: Int): Flow<ContentPermission> = flow {
        if (sdkVersion >= buildVersionCode && Permission.isCameraPermissionDenied(context)) {
            emit(ContentPermission.CAMERA_PERMISSION_DENIED)
        } else {
            emit(ContentPermission.CAMERA_PERMISSION_GRANTED)
        }
    }

    /**
     * Forwards to the public overload, whose parameters come in a different order. The two
     * signatures differ only in that order, which is what lets them coexist.
     */
    override fun checkReadExternalStoragePermission(context: Context, sdkVersion: Int, buildVersionCode: Int): Flow<ContentPermission> =
        checkReadExternalStoragePermission(sdkVersion, buildVersionCode, context)

    override fun checkGalleryPermission(context: Context) =
        flow {
            // Checks run from the newest level down, and each one ends the flow with return@flow
            // after emitting its denial, so exactly one value is emitted. At this first level the
            // result is denied only when images, video and the user-selected grant are all denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                        == PackageManager.PERMISSION_DENIED)
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_DENIED)
                && (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                ) == PackageManager.PERMISSION_DENIED)
            ) {
                emit(ContentPermission.READ_EXTERNAL_STORAGE_DENIED)
                return@flow
            }
            // Reached on SDK 33 and above when the first block did not stop the flow. A denial
            // here needs both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO to be denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                        == PackageManager.PERMISSION_DENIED)
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_DENIED)
            ) {
                emit(ContentPermission.READ_EXTERNAL_STORAGE_DENIED)
                return@flow
            }
            // This check has no SDK guard, so it runs on every level that got past the two blocks
            // above.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                emit(ContentPermission.READ_EXTERNAL_STORAGE_DENIED)
                return@flow
            }

            // Reached only when none of the three checks found a denial.
            emit(ContentPermission.READ_EXTERNAL_STORAGE_GRANTED)
        }

    fun checkReadExternalStoragePermission(
        sdkVersion: Int,
        buildVersionCode: Int,
        context: Context
    ) = flow {
        if (sdkVersion >= buildVersionCode && Permission.isReadExternalStoragePermissionDenied(context)) {
            emit(ContentPermission.READ_EXTERNAL_STORAGE_DENIED)
        } else {
            emit(ContentPermission.READ_EXTERNAL_STORAGE_GRANTED)
        }
    }

    /**
     * The whole list is built before a single emit, so a collector gets either the complete list
     * or, if the query throws, no value at all.
     */
    override fun getImagesFromDevice(context: Context) =
        flow {
            //initializing the projection, uri,sort and selection criteria
            val projection = arrayOf(
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_TAKEN,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.ORIENTATION)

            val selectionMedia =
                MediaStore.Files.FileColumns.MEDIA_TYPE + " = ?"

            // The single bound argument is compared with the MEDIA_TYPE column named in
            // selectionMedia.
            val selectionArgs = arrayOf("1")

            val uri = MediaStore.Files.getContentUri("external")

            val images = ArrayList<ImageAlbum>()

            // The camera entry goes first, so the emitted list always holds at least one item, and
            // matching picture rows follow it in cursor order.
            images.add(ImageAlbum("", ImageAlbumItemType.ITEM_CAMERA))

            // A null resolver or a null cursor skips the loop and leaves only the camera entry.
            val cursor = context.contentResolver?.query(
                uri,
                projection,
                selectionMedia,
                selectionArgs,
                ""
            )

            if (cursor != null && cursor.count > 0) {
                while (cursor.moveToNext()) {
                    // The extension may appear anywhere in the upper-cased DATA path, so case does
                    // not matter: /sdcard/DCIM/a.jpg becomes /SDCARD/DCIM/A.JPG and passes on
                    // .JPG. A null DATA value becomes the text null through toString and is
                    // skipped. Locale.ROOT keeps the upper-casing independent of the device
                    // language.
                    if (cursor.getString(0).toString().uppercase(Locale.ROOT).contains(".PNG") ||
                        cursor.getString(0).toString().uppercase(Locale.ROOT).contains(".JPG") ||
                        cursor.getString(0).toString().uppercase(Locale.ROOT).contains(".JPEG")) {
                        images.add(ImageAlbum(cursor.getString(0), ImageAlbumItemType.ITEM_IMAGE))
                    }
                }
            }
            cursor?.close()

            emit(images)
        }

    /**
     * Appends to the caller's list in place and emits that list.
     */
    fun getVideosFromDevice(context: Context, images: ArrayList<ImageAlbum>) =
        flow {
            // Devices at S_V2 or above build content URIs from row ids. Older devices read file
            // paths from DATA and filter them by extension.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                // On this path the entries are added to the given list, which is emitted after the query
                val projection = arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE
                )
                // Always true inside this branch, so the volume-based video URI is the one used.
                val queryUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

                // Queries video rows by ID, newest DATE_ADDED first; a null cursor adds nothing.
                context.contentResolver.query(
                    queryUri,
                    projection,
                    null,
                    null,
                    "${MediaStore.MediaColumns.DATE_ADDED} DESC"
                )?.use { cursor ->
                    val imageIdColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                    while (cursor.moveToNext()) {
                        // Each row's _ID is appended to queryUri, giving a URI for that single
                        // video row.
                        val imageId: Long = cursor.getLong(imageIdColumn)
                        val imageUri = ContentUris.withAppendedId(queryUri, imageId)
                        // Stores the full content URI string.
                        images.add(ImageAlbum(imageUri.toString(), ImageAlbumItemType.ITEM_IMAGE))
                    }
                }
                emit(images)
            } else {
                //initializing the projection, uri,sort and selection criteria
                val projection = arrayOf(
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DATE_TAKEN,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.ORIENTATION)

                val selectionMedia =
                    MediaStore.Files.FileColumns.MEDIA_TYPE + " = ?"

                // This is the same files query as for images, but with a different MEDIA_TYPE
                // argument.
                val selectionArgs = arrayOf("3")

                val uri = MediaStore.Files.getContentUri("external")

                val cursor = context.contentResolver?.query(
                    uri,
                    projection,
                    selectionMedia,
                    selectionArgs,
                    ""
                )

                if (cursor != null && cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        // .MP4 and .FLV are the only extensions kept on this path. As in the image
                        // filter, they may match anywhere in the upper-cased path.
                        if (cursor.getString(0).toString().uppercase(Locale.ROOT).contains(".MP4") ||
                            cursor.getString(0).toString().uppercase(Locale.ROOT).contains(".FLV")) {
                            images.add(ImageAlbum(cursor.getString(0), ImageAlbumItemType.ITEM_IMAGE))
                        }
                    }
                }
                cursor?.close()
                // Emits the caller's list, which now holds whatever it held before plus the
                // matched paths.
                emit(images)
            }
        }
}
