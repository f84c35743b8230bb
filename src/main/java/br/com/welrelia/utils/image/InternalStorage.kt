/*
 * Builds paths from a subdirectory and file name under the app's private files directory, then
 * opens a stream on that path, checks whether it exists, or returns it as a string. Only
 * getOutputStream creates the subdirectory.
 */
package br.com.welrelia.utils.image

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object InternalStorage {
    val profileDir: String
        get() {
            return "profile_images"
        }

    @Throws(IOException::class)
    fun getOutputStream(context: Context, documentName: String, dir: String): FileOutputStream {
        val path = "/$dir/$documentName"
        val profileRootDir = File(context.filesDir.absolutePath + "/" + dir)
        if (!profileRootDir.exists()) {
            profileRootDir.mkdirs()
        }
        return FileOutputStream(context.filesDir.absolutePath + path)
    }

    @Throws(IOException::class)
    fun fileExists(context: Context, fileName: String, dir: String): Boolean {
        val path = "/$dir/$fileName"
        val file = File(context.filesDir.absoluteFile.toString() + path)
        return file.exists()
    }

    fun getFilePath(context: Context, documentName: String, dir: String): String {
        val path = "/$dir/$documentName"
        return context.filesDir.absolutePath + "/" + path
    }
}
