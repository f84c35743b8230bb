package br.com.welrelia.document.viewer

import java.util.regex.Pattern

/**
 * The pattern is compiled once per validator and reused for every call.
 */
class ImageValidator {

    private var pattern: Pattern = Pattern.compile(IMAGE_PATTERN)

    /**
     * The whole string must match, so a full url or file name ending in an image extension passes.
     */
    fun validate(image: String): Boolean {
        // matches, not find: "photo.PNG" passes, while "my photo.png" and "photo.png?x=1" fail.
        val matcher = pattern.matcher(image)
        return matcher.matches()
    }

    companion object {
        /**
         * Case-insensitive image extension at the very end, preceded by at least one
         * non-whitespace character.
         */
        const val IMAGE_PATTERN = "([^\\s]+(\\.(?i)(jpg|jpeg|png|gif|bmp|webp))$)"
    }

}
