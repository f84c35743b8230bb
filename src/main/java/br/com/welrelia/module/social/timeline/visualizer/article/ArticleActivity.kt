/*
 * Shows one article in a WebView, located either by a community and article id pair or by a
 * complete URL, both passed as intent extras built by the companion's factory methods. onCreate
 * copies the extras into the view model and checks them, then configures the WebView and toolbar,
 * subscribes onStateChange to the view model's state and starts the load. Each state then switches
 * the shimmer, the error panel and the WebView; when updateLayout is set it loads the article URL
 * with an Authorization header. The page-finished callback sets articleReady, which controls
 * whether the sync menu item is shown; that item and the error panel's retry button both call
 * retryLoadArticle.
 */
package br.com.welrelia.module.social.timeline.visualizer.article

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.base.BaseActivity
import br.com.welrelia.module.social.databinding.ActivityVisualizerDefaultBinding
import br.com.welrelia.module.social.extensions.observe
import java.util.HashMap
import org.koin.androidx.viewmodel.ext.android.viewModel
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.getHeaderAuthorization

class ArticleActivity : BaseActivity() {
    private val viewModel: ArticleViewModel by viewModel()
    private lateinit var binding: ActivityVisualizerDefaultBinding
    /**
     * Set in onCreate before loadToolbar reads it, falling back to the R.string.article text when
     * no title extra was given.
     */
    private lateinit var articleTitle: String

    companion object {
        private const val ARTICLE_TITLE = "ARTICLE_TITLE"
        private const val COMMUNITY_ID = "COMMUNITY_ID"
        private const val FULL_ARTICLE_URL = "FULL_ARTICLE_URL"
        private const val ARTICLE_ID = "ARTICLE_ID"

        /**
         * Builds the intent for the id-based form; the values go in unchecked, so any null is
         * caught only by the check in onCreate.
         */
        fun openArticle(
            context: Context,
            articleTitle: String?,
            communityId: String?,
            articleId: Long?
        ): Intent {
            val intent = Intent(context, ArticleActivity::class.java)
            intent.putExtra(ARTICLE_TITLE, articleTitle)
            intent.putExtra(COMMUNITY_ID, communityId)
            intent.putExtra(ARTICLE_ID, articleId)
            return intent
        }

        /**
         * Builds the intent for the URL form, which carries no title, so the toolbar shows the
         * default article text.
         */
        fun openArticle(
            context: Context,
            articleFullUrl: String?
        ): Intent {
            val intent = Intent(context, ArticleActivity::class.java)
            intent.putExtra(FULL_ARTICLE_URL, articleFullUrl)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_visualizer_default)

        val extras = intent.extras
        articleTitle = extras?.getString(ARTICLE_TITLE) ?: getString(R.string.article)
        viewModel.apply {
            // Bundle.getLong returns 0 for a missing key, so articleId is null only when the
            // intent has no extras at all.
            articleId = extras?.getLong(ARTICLE_ID)
            communityId = extras?.getString(COMMUNITY_ID)
            articleFullUrl = extras?.getString(FULL_ARTICLE_URL)
        }

        // The activity closes unless it has either both community and article ids or a full URL;
        // for example, the URL-only intent gives communityId null but a non-null articleFullUrl,
        // so it passes.
        if ((viewModel.communityId == null || viewModel.articleId == null) && viewModel.articleFullUrl == null) {
            LogSdk.e("invalid url in ArticleActivity")
            finish()
        } else {
            // The WebView client and toolbar must be set up before loadArticle, because
            // onStateChange may call loadUrl on the WebView.
            setupView()
            observe(viewModel.stateLiveData, ::onStateChange)
            viewModel.loadArticle()
        }
    }

