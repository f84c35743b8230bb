package br.com.welrelia.module.social.source

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore

import br.com.welrelia.module.social.image.selection.ImageAlbum
import br.com.welrelia.module.social.image.selection.ImageAlbumItemType

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.flow.flow

/**
 * Appends to the caller's list in place; the list is emitted only on the branch below API 32.
 */
fun getVideosFromDevice(context: Context, images: ArrayList<ImageAlbum>) =
    flow {
        // S_V2 is API 32, so this path runs on API 32 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            // On this path the entries are only added to the given list; nothing is emitted
            val projection = arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE
            )
            // Always true inside this branch, so the volume-based images URI is the one used.
            val queryUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            // Queries image rows by ID, newest DATE_ADDED first; no video rows are read on this
            // path, and a null cursor adds nothing.
            context.contentResolver.query(
                queryUri,
                projection,
                null,
                null,
                "${MediaStore.MediaColumns.DATE_ADDED} DESC"
            )?.use { cursor ->
                val imageIdColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                while (cursor.moveToNext()) {
                    val imageId: Long = cursor.getLong(imageIdColumn)
                    val imageUri = ContentUris.withAppendedId(queryUri, imageId)
                    // Stores only the path part of the content URI, without its scheme and
                    // authority.
                    images.add(ImageAlbum(imageUri.path.toString(), ImageAlbumItemType.ITEM_IMAGE))
                }
            }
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

            // Matches rows whose MEDIA_TYPE equals "3", the MediaStore value for video.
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
                    // Keeps rows whose DATA path contains ".MP4" or ".FLV" in any case; other
                    // video types are dropped.
                    if (cursor.getString(0).toString().uppercase(Locale.ROOT).contains(".MP4") ||
                        cursor.getString(0).toString().uppercase(Locale.ROOT).contains(".FLV")) {
                        images.add(ImageAlbum(cursor.getString(0), ImageAlbumItemType.ITEM_IMAGE))
                    }
                }
            }
            cursor?.close()
            // Emits the same list object that was passed in, now holding the caller's entries plus
            // these.
            emit(images)
        }
    }
