/*
 * Shows the form attached to a timeline post in a WebView and lets the user submit it. onCreate
 * reads the post from the intent, takes the form from the shared post's original attachment or
 * else from the shared attachment, and observes view model state. If there is a connection, it
 * then loads the form URL with an Authorization header. The answer menu item runs an asset script
 * in the page, and form content comes back through processHTML to the view model together with the
 * document id. View state drives the shimmer, error view, snackbar and expired-token dialog, and
 * on close it returns the post and its position to the caller.
 */
package br.com.welrelia.module.social.timeline.visualizer.form

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.base.BaseActivity
import br.com.welrelia.module.social.databinding.ActivityVisualizerDefaultBinding
import br.com.welrelia.module.social.extensions.observe
import br.com.welrelia.module.social.timeline.ActionsToPostType
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.getHeaderAuthorization

class FormActivity : BaseActivity() {
    private var postResponse: PostResponse? = null
    /**
     * Null only when the intent has no extras; if the key is missing from existing extras, getInt
     * yields 0.
     */
    private var timelinePosition: Int? = null
    /**
     * The form fields stay null when no form is found; formUrl is force-unwrapped in setupWebView
     * and documentId in processHTML, so both need a form.
     */
    private var documentId: Int? = null
    private var formTitle: String? = null
    private var formUrl: String? = null