    private fun setupView() {
        loadToolbar()
        val webView = binding.webview
        // Kept hidden until a state with updateLayout true makes it visible.
        webView.visibility = View.GONE
        webView.settings.builtInZoomControls = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.javaScriptEnabled = true

        webView.webViewClient = object : WebViewClient() {
            // Links are handed to the app's link interceptor instead of loading in the WebView.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                try {
                    startActivity(
                        Intent("br.com.welrelia.InterceptLink").apply {
                            putExtra(
                                "br.com.welrelia.InterceptLink",
                                url
                            )
                            putExtra("ENABLE_SOCIAL_LINK", true)
                            // Restricts the intercept intent to this app's own components.
                            `package` = this@ArticleActivity.packageName
                        }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Returning true stops the WebView from navigating, including when the intercept
                // intent could not be started and only its stack trace was printed.
                return true
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                // Marks the article as loaded and rebuilds the menu, so onPrepareOptionsMenu can
                // show the sync item.
                viewModel.articleReady = true
                invalidateOptionsMenu()
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // An HTTP error reported for the main page hides the whole article and shows the
                // generic error; errors from its resources leave the article visible.
                if (request?.isForMainFrame != true) return
                webView.visibility = View.GONE
                binding.errorContainer.containerError.visibility = View.VISIBLE
                loadError(getString(R.string.genericArticleError))
            }
        }
    }

    private fun loadToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = articleTitle
        supportActionBar?.setBackgroundDrawable(
            ColorUtils.getColorDrawableFromThemeLogged(this)
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun onStateChange(state: ArticleViewModel.ViewState) {
        if (state.isLoadingShimmer) {
            binding.shimmerContainer.startShimmer()
            binding.shimmerContainer.visibility = View.VISIBLE
        } else {
            binding.shimmerContainer.stopShimmer()
            binding.shimmerContainer.visibility = View.GONE
        }

        binding.errorContainer.containerError.visibility =
            if (state.containerErrorVisible) View.VISIBLE else View.GONE

        // The error text is filled in only when the panel is shown and the state does not ask for
        // a snackbar instead.
        if (state.containerErrorVisible && !state.showSnackBar) {
            loadError(state.messageError)
        }

        // Each state with updateLayout set calls loadUrl again, so repeated such states reload the
        // page.
        if (state.updateLayout) {
            binding.webview.visibility = View.VISIBLE
            val headers = HashMap<String, String>()
            // The WebView does not add this header itself, so the article request gets it through
            // this loadUrl header map.
            headers["Authorization"] = this.getHeaderAuthorization()
            binding.webview.loadUrl(state.articleUrl, headers)
        } else {
            binding.webview.visibility = View.GONE
        }
    }

    private fun loadError(messageError: String) {
        binding.errorContainer.errorContent.imageError.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_document_inacessible_60
            )
        )
        binding.errorContainer.errorContent.titleError.text =
            getString(R.string.something_went_wrong)
        binding.errorContainer.errorContent.textError.text = messageError
        binding.errorContainer.errorContent.btnTryAgain.apply {
            text = getString(R.string.alertTryAgain)
            // The background is tinted with the theme color only when it is a GradientDrawable;
            // other drawables keep their own color.
            background.apply {
                if (this is GradientDrawable) {
                    setColor(ColorUtils.getColorFromThemeLogged(this@ArticleActivity))
                }
            }
            // Hides the error panel before retrying, so the next state decides whether it shows
            // again.
            setOnClickListener {
                binding.errorContainer.containerError.visibility = View.GONE
                viewModel.retryLoadArticle()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.sync_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_sync)?.apply {
            // The sync item stays hidden until a page has finished loading.
            isVisible = viewModel.articleReady
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onApplicationBackEvent()
                return true
            }
            R.id.action_sync -> {
                // Clearing articleReady and invalidating the menu hides the sync item during the
                // reload, until onPageFinished sets it again.
                viewModel.articleReady = false
                binding.errorContainer.containerError.visibility = View.GONE
                invalidateOptionsMenu()
                viewModel.retryLoadArticle()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

}
