/*
 * Shows a consent term in a WebView and lets the user either accept it or refuse it by logging
 * out. onCreate wires three LiveData streams from TermsViewModel: the document list leads to
 * choosing one document id, that id leads to a URL loaded in the WebView, and the acceptance
 * result records the user's consent and leaves the screen. Menu visibility is recomputed from the
 * view model flags consentTermLoaded and accepting plus loadUrl, so each state change calls
 * invalidateOptionsMenu. Load errors open a dialog that offers to quit, which logs out, or to
 * retry from the document list.
 */
package br.com.welrelia.lgpd

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import br.com.welrelia.R
import br.com.welrelia.analytics.AnalyticsActivity
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.utils.ApiResponse
import br.com.welrelia.utils.Utils

import io.reactivex.disposables.CompositeDisposable

class TermsActivity : AnalyticsActivity() {

    private lateinit var viewModelFactory: TermsViewModelFactory
    /**
     * Passed to the view model through the factory; the view model clears it in onCleared.
     */
    private val disposables = CompositeDisposable()

    private var consentWebview: WebView? = null
    /**
     * The URL last given to the WebView after getUrlToLoad; it stays null until a document URL
     * arrives and is reused by the refresh item.
     */
    private var loadUrl: String? = null

    private var toolbar: Toolbar? = null
    private var progressBar: ProgressBar? = null
    private var progressOverlay: View? = null

    /**
     * Lazy, so the view model is built on first access, after viewModelFactory is set.
     */
    private val viewModel: TermsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(TermsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.onActivityCreateSetTheme(this)

        screenName = "ConsentTerm"

        setContentView(R.layout.consent_term_activity)

        viewModelFactory = TermsViewModelFactory(application, disposables)

        toolbar = findViewById(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        progressBar = findViewById(R.id.toolbar_progress_bar)
        // Both progress views start hidden and are shown only through setLoadingIndicator.
        progressBar?.visibility = View.GONE

        progressOverlay = findViewById(R.id.progress_overlay)
        progressOverlay?.visibility = View.GONE

        consentWebview = findViewById(R.id.webview)
        consentWebview?.let {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(it, true)
            // The WebView stays hidden until a document URL succeeds, where it is made visible.
            it.visibility = View.GONE
            it.settings.domStorageEnabled = true
            it.settings.builtInZoomControls = true
            it.settings.useWideViewPort = true
            it.settings.loadWithOverviewMode = true
            it.settings.javaScriptEnabled = true
            it.settings.allowContentAccess = true
            it.settings.allowFileAccess = true
            it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            it.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // A page without title did not render correctly, so try again
                    if (view.title.equals("")) {
                        view.reload()
                    } else {
                        // Marking the term loaded and rebuilding the menu lets the accept and
                        // refresh items appear.
                        viewModel.consentTermLoaded = true
                        invalidateOptionsMenu()
                    }
                }
            }
        }

        val liveConsentTerms = viewModel.liveConsentTerms
        liveConsentTerms.observe(this, Observer {
            when (it) {
                is ApiResponse.Success -> {
                    val documents = it.data.documents
                    if (documents.isNotEmpty()) {
                        if (documents.size == 1) {
                            // With one document, a null documentId is sent as "0".
                            viewModel.loadDocumentFromId((documents[0].documentId ?: 0).toString())
                        } else {
                            // Prefer the document in the server language, then the default one, then the first
                            var id: Int? = null
                            var page: Int? = null
                            // forEach does not stop at a match, so the last matching document wins
                            // for each variable: for documents A (language match, id 3), B
                            // (default, id 5) and C (language match, id 7), id is 7 and C is
                            // loaded.
                            documents.forEach { doc ->
                                if ((doc.language ?: "").contains(getString(R.string.languageServer))) {
                                    id = doc.documentId
                                }
                                doc.documentDefault?.let { default ->
                                    if (default) {
                                        page = doc.documentId
                                    }
                                }
                            }
                            id?.let { id ->
                                viewModel.loadDocumentFromId(id.toString())
                            } ?: kotlin.run {
                                page?.let { page ->
                                    viewModel.loadDocumentFromId(page.toString())
                                } ?: kotlin.run {
                                    viewModel.loadDocumentFromId(documents[0].documentId.toString())
                                }
                            }
                        }
                    } else {
                        // An empty document list is treated as an error, with the same quit or
                        // retry dialog.
                        setLoadingIndicator(false)
                        manageErrorNotification(getString(R.string.consentTermsError))
                    }
                }
                is ApiResponse.Progress -> {
                    setLoadingIndicator(it.loading)
                }
                is ApiResponse.Failure -> {
                    setLoadingIndicator(false)
                    manageErrorNotification("${getString(R.string.consentTermsError)}\n${it.e.message}")
                }
            }
        })

