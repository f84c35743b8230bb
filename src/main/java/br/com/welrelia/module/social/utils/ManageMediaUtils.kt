package br.com.welrelia.module.social.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.util.UUID

/**
 * Copies picked media into the app's internal storage, where it waits for the upload.
 */
class ManageMediaUtils {

    /**
     * The extension (".jpg", ".mp4", ...) of the media's type, or defaultExtension when unknown.
     */
    fun getFileExtension(context: Context, uri: Uri, defaultExtension: String): String {
        // Content uris are asked for their MIME type; any other uri takes the extension from its
        // own text.
        val extension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        }
        // The dot is added here, so a default extension must carry its own dot, like ".jpg".
        return if (extension.isNullOrEmpty()) defaultExtension else ".$extension"
    }

    /**
     * Copies the media into a new internal file and returns that file's uri.
     */
    fun saveInternalFile(context: Context, uri: Uri, fileExtension: String): Uri {
        // Each copy gets a random name, so saving the same media twice doesn't overwrite the first
        // copy.
        val file = File(context.filesDir, UUID.randomUUID().toString() + fileExtension)
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        return Uri.fromFile(file)
    }

    /**
     * The path of a file uri; any other uri is first copied into internal storage.
     */
    fun getFileAbsolutePath(context: Context, uri: Uri): String =
        if (uri.scheme == ContentResolver.SCHEME_FILE) File(uri.path!!).absolutePath
        else File(saveInternalFile(context, uri, getFileExtension(context, uri, "")).path!!).absolutePath

    fun removeInternalFiles(uri: Uri) {
        // Only the file at the uri's path is deleted; a uri without a path does nothing.
        uri.path?.let { File(it).delete() }
    }
}
