/*
 * Wraps the androidx.biometric prompt. BiometricBuilder collects the title, subtitle, description
 * and negative-button text, and build turns them into one PromptInfo held by the manager.
 * authenticate shows a prompt with that PromptInfo and translates the androidx callbacks into
 * BiometricCallback calls. isBiometryEnable is a separate check a caller can make before building.
 */
package sdk.welrelia.com.core.biometry

import android.content.Context

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Shows the system biometric prompt (androidx.biometric) and reports to a BiometricCallback.
 */
class BiometricManager private constructor(
    private val context: Context,
    private val promptInfo: BiometricPrompt.PromptInfo
) {

    /**
     * Each call builds a new BiometricPrompt on the activity. Its callbacks run on the context's
     * main executor, so the BiometricCallback methods are called on the main thread.
     */
    fun authenticate(callback: BiometricCallback) {
        // BiometricPrompt attaches a fragment, so it needs a FragmentActivity
        val activity = context as? FragmentActivity
        // A plain Context, such as an Application, stops here with an internal error, and no
        // prompt is shown.
        if (activity == null) {
            callback.onBiometricAuthenticationInternalError("Biometric prompt needs a FragmentActivity")
            return
        }
        BiometricPrompt(activity, ContextCompat.getMainExecutor(context), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                callback.onAuthenticationSuccessful()
            }

            override fun onAuthenticationFailed() {
                callback.onAuthenticationFailed()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // A cancel by the user or a tap on the negative button is reported as
                // onAuthenticationCancelled rather than as an error. Every other code goes to
                // onAuthenticationError with its code and message.
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                    callback.onAuthenticationCancelled()
                } else {
                    callback.onAuthenticationError(errorCode, errString)
                }
            }
        }).authenticate(promptInfo)
    }

    class BiometricBuilder(private val context: Context) {
        /**
         * Each text starts as an empty string until its setter is called. Every setter returns the
         * builder, so calls can be chained before build.
         */
        private var title = ""
        private var subtitle = ""
        private var description = ""
        private var negativeButtonText = ""

        fun setTitle(title: String) = apply { this.title = title }

        fun setSubtitle(subtitle: String) = apply { this.subtitle = subtitle }

        fun setDescription(description: String) = apply { this.description = description }

        fun setNegativeButtonText(negativeButtonText: String) = apply { this.negativeButtonText = negativeButtonText }

        fun build() = BiometricManager(
            context,
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setDescription(description)
                .setNegativeButtonText(negativeButtonText)
                .build()
        )
    }

    companion object {
        /** True when the device has biometric hardware with an enrolled biometric. */
        fun isBiometryEnable(context: Context): Boolean =
            androidx.biometric.BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK) ==
                androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
    }
}
