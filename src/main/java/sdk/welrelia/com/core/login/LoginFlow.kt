/*
 * Routes a user either into the SDK's login screens or straight past them to the app. The
 * constructor builds the first login screen intent (the server request screen when WELRELIA_LOGIN
 * is set, otherwise the e-mail request screen), and attaches the optional desired intent to it as
 * the replacement extra. start opens that screen when there is no session. With a session, it
 * either finishes at once through end or first shows a biometric prompt, whose callbacks on this
 * object end the flow or close the calling activity. logout clears the local session after the
 * server call.
 */
package sdk.welrelia.com.core.login

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import java.lang.ref.WeakReference

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.login.IdentityApiRetrofitExecution
import sdk.welrelia.com.core.biometry.BiometricCallback
import sdk.welrelia.com.core.biometry.BiometricManager
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.login.email.EmailRequestActivity
import sdk.welrelia.com.core.login.interfaces.LoginCallbackInterface
import sdk.welrelia.com.core.login.oauth.WebViewLoginActivity
import sdk.welrelia.com.core.login.server.ServerRequestActivity
import sdk.welrelia.com.core.utils.BIOMETRY_ENABLE
import sdk.welrelia.com.core.utils.WELRELIA_LOGIN
import sdk.welrelia.com.core.utils.WELRELIA_LOGIN_URL
import sdk.welrelia.com.core.utils.getHeaderAuthorization
import sdk.welrelia.com.core.utils.getUrlServer
import sdk.welrelia.com.core.utils.isAuthenticated

/**
 * Class that manages the login flow.
 *
 * Starts the server request screen when welrelia login is enabled, otherwise the e-mail request screen.
 */
class LoginFlow @JvmOverloads constructor(val context: Context, desiredIntent: Intent? = null) : BiometricCallback {
    /**
     * Set in init and never cleared, so the !! dereferences below hold; only the referenced
     * Context can disappear.
     */
    private var mContext: WeakReference<Context>? = null
    /**
     * First login screen intent, built once in init and reused by every start call, so extras put
     * on it persist between calls.
     */
    private var mIntent: Intent? = null
    /**
     * Screen to open after login; copied from the same-named constructor parameter in init.
     */
    private var desiredIntent: Intent? = null

    /**
     * Wraps the activity class in an explicit Intent, which becomes the desired intent.
     */
    constructor(context: Context, activityClass: Class<out AppCompatActivity>) : this(context, Intent(context, activityClass))

    /**
     * Opens the first login screen even when a session already exists, unlike start.
     */
    fun startNewLogin() {
        val context = mContext!!.get()
        if (context == null) {
            LogSdk.d(javaClass.simpleName + " could not start. The given Context is null.")
            return
        }
        context.startActivity(mIntent)
    }