        val liveDocumentUrl = viewModel.liveDocumentUrl
        liveDocumentUrl.observe(this, Observer {
            when (it) {
                is ApiResponse.Success -> {
                    // On success the overlay is hidden, the URL is adjusted for PDF files, loaded,
                    // and the menu rebuilt.
                    setLoadingIndicator(false)
                    consentWebview?.visibility = android.view.View.VISIBLE
                    loadUrl = viewModel.getUrlToLoad(it.data)
                    consentWebview?.loadUrl(loadUrl!!)
                    invalidateOptionsMenu()
                }
                is ApiResponse.Progress -> {
                    setLoadingIndicator(it.loading)
                }
                is ApiResponse.Failure -> {
                    setLoadingIndicator(false)
                    manageErrorNotification("${getString(R.string.consentTermsError)}\n${it.e.message}")
                }
            }
        })

        val liveAccepted = viewModel.liveAccepted
        liveAccepted.observe(this, Observer {
            when (it) {
                is ApiResponse.Success -> {
                    // Acceptance is stored under the uniqueId of the logged-in server.
                    setUserHasAcceptedTerms(this, "${(application as ApplicationWelrelia).serverLoggued.uniqueId}", true)
                    viewModel.accepting = false
                    setLoadingIndicator(false)
                    invalidateOptionsMenu()
                    // Starts the next screen, then finish removes this one from the back stack.
                    Utils.openIntentStart(this, application as ApplicationWelrelia)
                    finish()
                }
                is ApiResponse.Progress -> {
                    setLoadingIndicator(it.loading)
                }
                is ApiResponse.Failure -> {
                    // Clearing accepting and rebuilding the menu brings back the accept item; the
                    // dialog offers quitting or retrying acceptTerms.
                    viewModel.accepting = false
                    setLoadingIndicator(false)
                    invalidateOptionsMenu()
                    createDialogWithActions(this, getString(R.string.somethingHappened), it.e.message ?: "", getString(R.string.quitApplication), getString(R.string.alertTryAgain), { logout() }, { acceptTerms() }, false)
                }
            }
        })

        viewModel.loadDocuments()
    }

    /**
     * runOnUiThread lets callers on any thread toggle the overlay; the expression body returns
     * nothing useful.
     */
    private fun setLoadingIndicator(active: Boolean) = runOnUiThread {
        if (active) {
            showProgressBar()
        } else {
            hideProgressBar()
        }
    }

    fun showProgressBar() {
        Utils.animateView(progressOverlay, android.view.View.VISIBLE, 0.6f, 200)
        invalidateOptionsMenu()
    }

    fun hideProgressBar() {
        Utils.animateView(progressOverlay, android.view.View.GONE, 0.6f, 200)
        invalidateOptionsMenu()
    }

    /**
     * The negative action logs out and the positive one retries through refresh.
     */
    private fun manageErrorNotification(error: String) {
        createDialogWithActions(
            this, getString(R.string.somethingHappened),
            error,
            getString(R.string.quitApplication),
            getString(R.string.alertTryAgain), { logout() }, { refresh() },
            false
        )
    }

    /**
     * Starts over from the document list rather than reloading the current page.
     */
    private fun refresh() {
        this.viewModel.loadDocuments()
    }


    /**
     * Requests the server's logout URL in the WebView, resets consentTermsShowed, then starts the
     * Logoff action limited to this app's package with ONLY_ERASE_LOCAL_PARAMETER set to true.
     */
    private fun logout() {
        consentWebview?.loadUrl(viewModel.getUrlToLogout(application as ApplicationWelrelia))
        ApplicationWelrelia.consentTermsShowed = false
        val intent = Intent("br.com.welrelia.Logoff")
        intent.putExtra("ONLY_ERASE_LOCAL_PARAMETER", true)
        intent.setPackage(packageName)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.lgpd_menu, menu)
        return true
    }

    /**
     * Accept shows only after the page finished loading and while no acceptance is running;
     * refresh shows only when loadUrl is non-empty and the page has loaded.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_accept)?.apply {
            this.isVisible = viewModel.consentTermLoaded && !viewModel.accepting
        }
        menu?.findItem(R.id.action_refresh)?.apply {
            this.isVisible = !(loadUrl.isNullOrEmpty() || !viewModel.consentTermLoaded)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow goes through onBackPressed, so it also shows the refusal dialog.
                onBackPressed()
                true
            }
            R.id.action_accept -> {
                acceptTerms()
                true
            }
            R.id.action_refresh -> {
                if (loadUrl == null) {
                    super.onOptionsItemSelected(item)
                }
                // Reloads the stored URL in the WebView without asking the server for documents
                // again.
                consentWebview?.loadUrl(loadUrl!!)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }

        }
    }

    private fun acceptTerms() {
        // Set before the request so onPrepareOptionsMenu hides the accept item while the request
        // runs.
        viewModel.accepting = true
        viewModel.acceptConsentTerms()
        invalidateOptionsMenu()
    }

    /**
     * Back does not close the screen: confirm logs out and cancel only dismisses the dialog.
     */
    override fun onBackPressed() {
        createDialogWithActions(
            this,
            "",
            getString(R.string.refuseConsentTerm),
            getString(R.string.confirm),
            getString(R.string.cancel),
            { logout() },
            { },
            false)
    }

}
