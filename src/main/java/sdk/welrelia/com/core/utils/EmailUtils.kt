package sdk.welrelia.com.core.utils

import android.util.Patterns

/**
 * Checks the form of an e-mail address typed by the user.
 */
class EmailUtils(private val email: String) {

    /**
     * Computed on each read, and the whole string must match, so surrounding spaces fail.
     */
    val isValid: Boolean
        get() = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
