package sdk.welrelia.com.core.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.model.CompanyInformationReturn
import sdk.welrelia.com.core.application.BllCoreActivity
import sdk.welrelia.com.core.components.mediaview.FluigSdkMediaView

/**
 * Base class for login activities
 */
open class BaseLoginActivity : BllCoreActivity() {

    private var mediaView: FluigSdkMediaView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerFinishBroadcast()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback while hidden; releaseVideo in onDestroy frees it for good.
        mediaView?.stopVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerFinishBroadcast in onCreate.
        unregisterFinishBroadcast()
        mediaView?.releaseVideo()
    }

    /**
     * Setup background with video, image or colors.
     * Retrieve the video, image or colors from the application project values or raw.
     * If neither exists, uses default colors from the sdk.
     *
     * @param mediaViewId: Media view reference
     */
    protected fun setupMediaView(mediaViewId: Int) {
        val mediaView = findViewById<FluigSdkMediaView>(mediaViewId)

        val videoId = resources.getResourceId(this, "login_background_video", "raw")

        // Priority is video, then image, then colors, then the sdk default color; only the video
        // case keeps mediaView for pause and release.
        if (videoId != 0) {
            this.mediaView = mediaView
            mediaView?.setVideoResource(videoId)
        } else {
            val background = resources.getDrawableId(this, "login_background_image")
            if (background != 0) {
                mediaView?.setImageResource(background)
            } else {
                val colorStart = resources.getColorId(this, "login_backgroundColor")
                val colorEnd = resources.getColorId(this, "login_backgroundColor_end")

                // With one color set, only that side is applied and the other keeps the view's own
                // value.
                if (colorStart == 0 && colorEnd == 0) {
                    mediaView?.setBackgroundColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.login_default_background
                        )
                    )
                } else {
                    if (colorStart != 0) mediaView?.setBackgroundColor(
                        ContextCompat.getColor(
                            baseContext,
                            colorStart
                        )
                    )
                    if (colorEnd != 0) mediaView?.setBackgroundColorEnd(
                        ContextCompat.getColor(
                            baseContext,
                            colorEnd
                        )
                    )
                }
            }
        }
    }

    /**
     * Get the app icon logo
     *
     * @param imageViewId: Image view id
     */
    protected open fun setupLogo(imageViewId: Int) {
        val logoId = resources.getDrawableId(this, "login_logo")
        // Throws if the id is not found or is not an ImageView.
        val ivLogo = findViewById<View>(imageViewId) as ImageView
        ivLogo.setImageResource(if(logoId == 0) R.drawable.login_default_logo else logoId)
    }

    /**
     * Get a intent for the activity class still in the login flow
     *
     * @param cls: Login activity class
     *
     * @return Login activity intent
     */
    protected fun getLoginFlowIntent(cls: Class<*>): Intent {
        return Intent(baseContext, cls).also {
            // Carries the final replacement intent forward so every activity in the flow can still
            // reach it in endFlow.
            it.putExtra(LoginConstants.REPLACEMENT_INTENT_KEY, getReplacementActivityFromIntent())
        }
    }

    /**
     * Retrieve the activity that will be started once the login flow has ended
     *
     * @return The activity intent if it was passed. Null if was not.
     */
    private fun getReplacementActivityFromIntent(): Intent? {
        return if (intent.extras == null)
            null
        else
            intent.extras!!.get(LoginConstants.REPLACEMENT_INTENT_KEY) as Intent?
    }

    /**
     * Retrieve a server address from a intent if it exists
     *
     * @return The server address if it was passed. Null if was not.
     */
    protected fun getServerFromIntent(): String? {
        var server: String? = null
        // Returns null when the key is absent; a present non-String value throws
        // ClassCastException.
        intent.extras?.let {
            with(intent.extras!!) {
                if (containsKey(LoginConstants.SERVER_ADDRESS_INTENT_KEY)) {
                    server = get(LoginConstants.SERVER_ADDRESS_INTENT_KEY) as String
                }
            }
        }
        return server
    }

    /**
     * Retrieve a server version from a intent if it exists
     *
     * @return The server version if it was passed. Null if was not.
     */
    protected fun getVersionFromIntent(): String? {
        // Extras without this key, or a missing extras bundle, yield null.
        return if (intent.extras == null)
            null
        else
            intent.extras!!.get(LoginConstants.VERSION_INTENT_KEY) as String?
    }

    /**
     * Retrieve a email from a intent if it exists
     *
     * @return The email if it was passed. Null if was not.
     */
    protected val emailFromIntent: String? get() {
        return if (intent.extras == null)
            null
        else
            intent.extras!!.get(LoginConstants.EMAIL_INTENT_KEY) as String?
    }

    /**
     * Retrieve a password from a intent if it exists
     *
     * @return The password if it was passed. Null if was not.
     */
    protected fun getPasswordFromIntent(): String? {
        return if (intent.extras == null)
            null
        else
            intent.extras!!.get(LoginConstants.PASSWORD_INTENT_KEY) as String?

    }

    /**
     * Retrieve a company information array from a intent if it exists
     *
     * @return The company information array if it was passed. Null if was not.
     */
    protected fun getCompanyInformationArrayFromIntent(): ArrayList<CompanyInformationReturn>? {
        return if (intent.extras == null)
            null
        else
            intent.extras!!.getParcelableArrayList(LoginConstants.COMPANIES_INTENT_KEY)
    }

    /**
     * Retrieve a mfa token from a intent if it exists
     *
     * @return The mfa token if it was passed. Null if was not.
     */
    protected fun getMfaTokenFromIntent(): String? {
        return if (intent.extras == null)
            null
        else
            intent.extras!!.get(LoginConstants.MFA_INTENT_KEY) as String?
    }

    /**
     * Retrieve a single company information from a intent if it exists
     *
     * @return The company information if it was passed. Null if was not.
     */
    protected fun getSingleCompanyInformationFromIntent(): CompanyInformationReturn? {
        return if (intent.extras == null)
            null
        else
            intent.extras!!.getParcelable(LoginConstants.COMPANIES_INTENT_KEY)
    }

    /**
     * Finishes the login flow.
     *
     * If no activity was sent to replacement, a login broadcast is sent instead.
     */
    protected fun endFlow() {
        // Either the replacement intent is started or the ACTION_DID_LOGIN broadcast is sent,
        // never both; the finish broadcast follows in both cases.
        getReplacementActivityFromIntent()?.let {
            startActivity(it)

        } ?: sendBroadcast(Intent("sdk.fluig.bll.core.login.ACTION_DID_LOGIN"))

        sendFinishBroadcast()
    }

    /**
     * Formats an error message from the error information the information passed as format arguments
     *
     * @param stringRes ID of the error message to format
     * @param args Values replacing the placeholders #1, #2, ... of the error message, in order.
     *
     * @return Returns the error information with the variables formatted as values.
     *
     * For example:
     * If the error has an error message like "#1 is an invalid user for #2"
     * The args should be:
     * - "example@example.com"
     * - "email"
     *
     * And the returned error message would be "example@example.com is an invalid user for email"
     */
    protected fun getFormattedErrorMessage(@StringRes stringRes: Int, vararg args: String): String {
        // Placeholders are 1-based: args[0] replaces every "#1", args[1] every "#2". With ten or
        // more args, "#1" also matches the start of "#10", so "#10" is rewritten first as "#1"
        // text.
        var errorMessage = getString(stringRes)

        args.takeUnless { it.isEmpty() }?.let { array ->
            array.indices.forEach {
                errorMessage = errorMessage.replace("#${it + 1}", array[it], false)
            }
        }

        return errorMessage
    }
}
