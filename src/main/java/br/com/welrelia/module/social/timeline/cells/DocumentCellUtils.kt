package br.com.welrelia.module.social.timeline.cells

import android.content.Context

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Document

/**
 * Generates the description for the version's number of a document
 *
 * @param context necessary for get a string resource ([R.string.version_size_document],
 * [R.string.version_size_document_int])
 * @param document contains the number of the version and the size of the file
 * @return a dynamic string with the version number and the binary size of the document
 */
fun formatVersionSize(context: Context, document: Document): String {
    // A null size is treated as 0 bytes.
    val size = document.fileSize ?: 0
    try {
        var bytes = size.toFloat()

        val units = listOf("bytes", "KB", "MB", "GB", "TB", "PB")
        var index = 0

        // Divides by 1024 until below 1024, capped at PB. For example, 1536 becomes 1.5 KB and
        // 2048 becomes 2 KB.
        while (bytes >= 1024 && index < units.size - 1) {
            index++
            bytes /= 1024.0f
        }

        val verifyNumber = bytes.toInt()

        // A whole number uses the integer format string, so 2048 prints as "2" and not "2.0".
        return if (verifyNumber.toFloat() == bytes) {
            val resultText =
                String.format(
                    context.getString(R.string.version_size_document_int),
                    document.version ?: "1000 ",
                    verifyNumber,
                    units[index]
                )
            resultText
        } else {
            val resultText =
                String.format(
                    context.getString(R.string.version_size_document),
                    document.version ?: "1000 ",
                    bytes,
                    units[index]
                )
            resultText
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // On any formatting failure, only the version is returned, or an empty string when there is
    // none.
    return document.version ?: ""
}
