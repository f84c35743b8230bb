/*
 * Shows one document in a WebView, loaded through DocumentViewModel, with a shimmer placeholder,
 * inline or snackbar errors and a sync action. onCreate reads the document id and name from the
 * launching intent, configures the toolbar and WebView, subscribes to the view model's state and
 * only then asks it to load. Each ViewState emission is mapped onto shimmer, error container,
 * snackbar, expired-token dialog and WebView visibility. The view model's documentReady flag, set
 * when a page finishes, drives whether the sync menu item is shown, and sync clears it again
 * before reloading.
 */
package br.com.welrelia.module.social.timeline.visualizer.document

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.base.BaseActivity
import br.com.welrelia.module.social.databinding.ActivityVisualizerDefaultBinding
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.extensions.observe
import br.com.welrelia.module.social.utils.SocialIntentParameters

import com.google.android.material.snackbar.Snackbar

import org.koin.androidx.viewmodel.ext.android.viewModel

import sdk.welrelia.com.core.logging.LogSdk

class DocumentActivity() : BaseActivity() {

    private val viewModel    : DocumentViewModel by viewModel()
    private lateinit var binding         : ActivityVisualizerDefaultBinding
    private lateinit var documentName    : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_visualizer_default)
        // A missing id becomes -1L, which the check below treats as invalid.
        viewModel.documentId = SocialIntentParameters.getDocumentIdFromIntent(intent) ?: -1L
        documentName = SocialIntentParameters.getDocumentNameFromIntent(intent) ?: getString(R.string.documents)

        // Finishing here skips all view setup, observation and loading.
        if (viewModel.documentId == -1L) {
            LogSdk.Log.e("invalid documentId")
            finish()
            return
        }

        setupView()
        // Observation starts after setupView so the WebView is configured before any state can
        // call loadUrl on it.
        observe(viewModel.stateLiveData, ::onStateChange)

        viewModel.loadDocument()
    }

    private fun setupView(){
        loadToolbar()
        // Stays hidden until a state with updateLayout set supplies the URL.
        binding.webview.visibility = View.GONE

        binding.webview.run {
            settings.builtInZoomControls = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {

            }

            // Replaces the client assigned just above, so only this one receives page callbacks.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    viewModel.documentReady = true
                    // Forces onPrepareOptionsMenu to run again so the sync item appears once a
                    // page has loaded.
                    invalidateOptionsMenu()
                }
            }
        }

    }

    private fun loadToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = documentName
        supportActionBar?.setBackgroundDrawable(ColorUtils.getColorDrawableFromThemeLogged(this))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Every field is applied on each emission, so a state must carry all flags, not just the
     * changed one.
     */
    private fun onStateChange(state: DocumentViewModel.ViewState) {

        if (state.isLoadingShimmer) {
            binding.shimmerContainer.startShimmer()
            binding.shimmerContainer.visibility = View.VISIBLE
        } else {
            binding.shimmerContainer.stopShimmer()
            binding.shimmerContainer.visibility = View.GONE
        }

        binding.errorContainer.containerError.visibility = if (state.containerErrorVisible) View.VISIBLE else View.GONE

        // A snackbar takes precedence; the inline error content is filled only when the container
        // is visible and no snackbar is requested.
        if (state.showSnackBar) {
            showSnackError(state.messageError)
        } else if (state.containerErrorVisible && !state.showSnackBar) {
            loadError(state.messageError)
        }

        // Shown on every emission whose expiredToken is true.
        if(state.expiredToken){
            getAlertDialogExpiredTokenError()?.show()
        }

        // Loads state.documentUrl each time updateLayout is true, not only on the first such
        // state.
        if (state.updateLayout) {
            binding.webview.visibility = View.VISIBLE
            binding.webview.loadUrl(state.documentUrl)
        }
    }

    /**
     * The snackbar always shows a generic text; messageError is only reachable through its
     * see-more action dialog.
     */
    private fun showSnackError(messageError: String = ""){
        Snackbar.make(binding.root, getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG)
                .setTextColor(ContextCompat.getColor(this, android.R.color.white))
                .setAction(getString(R.string.seeMore)) { showErrorDialog(messageError) }
                .setActionTextColor(ContextCompat.getColor(this, android.R.color.white)).show()

    }

    private fun showErrorDialog(messageError: String) {
        DialogErrorManager().getMessageDialog(this,
                getString(R.string.something_went_wrong),
                messageError, MessageButtonAction(getString(R.string.okUnderstood)), null, true).show()
    }

    private fun loadError(messageError: String){
        //Load error
        binding.errorContainer.errorContent.imageError.setImageDrawable(
                resources.getDrawable(R.drawable.ic_document_inacessible_60))
        binding.errorContainer.errorContent.titleError.text = getString(R.string.something_went_wrong)
        binding.errorContainer.errorContent.textError.text = messageError

        val btnTryAgain = binding.errorContainer.errorContent.btnTryAgain
        btnTryAgain.text = getString(R.string.alertTryAgain)
        val btnBg = btnTryAgain.background
        // Tinting applies only when the button background is a GradientDrawable; other backgrounds
        // keep their own colour.
        if (btnBg is GradientDrawable) {
            btnBg.setColor(ColorUtils.getColorFromThemeLogged(this))
        }
        // Retry goes back through the view model, whose next states drive this screen again.
        btnTryAgain.setOnClickListener { viewModel.retryLoadDocument() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.sync_menu, menu)

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Hidden while documentReady is false, for example before the first load or during a sync
        // reload.
        menu?.findItem(R.id.action_sync)?.isVisible = viewModel.documentReady
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onApplicationBackEvent()
                true
            }
            R.id.action_sync -> {
                // Clearing the flag first hides sync until the reload's onPageFinished sets it
                // back, which blocks repeated taps mid-reload.
                viewModel.documentReady = false
                invalidateOptionsMenu()
                binding.webview.reload()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /**
         * Only builds the intent; the caller must start it. A null name falls back to the same
         * documents string that onCreate uses.
         */
        fun openDocument(context: Context, documentId: Long, documentName: String?): Intent {
            val intent = Intent(context, DocumentActivity::class.java).apply {
                putExtra("social.DOCUMENT_ID_INTENT", documentId)
                val documentNameValue = documentName ?: context.getString(R.string.documents)
                putExtra("social.DOCUMENT_NAME_INTENT", documentNameValue)
            }

            return intent
        }
    }
}
