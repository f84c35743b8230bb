package br.com.welrelia.module.social.timeline.visualizer.document

import java.util.regex.Pattern

class TxtValidator {
    private var pattern: Pattern = Pattern.compile(TXT_PATTERN)

    /**
     * A null argument makes the matcher throw NullPointerException.
     */
    fun validate(extension: String?): Boolean {
        return pattern.matcher(extension).matches()
    }

    companion object {
        /**
         * Matches a whitespace-free name ending in ".txt", any case, e.g. "notes.TXT".
         */
        const val TXT_PATTERN = "([^\\s]+(\\.(?i)(txt))$)"
    }
}
