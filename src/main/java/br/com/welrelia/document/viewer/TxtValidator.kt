/*
 * Reports whether a whole string is non-whitespace text ending in ".txt" in any letter case, e.g.
 * "notes.TXT" matches but "my notes.txt" does not.
 */
package br.com.welrelia.document.viewer

import java.util.regex.Pattern

class TxtValidator {

    private var pattern: Pattern = Pattern.compile(TXT_PATTERN)

    fun validate(extension : String) : Boolean {
        val matcher = pattern.matcher(extension)
        return matcher.matches()
    }

    companion object {
        const val TXT_PATTERN = "([^\\s]+(\\.(?i)(txt))$)"
    }

}
