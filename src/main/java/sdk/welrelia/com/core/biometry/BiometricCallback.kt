package sdk.welrelia.com.core.biometry

/**
 * Outcome of a biometric prompt started by BiometricManager.
 */
interface BiometricCallback {

    /** The prompt could not be shown at all. */
    fun onBiometricAuthenticationInternalError(error: String)

    /** One attempt was not recognized; the prompt stays open. */
    fun onAuthenticationFailed()

    /** The user closed the prompt or tapped its negative button. */
    fun onAuthenticationCancelled()

    /**
     * The biometric was recognized.
     */
    fun onAuthenticationSuccessful()

    /**
     * Any error that ends the prompt. A user cancel or the negative button goes to
     * onAuthenticationCancelled instead.
     */
    fun onAuthenticationError(errorCode: Int, errString: CharSequence)
}
