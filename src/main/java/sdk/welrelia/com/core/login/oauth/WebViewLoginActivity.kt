/*
 * Runs a WebView-based OAuth sign-in as one activity. onCreate builds the layout in code, with a
 * full-screen web view and a centred spinner that starts hidden. It then wires two observers and
 * asks the view model to validate the server from the intent. A successful validation yields the
 * login URL, which the web view loads. When the page navigates to the OAuth callback, the client
 * hands control to the view model to validate the access token. A logged-in result notifies the
 * caller's callback and ends the flow, and a failure at either stage shows a toast and closes the
 * screen.
 */
package sdk.welrelia.com.core.login.oauth

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.components.webview.WelreliaSdkWebView
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.BaseLoginActivity
import sdk.welrelia.com.core.login.LoginConstants
import sdk.welrelia.com.core.login.ViewModelFactory
import sdk.welrelia.com.core.login.interfaces.LoginCallbackInterface
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.oauthCallBack

/**
 * Shows the server's OAuth authorize page for the server and version in the intent; when the page
 * redirects to the OAuth callback, the view model exchanges the tokens and creates the session.
 */
class WebViewLoginActivity : BaseLoginActivity() {

    private lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so it must not be read before viewModelFactory is assigned in onCreate.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(WebViewLoginViewModel::class.java)
    }

    private lateinit var webView: WelreliaSdkWebView
    private lateinit var spinner: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before anything touches viewModel, including the web view client and
        // the observers below.
        viewModelFactory = ViewModelFactory(application, this)

        webView = WelreliaSdkWebView(this)
        spinner = ProgressBar(this).apply { visibility = View.GONE }
        setContentView(FrameLayout(this).apply {
            addView(webView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(spinner, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        })
        // Set before any URL is loaded, so the callback redirect is always intercepted.
        webView.webViewClient = object : WebViewClient() {
            // The request overload calls this one, so both end up here
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Signing in on the page ends with a redirect to the OAuth callback
                if (url.contains(oauthCallBack)) {
                    viewModel.validateAccessToken()
                    // true stops the web view from loading the callback URL itself.
                    return true
                }
                // Any other URL loads normally in the web view.
                return false
            }
        }

        // Success carries the authorize URL to open. Progress only toggles the spinner.
        viewModel.loginUrlLogin.observe(this, Observer { response ->
            when (response) {
                is ApiResponse.Progress -> setLoadingIndicator(response.loading)
                is ApiResponse.Success -> {
                    setLoadingIndicator(false)
                    webView.loadUrl(response.data)
                }
                is ApiResponse.Failure -> showErrorAndFinish(response.e)
            }
        })

        viewModel.userIsLogged.observe(this, Observer { response ->
            when (response) {
                is ApiResponse.Progress -> setLoadingIndicator(response.loading)
                is ApiResponse.Success -> {
                    setLoadingIndicator(false)
                    // Lets the caller of LoginFlow.startNewLoginWithServer act before the new account opens
                    (intent.getSerializableExtra(LoginConstants.LOGIN_CALLBACK) as LoginCallbackInterface?)?.beforeChangeAccount()
                    // Runs only after the callback above, so the caller acts before the flow
                    // closes.
                    endFlow()
                }
                is ApiResponse.Failure -> showErrorAndFinish(response.e)
            }
        })

        // A missing server or version extra is sent as an empty string rather than null.
        viewModel.validateOauthServer(getServerFromIntent().orEmpty(), getVersionFromIntent().orEmpty())
    }

    private fun setLoadingIndicator(active: Boolean) {
        spinner.visibility = if (active) View.VISIBLE else View.GONE
    }

    private fun showErrorAndFinish(exception: WelreliaException) {
        setLoadingIndicator(false)
        // Formats the exception's own message resource with its arguments. If it has none, the
        // generic communication error is used.
        val message = exception.messageRes?.let { getFormattedErrorMessage(it, *exception.argsMessageRes) }
            ?: getString(R.string.communicationErrorMessage)
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        // Every failure closes the screen, so the login does not continue on a broken state.
        finish()
    }
}
