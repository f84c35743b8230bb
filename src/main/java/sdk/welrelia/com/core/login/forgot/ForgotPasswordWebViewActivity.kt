/*
 * Shows the identity server's forgot-password page inside a WebView and closes itself once that
 * page navigates back to the identity server. The email from the intent is added as a userEmail
 * query parameter when there is one. JavaScript and DOM storage are turned on before the page
 * loads.
 */
package sdk.welrelia.com.core.login.forgot

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.login.BaseLoginActivity
import sdk.welrelia.com.core.utils.URL_IDENTITY

class ForgotPasswordWebViewActivity : BaseLoginActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password_web_view)

        var url = "$URL_IDENTITY/ui/forgotPassword"
        if (emailFromIntent?.isNotEmpty() == true) {
            url += "?userEmail=${emailFromIntent}"
        }

        val webView = findViewById<WebView>(R.id.webview)
        // If the layout has no view with this id, nothing is loaded and the screen stays blank.
        if (webView != null) {
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webView.loadUrl(url)
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // This shadows the outer url. URL_IDENTITY is read when the navigation
                    // happens, so it reflects any switch made on the help screen.
                    val url = request.url.toString()
                    // Any navigation to the identity server ends this screen
                    if (url.contains(URL_IDENTITY)) {
                        finish()
                        return true
                    }
                    // Any URL outside the identity server gets the default WebView handling.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
    }
}
