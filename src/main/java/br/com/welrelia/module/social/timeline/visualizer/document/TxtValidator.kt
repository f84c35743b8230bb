/*
 * Tells whether a string names a .txt file, using one compiled regex per instance.
 */
package br.com.welrelia.module.social.timeline.visualizer.document

import java.util.regex.Pattern

class TxtValidator {
    private var pattern: Pattern = Pattern.compile(TXT_PATTERN)

    /**
     * A null argument is not a text file.
     */
    fun validate(extension: String?): Boolean {
        return extension != null && pattern.matcher(extension).matches()
    }

    companion object {
        /**
         * The whole string must match, with no whitespace and a case-insensitive extension:
         * "a.TXT" passes, "my a.txt" fails.
         */
        const val TXT_PATTERN = "([^\\s]+(\\.(?i)(txt))$)"
    }
}