    private val viewModel: FormViewModel by viewModel()
    lateinit var binding: ActivityVisualizerDefaultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_visualizer_default)

        postResponse = intent.extras?.getSerializable(TIMELINE_POST) as PostResponse?
        timelinePosition = intent.extras?.getInt(TIMELINE_POSITION, 0)

        // Without a post there is nothing to render, so the activity ends before the toolbar,
        // observers or web view are set up.
        if (postResponse == null) {
            LogSdk.e("invalid post in FormActivity")
            finish()
            return
        }

        // The original attachment of a reshared post is preferred; the post's own attachment is
        // the fallback.
        val form = postResponse!!.sharedContent?.post?.originalAttachment?.form
            ?: postResponse?.sharedContent?.attachment?.form
        if (form != null) {
            documentId = form.documentId
            formTitle = form.description
            formUrl = form.url
        }

        // The observer is registered before the connection check, so view state is still rendered
        // when the web view is never loaded.
        observe(viewModel.stateLiveData, ::onStateChange)
        loadToolbar()
        // With no connection the page is not loaded here; the retry button built in loadError
        // calls setupWebView again.
        if (!viewModel.hasConnection()) return

        setupWebView()
    }

    /**
     * Runs again on every retry, so each call reapplies margins and settings, reloads the URL,
     * re-registers the bridge and replaces the client.
     */
    private fun setupWebView() {
        val headers = hashMapOf("Authorization" to getHeaderAuthorization(this))
        val mLayoutParams = binding.webview.layoutParams as ViewGroup.MarginLayoutParams
        // Converts 16 dp to pixels with the system density; for example, a density of 2.0 gives 32
        // px on every side.
        val sizeMargin = (16 * Resources.getSystem().displayMetrics.density).toInt()
        mLayoutParams.setMargins(sizeMargin, sizeMargin, sizeMargin, sizeMargin)
        binding.webview.layoutParams = mLayoutParams

        binding.webview.apply {
            // The view stays hidden until onPageFinished, so a half-loaded page is never shown.
            visibility = View.GONE
            settings.apply {
                builtInZoomControls = true
                useWideViewPort = true
                loadWithOverviewMode = true
                // JavaScript is needed for the injected viewport script, the answer script and the
                // bridge.
                javaScriptEnabled = true
            }
            loadUrl(formUrl!!, headers)

            // Exposes JavaScriptInterface to page script under the name JSInterface, which makes
            // processHTML callable from the page.
            addJavascriptInterface(JavaScriptInterface(), JAVASCRIPT_INTERFACE)

            val webview = this
            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    webview.visibility = View.VISIBLE
                    // Rebuilds the options menu now that the form is visible.
                    this@FormActivity.invalidateOptionsMenu()

                    // Appends a viewport meta tag to the page head so the form fits the device
                    // width.
                    binding.webview.loadUrl(
                        "javascript:(function() {\n" +
                                "var meta = document.createElement('meta');\n" +
                                "meta.setAttribute('name', 'viewport');\n" +
                                "meta.setAttribute('content', 'width=100%, initial-scale=1, user-scalable=false');\n" +
                                "document.getElementsByTagName('head')[0].appendChild(meta);\n" +
                                "})()"
                    )

                    viewModel.formReadyAction()
                }

                override fun onReceivedError(
                    view: WebView, request: WebResourceRequest, error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    // Failures of subresources such as images are ignored; only a failed main
                    // document swaps the page for the error view.
                    if (!request.isForMainFrame) return
                    binding.webview.visibility = View.GONE
                    binding.errorContainer.containerError.visibility = View.VISIBLE
                    loadError(getString(R.string.genericFormError))
                }

                override fun onReceivedHttpError(
                    view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // As with network errors, only an HTTP error status on the main document shows
                    // the error view.
                    if (!request.isForMainFrame) return
                    binding.webview.visibility = View.GONE
                    binding.errorContainer.containerError.visibility = View.VISIBLE
                    loadError(getString(R.string.genericFormError))
                }
            }
        }
    }

    private fun loadToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = formTitle
        supportActionBar?.setBackgroundDrawable(ColorUtils.getColorDrawableFromThemeLogged(this))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun onStateChange(state: FormViewModel.ViewState) {
        binding.shimmerContainer.visibility = if (state.isLoadingShimmer) View.VISIBLE else View.GONE
        binding.errorContainer.containerError.visibility =
            if (state.containerErrorVisible) View.VISIBLE else View.GONE

        // A snackbar takes precedence; the error container text is filled only when no snackbar is
        // requested.
        if (state.showSnackBar) {
            showSnackError(state.messageError)
        } else if (state.containerErrorVisible && !state.showSnackBar) {
            loadError(state.messageError)
        }

        if (state.expiredToken) this.getAlertDialogExpiredTokenError()?.show()
        // The post and position go back with RESULT_OK only when both are known; the activity
        // finishes in either case.
        if (state.closeActivity) {
            val form = postResponse?.sharedContent?.attachment?.form
            form?.copy(answered = true)

            if (timelinePosition != null && postResponse != null) {
                // The action is sent as the ordinal of ANSWER_FORM, so the receiver must map it
                // back by enum position.
                intent.putExtra(ACTIONS_POST, ActionsToPostType.ANSWER_FORM.ordinal)
                intent.putExtra("TIMELINE_POST", postResponse)
                intent.putExtra(TIMELINE_POSITION, timelinePosition!!)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
    }

    private fun showSnackError(messageError: String = "") {
        Snackbar.make(
            binding.root, messageError, Snackbar.LENGTH_LONG
        ).setTextColor(ContextCompat.getColor(this, android.R.color.white))
            .setActionTextColor(ContextCompat.getColor(this, android.R.color.white)).show()
    }

    /**
     * Fills the error view with an icon, a title, the given message and a retry button tinted with
     * the logged theme color. On retry, the button does nothing while offline; otherwise it swaps
     * back to the web view and reloads through setupWebView.
     */
    internal fun loadError(messageError: String) {
        binding.webview.visibility = View.GONE
        binding.errorContainer.errorContent.apply {
            imageError.setImageDrawable(ContextCompat.getDrawable(this@FormActivity, R.drawable.ic_document_inacessible_60))
            titleError.text = getString(R.string.something_went_wrong)
            textError.text = messageError
            btnTryAgain.apply {
                text = getString(R.string.alertTryAgain)
                (background as? GradientDrawable)?.setColor(ColorUtils.getColorFromThemeLogged(this@FormActivity))

                val formActivity = this@FormActivity
                setOnClickListener {
                    if (formActivity.viewModel.hasConnection().not()) return@setOnClickListener
                    binding.errorContainer.containerError.visibility = View.GONE
                    binding.webview.visibility = View.VISIBLE
                    formActivity.setupWebView()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.form_answer_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                onApplicationBackEvent()
                return true
            }
            R.id.action_answer -> {
                // The asset script runs in the already loaded page; the prefix defines typeJSON as
                // 'SEND_FORM' before the script body executes.
                var js = viewModel.loadAssetsToForm(this, "html/extractorJson.js")
                js = "javascript: var typeJSON = 'SEND_FORM'; $js"
                this.binding.webview.loadUrl(js)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * JavaScript interface that receives the form content from the page.
     */
    private inner class JavaScriptInterface {
        /**
         * Submits the form content for the current document.
         *
         * @param json the form content extracted from the page
         */
        @Throws(JSONException::class)
        @JavascriptInterface
        fun processHTML(json: String) {
            // Methods annotated with JavascriptInterface are called on a WebView background
            // thread, not the main thread; documentId must have been set from the form in
            // onCreate.
            viewModel.submitForm(documentId!!, json)
        }
    }

    companion object {
        private const val JAVASCRIPT_INTERFACE = "JSInterface"

        const val FORM_ACTIVITY_REQUEST_CODE = 181

        const val ACTIONS_POST = "ACTIONS_POST"
        const val TIMELINE_POST = "POST"
        const val TIMELINE_POSITION = "TIMELINE_POSITION"
        /**
         * Builds the launch intent. The position is stored as a Serializable, and onCreate reads
         * it back with getInt; a null position is stored as a null extra.
         */
        fun openForm(context: Context, postResponse: PostResponse?, timelinePosition: Int?): Intent = Intent(context, FormActivity::class.java).apply {
            putExtra(TIMELINE_POST, postResponse)
            putExtra(TIMELINE_POSITION, timelinePosition as? Serializable)
        }
    }
}
