package sdk.welrelia.com.core.utils

import android.util.Patterns

/**
 * Checks a server address typed by the user; the scheme may be omitted.
 */
class UrlUtils(private val url: String) {

    /**
     * matches() needs the whole string to fit, so a trailing space makes it invalid.
     */
    fun isValid(): Boolean = Patterns.WEB_URL.matcher(url).matches()
}
