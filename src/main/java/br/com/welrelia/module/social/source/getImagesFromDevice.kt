package br.com.welrelia.module.social.source

import android.content.Context
import android.provider.MediaStore

import br.com.welrelia.module.social.image.selection.ImageAlbum
import br.com.welrelia.module.social.image.selection.ImageAlbumItemType

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.flow.flow

/**
 * Emits one list whose first entry is always a camera item with an empty path, even when the query
 * finds nothing or returns null.
 */
fun getImagesFromDevice(context: Context) =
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

        // Matches rows whose MEDIA_TYPE equals "1", the MediaStore value for images.
        val selectionArgs = arrayOf("1")

        val uri = MediaStore.Files.getContentUri("external")

        val images = ArrayList<ImageAlbum>()

        images.add(ImageAlbum("", ImageAlbumItemType.ITEM_CAMERA))

        val cursor = context.contentResolver?.query(
            uri,
            projection,
            selectionMedia,
            selectionArgs,
            ""
        )

        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                // Filters on the DATA path containing the extension anywhere, case-insensitively;
                // uppercase with Locale.ROOT keeps the match independent of the device language.
                if (cursor.getString(0).toString().uppercase(Locale.ROOT).contains(".PNG") ||
                    cursor.getString(0).toString().uppercase(Locale.ROOT).contains(".JPG") ||
                    cursor.getString(0).toString().uppercase(Locale.ROOT).contains(".JPEG")) {
                    images.add(ImageAlbum(cursor.getString(0), ImageAlbumItemType.ITEM_IMAGE))
                }
            }
        }
        // Closed here rather than by use, so an exception while reading skips this close.
        cursor?.close()

        emit(images)
    }