    /**
     * Skips the server and e-mail screens and opens the web view login directly. desiredIntent is
     * passed as the replacement extra even when it is null.
     */
    fun startNewLoginWithServer(serverAddress: String, version: String, callback: LoginCallbackInterface) {
        val context = mContext!!.get()
        if (context == null) {
            LogSdk.d(javaClass.simpleName + " could not start. The given Context is null.")
            return
        }
        // The wrapper forwards beforeChangeAccount to the caller's callback and travels to the web
        // view screen as an intent extra.
        val loginCallback = LoginCallback(callback)
        val intent = Intent(context, WebViewLoginActivity::class.java)
        intent.putExtra(LoginConstants.SERVER_ADDRESS_INTENT_KEY, serverAddress)
        intent.putExtra(LoginConstants.VERSION_INTENT_KEY, version)
        intent.putExtra(LoginConstants.REPLACEMENT_INTENT_KEY, desiredIntent)
        intent.putExtra(LoginConstants.LOGIN_CALLBACK, loginCallback)
        // NEW_TASK lets startActivity work when the context is not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /** Opens the desired intent if one was given, otherwise broadcasts the login action. */
    private fun end(context: Context) {
        // Only the replacement extra on mIntent is treated as a desired intent.
        if (mIntent!!.hasExtra(LoginConstants.REPLACEMENT_INTENT_KEY)) {
            // Reads back the Intent that init stored under the replacement key.
            val desired: Intent = mIntent!!.extras!![LoginConstants.REPLACEMENT_INTENT_KEY] as Intent
            context.startActivity(desired)
        } else {
            // Without a desired intent, login completion is only announced to receivers of
            // ACTION_DID_LOGIN.
            context.sendBroadcast(Intent(ACTION_DID_LOGIN))
        }
    }

    /**
     * Runs after the null initializers above because it is declared after them; placed before
     * them, those initializers would reset the values to null.
     */
    init {
        mContext = WeakReference(context)
        // With welrelia login, a configured login URL is passed ahead so the server screen can use
        // it; an empty URL counts as absent.
        mIntent = if (WELRELIA_LOGIN) {
            // For example, WELRELIA_LOGIN_URL set to "" gives a server screen with no address
            // extra.
            if (WELRELIA_LOGIN_URL == null || WELRELIA_LOGIN_URL!!.isEmpty()) {
                Intent(context, ServerRequestActivity::class.java)
            } else {
                val intent = Intent(context, ServerRequestActivity::class.java)
                intent.putExtra(LoginConstants.SERVER_ADDRESS_INTENT_KEY, WELRELIA_LOGIN_URL)
                intent
            }
        } else {
            Intent(context, EmailRequestActivity::class.java)
        }
        // Applied to whichever of the three intents was chosen.
        mIntent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.desiredIntent = desiredIntent
        // With a null desired intent no replacement extra is added, so end broadcasts instead.
        if (this.desiredIntent != null) {
            mIntent!!.putExtra(LoginConstants.REPLACEMENT_INTENT_KEY, this.desiredIntent)
        }
    }

    /**
     * Any HTTP response, even an error code, clears the local session and is forwarded unchanged.
     * On a network failure, force decides between clearing locally and passing the failure on. An
     * exception while building the call is only printed, and the callback is never called.
     */
    fun logout(force: Boolean, callback: Callback<Boolean>) {
        try {
            // If logout returns null, nothing is enqueued and the callback is never called.
            IdentityApiRetrofitExecution().logout(
                getUrlServer(context)!!,
                getHeaderAuthorization(context),
                ConfigurationUtils.getConsumerKey(context)
            )?.enqueue(object : Callback<Boolean> {
                override fun onResponse(call: Call<Boolean>, response: Response<Boolean>) {
                    ConfigurationUtils.logout(context)
                    callback.onResponse(call, response)
                }

                override fun onFailure(call: Call<Boolean>, t: Throwable) {
                    if (force) {
                        ConfigurationUtils.logout(context)
                        // A synthetic success is returned, so a forced logout looks successful to
                        // the caller.
                        callback.onResponse(call, Response.success(true))
                    } else {
                        callback.onFailure(call, t)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun start() {
        val context = mContext!!.get()
        if (context == null) {
            LogSdk.d(javaClass.simpleName + " could not start. The given Context is null.")
            return
        }
        if (isAuthenticated(context)) {
            // The prompt appears only when both the SDK flag and the device-level setting are on.
            // Its outcome arrives through the callbacks below, with this object passed as the
            // BiometricCallback.
            if (BIOMETRY_ENABLE && BiometricManager.isBiometryEnable(context)) {
                BiometricManager.BiometricBuilder(context)
                    .setTitle(context.getString(R.string.biometric_title))
                    .setSubtitle(context.getString(R.string.biometric_subtitle))
                    .setDescription(context.getString(R.string.biometric_description))
                    .setNegativeButtonText(context.getString(R.string.biometric_negative_button_text))
                    .build()
                    .authenticate(this)
            } else {
                end(context)
            }
        } else {
            // Create a new login if there is no active session.
            context.startActivity(mIntent)
        }
    }

    /**
     * Only logs; the flow is neither ended nor cancelled.
     */
    override fun onBiometricAuthenticationInternalError(error: String) {
        Log.d("WelreliaSDK", javaClass.simpleName + " " + error)
    }

    /**
     * A failed attempt is only logged; the activity stays open.
     */
    override fun onAuthenticationFailed() {
        Log.d("WelreliaSDK", javaClass.simpleName + " onAuthenticationFailed")
    }

    /**
     * Requires that the weak context is still alive and is an AppCompatActivity, otherwise the !!
     * or the cast throws.
     */
    override fun onAuthenticationCancelled() {
        cancelLoginWithBiometry(mContext!!.get()!!)
    }

    /**
     * Uses the constructor's context property, not the weak reference.
     */
    override fun onAuthenticationSuccessful() {
        end(context)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        Log.d("WelreliaSDK", javaClass.simpleName + " " + errString)
        // An authentication error closes the calling activity, just like a cancel.
        cancelLoginWithBiometry(mContext!!.get()!!)
    }

    /**
     * When the biometric fails, the login is cancelled and this activity is shut down
     */
    private fun cancelLoginWithBiometry(context: Context?) {
        (context as AppCompatActivity).finish()
    }

    /**
     * Forwards beforeChangeAccount unchanged to the wrapped interface.
     */
    class LoginCallback constructor(private val loginInterface: LoginCallbackInterface) : LoginCallbackInterface {
        override fun beforeChangeAccount() {
            loginInterface.beforeChangeAccount()
        }
    }

    /**
     * ACTION_DID_LOGIN is the broadcast sent by end when no desired intent was given.
     */
    companion object {
        // The name of the action to listen for authentication success.
        const val ACTION_DID_LOGIN = "sdk.fluig.bll.core.login.ACTION_DID_LOGIN"
    }
}
