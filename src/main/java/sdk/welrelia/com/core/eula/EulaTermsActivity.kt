/*
 * Shows the EULA in a web view by observing the view model's urlLoad LiveData and loading each
 * successful URL it posts. On creation it asks for the configured URL first. If the main page then
 * fails to load, the web view client asks the view model for the bundled asset file, which arrives
 * through the same LiveData. The factory must be assigned before the lazy viewModel is first read.
 */
package sdk.welrelia.com.core.eula

import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.components.webview.WelreliaSdkWebView
import sdk.welrelia.com.core.login.ViewModelFactory
import sdk.welrelia.com.core.rest.ApiResponse

class EulaTermsActivity : BaseEulaActivity() {

    private var mWebView: WelreliaSdkWebView? = null
    private val viewModel: EulaTermsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(EulaTermsViewModel::class.java)
    }
    private lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = ViewModelFactory(application, this)

        setContentView(R.layout.activity_eula_terms)

        setupView()

        // Responses other than Success are ignored, so the web view keeps whatever it last showed.
        viewModel.urlLoad.observe(this, Observer {
            if (it is ApiResponse.Success) {
                showWebViewContent(it.data)
            }
        })
        // False prefers the eula_url resource and falls back to the local file only when that
        // resource is absent.
        viewModel.loadHtml(false)
    }

    private fun setupView() {
        mWebView = findViewById(R.id.eulaRead_webview)
        mWebView?.setWebViewClient(webViewClient)
        setupActionBar(R.id.eulaRead_toolbar)
    }

    /**
     * A getter, so every read builds a new client; it is read once, in setupView.
     */
    private val webViewClient: WebViewClient
        get() = object : WebViewClient() {
            // This runs for any failed resource request, not only the main page. Only a main page
            // failure asks for the local file.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Falls back to the bundled EULA file
                if (request.isForMainFrame) {
                    viewModel.loadHtml(true)
                }
            }
        }

    override fun setupActionBar(toolbarId: Int) {
        super.setupActionBar(toolbarId)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    fun showWebViewContent(url: String) {
        mWebView?.loadUrl(url)
    }
}
