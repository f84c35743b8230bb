/*
 * A WebView subclass that fixes its settings at construction and sends every URL load through one
 * override. That override adds the stored token as a bearer Authorization header when it is
 * non-empty. It also adds a fixed flag header to the caller's headers.
 */
package sdk.welrelia.com.core.components.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import sdk.welrelia.com.core.utils.getHeaderAuthorization

class WelreliaSdkWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {

  init {
    settings.apply {
      // Uses the existing user agent, or the system http.agent property when it is empty, always
      // followed by one space.
      userAgentString = getUserAgent(this)
      builtInZoomControls = false
      setSupportZoom(false)
      useWideViewPort = false
      javaScriptEnabled = true
      @Suppress("DEPRECATION")
      allowFileAccessFromFileURLs = false
    }
    scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
    isScrollbarFadingEnabled = true
    webViewClient = WebViewClient()
  }

  private fun getUserAgent(settings: WebSettings) = (settings.userAgentString.takeIf { !it.isNullOrEmpty() }
    ?: System.getProperty("http.agent")) + " "

  override fun loadUrl(url: String) {
    // Delegates with null headers, so plain loads also get the injected headers.
    loadUrl(url, null)
  }

  override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>?) {
    super.loadUrl(url, getWelreliaSdkHeaders(additionalHttpHeaders))
  }

  /**
   * Copies the caller's headers into a new map, leaving the caller's map untouched. Authorization
   * and the flag are written afterwards, so they replace caller values under those keys. If the
   * token is empty, a caller-supplied Authorization header survives.
   */
  private fun getWelreliaSdkHeaders(additionalHttpHeaders: MutableMap<String, String>?): Map<String, String> {
    val headers = hashMapOf<String, String>()
    additionalHttpHeaders?.let { headers.putAll(it) }
    getJwtToken().takeIf { it.isNotEmpty() }?.let {
      headers["Authorization"] = "Bearer $it"
    }
    headers["FLUIGMOBILE"] = true.toString()
    return headers
  }

  private fun getJwtToken() = getHeaderAuthorization(context)
}
