package br.com.welrelia.module.social.timeline.visualizer.document

import java.util.regex.Pattern

class ImageValidator {
    private var pattern: Pattern = Pattern.compile(IMAGE_PATTERN)

    /**
     * Null fails, and matches() needs the whole string to fit, so "a b.png" and "photo.png.txt"
     * both fail.
     */
    fun validate(extension: String?): Boolean {
        return extension != null && pattern.matcher(extension).matches()
    }

    companion object {
        /**
         * Matches a whitespace-free name ending in an image extension, any case, e.g. "photo.PNG".
         */
        const val IMAGE_PATTERN = "([^\\s]+(\\.(?i)(jpg|jpeg|png|gif|bmp|webp))$)"
    }
}
