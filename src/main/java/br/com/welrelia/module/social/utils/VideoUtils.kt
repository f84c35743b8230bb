package br.com.welrelia.module.social.utils

import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VideoUtils {

    companion object {

        /**
         * A new empty .mp4 file in the shared movies folder, for the camera to record into.
         */
        fun createVideoFile(): File {
            // Locale.ROOT keeps the stamp in ASCII digits whatever the device language.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date())
            val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            storageDir.mkdirs()
            // createTempFile adds a random part, so two videos started in the same second don't
            // collide.
            return File.createTempFile("VIDEO_${timeStamp}_", ".mp4", storageDir)
        }
    }
}
