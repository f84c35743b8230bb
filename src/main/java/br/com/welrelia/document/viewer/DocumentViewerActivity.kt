/*
 * Screen that shows a document in a WebView. The document id arrives as an intent extra and is
 * handed to DocumentViewerViewModel. The activity observes two LiveData streams: one delivers
 * progress, a URL or a failure, and the other delivers the document name for the toolbar. A
 * successful URL is formatted by the view model and kept in urlDocument, which also decides
 * whether the refresh menu item is visible. A failure opens a dialog that either goes back or asks
 * the view model to load again.
 */
package br.com.welrelia.document.viewer

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import br.com.welrelia.R
import br.com.welrelia.analytics.AnalyticsActivity
import br.com.welrelia.lgpd.createDialogWithActions
import br.com.welrelia.utils.ApiResponse
import br.com.welrelia.utils.Utils
import io.reactivex.disposables.CompositeDisposable

class DocumentViewerActivity: AnalyticsActivity() {
    /**
     * Shared with the view model through the factory, so the view model's subscriptions are
     * collected here.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Lazy so it is built only after onCreate assigns viewModelFactory; reading it earlier would
     * hit the uninitialized lateinit.
     */
    private val viewModel: DocumentViewerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DocumentViewerViewModel::class.java)
    }
    private lateinit var viewModelFactory: DocumentViewerModelFactory
    private var progressBar : ProgressBar? = null
    private var progressOverlay : View? = null
    private var toolbar: Toolbar? = null
    /**
     * Null until a Success arrives; onPrepareOptionsMenu shows the refresh item only when this is
     * non-empty.
     */
    private var urlDocument: String? = null

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.onActivityCreateSetTheme(this)
        // Set before onStart so the analytics base class logs this name.
        screenName = "OpenDocument"
        setContentView(R.layout.document_viewer_activity)

        viewModelFactory = DocumentViewerModelFactory(this.application, disposables)

        toolbar = findViewById(R.id.toolbar)
        toolbar?.let {
            setTitle(R.string.documentVisualizer)
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        progressBar = findViewById<ProgressBar>(R.id.toolbar_progress_bar)?.also {
            it.visibility = View.GONE
        }

        progressOverlay = findViewById<View>(R.id.progress_overlay)?.also {
            it.visibility = View.GONE
        }

        // Hidden until a URL succeeds. JavaScript, zoom and overview mode are on, and mixed
        // content uses compatibility mode. The empty WebViewClient keeps navigation inside this
        // WebView.
        webView = findViewById<WebView>(R.id.webview)?.also {
            it.visibility = View.GONE
            it.settings.builtInZoomControls = true
            it.settings.useWideViewPort = true
            it.settings.loadWithOverviewMode = true
            it.settings.javaScriptEnabled = true
            it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            it.webViewClient = object : WebViewClient() {}

        }

        viewModel.liveDocumentUrl.observe(this) {
            when (it) {
                is ApiResponse.Progress -> setLoadingIndicator(it.loading)
                is ApiResponse.Success -> {
                    setLoadingIndicator(false)
                    webView?.visibility = View.VISIBLE
                    urlDocument = getUrlToLoad(it.data as String)
                    webView?.loadUrl(urlDocument!!)

                }
                is ApiResponse.Failure -> {
                    setLoadingIndicator(false)
                    manageErrorNotification(getString(R.string.openDocumentError) + "\n" + it.e.message)
                }
            }
        }

        viewModel.documentName.observe(this) { name ->
            toolbar?.let {
                it.setTitle(name)
                setSupportActionBar(it)
            }
        }

        // Loading starts only when the extra is present; without it nothing is requested and the
        // WebView stays hidden.
        intent?.let { intent ->
            if(intent.extras?.containsKey(DOCUMENT_OBJECT) == true) {
                viewModel.documentObject = intent.extras?.getString(DOCUMENT_OBJECT) ?: ""
                viewModel.loadDocument()
            }
        }
    }

    /**
     * Runs on the UI thread, so callers on other threads can use it.
     */
    private fun setLoadingIndicator(active: Boolean) = runOnUiThread{
        when(active) {
            true -> showProgressBar()
            false -> hideProgressBar()
        }
    }

    fun showProgressBar() {
        Utils.animateView(progressOverlay, View.VISIBLE, 0.6F, 200)
        // invalidateOptionsMenu makes onPrepareOptionsMenu check the refresh item again.
        invalidateOptionsMenu()
    }

    fun hideProgressBar() {
        Utils.animateView(progressOverlay, View.GONE, 0.6F, 200)
        invalidateOptionsMenu()
    }

    /**
     * Cancel calls onBackPressed, so swipe navigation gets the first chance; retry calls refresh.
     */
    private fun manageErrorNotification(message: String) {
        createDialogWithActions(this,
            getString(R.string.somethingHappened),
            message,
            getString(R.string.cancel),
            getString(R.string.alertTryAgain),
            { onBackPressed() },
            { refresh() },
            false
        )
    }

    private fun refresh() = viewModel.loadDocument()

    private fun getUrlToLoad(url: String): String {
        return viewModel.getFormattedUrl(url)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.open_view_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_refresh)?.let {
            it.isVisible = urlDocument.isNullOrEmpty().not()
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onApplicationBackEvent()
                return true
            }
            // Reloads the already formatted URL in the WebView without going back through the view
            // model.
            R.id.action_refresh -> {
                if(urlDocument == null) {
                    super.onOptionsItemSelected(item)
                }

                webView?.loadUrl(urlDocument!!)

                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
