/*
 * Serializable, so an implementation can be put into a Bundle or Intent extra. It declares one
 * beforeChangeAccount hook.
 */
package sdk.welrelia.com.core.login.interfaces

import java.io.Serializable

interface LoginCallbackInterface: Serializable {
    fun beforeChangeAccount()
}
