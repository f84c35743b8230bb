/*
 * Screen where the user types a server address, checks it against the server's version service
 * and, when the reported version is supported, opens the web login with the normalized address.
 * Input reaches ServerRequestViewModel through validateServer and the empty/not-empty text
 * callbacks. The activity reacts to two LiveData streams. One carries the progress, success or
 * failure of the version check. The other decides whether the search button is enabled and how it
 * is styled.
 */
package sdk.welrelia.com.core.login.server

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.components.edittext.WelreliaSdkEditText
import sdk.welrelia.com.core.domain.WelreliaVersion
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.BaseLoginActivity
import sdk.welrelia.com.core.login.LoginConstants
import sdk.welrelia.com.core.login.ViewModelFactory
import sdk.welrelia.com.core.login.help.HelpGeneralActivity
import sdk.welrelia.com.core.login.oauth.WebViewLoginActivity
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.getBoldTextForId
import sdk.welrelia.com.core.utils.replaceFormattedWord

class ServerRequestActivity : BaseLoginActivity(), WelreliaSdkEditText.OnTextListener {

    /**
     * Lazy, so the provider is first touched after onCreate has assigned viewModelFactory; reading
     * it earlier would hit the uninitialized lateinit.
     */
    private val viewModel: ServerRequestViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ServerRequestViewModel::class.java)
    }

    private lateinit var viewModelFactory: ViewModelFactory

    private var mErrorMessage: TextView? = null
    private var mEditText: WelreliaSdkEditText? = null
    private var mSearchButton: Button? = null
    private var mSpinner: ProgressBar? = null
    private var mParentView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the first viewModel access below (the observe calls), since the lazy
        // delegate reads this factory.
        viewModelFactory = ViewModelFactory(application, this)

        setContentView(R.layout.activity_server_request)

        setupView()

        // Single result stream for a search: progress toggles the spinner, success checks the
        // reported version, and failure maps the error type to a message under the address field.
        viewModel.versionServiceReturn.observe(this, Observer { response ->
            when (response) {
                is ApiResponse.Progress -> setLoadingIndicator(response.loading)
                is ApiResponse.Success -> {
                    setLoadingIndicator(false)
                    // Re-enables the button that validateServer disabled before the request; the
                    // enabled observer still requires non-blank text in the field.
                    viewModel.validateButtonEmpty(false)
                    val versionServiceReturn: VersionServiceReturn = response.data
                    // A missing version becomes an empty string, which still goes through the
                    // support check instead of being skipped.
                    val version: String = versionServiceReturn.version.orEmpty()
                    if (WelreliaVersion.isWelreliaVersionSupported(version)) {
                        // Passes the view model's normalized address (protocol, host and port),
                        // not the raw text typed in the field.
                        showServerFound(viewModel.serverUrl, version)
                    } else {
                        // Nothing is shown here directly: the view model publishes a BUSINESS
                        // failure carrying the version as argument, which re-enters this
                        // observer's Failure branch and is displayed there.
                        viewModel.showUnupportedVersion(versionServiceReturn.version.orEmpty())
                    }
                }
                is ApiResponse.Failure -> {
                    setLoadingIndicator(false)
                    viewModel.validateButtonEmpty(false)

                    // When the failure has no error type, only the spinner and button are reset
                    // and no message is shown.
                    if (response.e.errorType != null) {

                        when (response.e.errorType) {
                            WelreliaException.WelreliaErrorType.TIMEOUT -> showErrorMessage(R.string.exception_timeout)
                            WelreliaException.WelreliaErrorType.CONNECTION -> showErrorMessage(R.string.exception_connection)
                            WelreliaException.WelreliaErrorType.BUSINESS -> {
                                // Business errors carry their own string resource and format
                                // arguments; without a resource the generic validation message is
                                // used.
                                if (response.e.messageRes == null)
                                    showDefaultErrorMessage()
                                else showErrorMessage(response.e.messageRes!!, *response.e.argsMessageRes!!)
                            }
                            else -> showDefaultErrorMessage()
                        }
                        return@Observer
                    }

                }
            }
        })

        // The LiveData value alone is not enough: the button is enabled only when it is true and
        // the field holds non-blank text, so "   " keeps it disabled. The styling then follows the
        // final isEnabled value.
        viewModel.validateButtonsEnabled.observe(this, Observer { enabled ->
            if (mSearchButton != null) {
                val enable =
                    enabled && mEditText != null && mEditText?.text != null && mEditText?.text?.trim()!!.isNotEmpty()
                mSearchButton!!.isEnabled = enable
            }

            if (mSearchButton != null && mSearchButton!!.isEnabled) {
                enableButton()
            } else {
                disableButton()
            }
        })

        // An address passed in the intent is filled in and searched at once; this runs after both
        // observers are registered, so the outcome is rendered.
        if (getServerFromIntent() != null) {
            mEditText?.setText(getServerFromIntent())
            callClickSearch()
        }
    }

    private fun setupView() {
        findViewById<TextView>(R.id.serverRequest_txtError).apply { mErrorMessage = this }
        findViewById<ProgressBar>(R.id.serverRequest_spinner).apply { mSpinner = this }

        // Keeps the first child of the content frame, the root of the inflated layout, when one is
        // present.
        if (findViewById<View>(android.R.id.content) != null) {
            val viewGroup = findViewById<ViewGroup>(android.R.id.content)
            if (viewGroup.getChildAt(0) != null) {
                mParentView = viewGroup.getChildAt(0)
            }
        }

        setupMediaView(R.id.serverRequest_mediaView)

        setupLogo(R.id.serverRequest_imgLogo)

        setupInstructionText()

        setupEditText()

        setupButtons()
    }

    private fun setupInstructionText() {
        val boldText = getBoldTextForId(baseContext, R.string.login_server_request_your_welrelia_address)
        var fullText: CharSequence = getString(R.string.login_server_request_instructions)
        // The instructions string holds a "#1" token, which replaceFormattedWord is given together
        // with the bolded address label.
        fullText = replaceFormattedWord(SpannableStringBuilder(fullText), "#1", boldText)
        findViewById<TextView>(R.id.serverRequest_txtInstructions).apply {
            text = fullText
        }
    }

    private fun setupEditText() {
        mEditText = findViewById<WelreliaSdkEditText>(R.id.serverRequest_editText)
        mEditText?.apply {
            setTextListener(this@ServerRequestActivity)
        }
    }

    private fun setupButtons() {
        mSearchButton = findViewById<Button>(R.id.serverRequest_btnSearch)
        mSearchButton?.setOnClickListener(onClickSearch())

        // The help view is cast to ImageView, so the layout must declare it as one or this throws
        // ClassCastException.
        findViewById<View>(R.id.manualLogin_help).apply {
            (this as ImageView).setOnClickListener(onClickHelp())
        }
    }

    private fun onClickHelp(): View.OnClickListener {
        return View.OnClickListener {
            startActivity(getLoginFlowIntent(HelpGeneralActivity::class.java))
        }
    }

    private fun onClickSearch(): View.OnClickListener {
        return View.OnClickListener { callClickSearch() }
    }

    /**
     * Clears any previous error (hidden text, normal field background) and hides the keyboard
     * before handing the raw field text to the view model, which validates it, normalizes it and
     * starts the request.
     */
    private fun callClickSearch() {
        val serverUrl = mEditText?.text.toString()

        showErrorText(View.GONE)
        showErrorTextBackground(R.drawable.login_email_txt_shape)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)

        viewModel.validateServer(serverUrl)
    }

    private fun setLoadingIndicator(active: Boolean) {
        mSpinner?.visibility = if (active) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showServerFound(serverUrl: String, version: String) {
        val intent = getLoginFlowIntent(WebViewLoginActivity::class.java)
        intent.putExtra(LoginConstants.SERVER_ADDRESS_INTENT_KEY, serverUrl)
        intent.putExtra(LoginConstants.VERSION_INTENT_KEY, version)
        startActivity(intent)
    }

    /**
     * Formats the resource with the given arguments, then shows the text and switches the field to
     * its error background; callClickSearch undoes both.
     */
    private fun showErrorMessage(stringRes: Int, vararg args: String) {
        mErrorMessage?.text = getFormattedErrorMessage(stringRes, *args)
        showErrorText(View.VISIBLE)
        showErrorTextBackground(R.drawable.edit_text_default_style_error)
    }

    private fun showDefaultErrorMessage() {
        showErrorMessage(R.string.server_validate_error)
    }

    private fun showErrorTextBackground(drawableRes: Int) {
        mEditText?.background = getDrawable(drawableRes)
    }

    private fun showErrorText(visibility: Int) {
        mErrorMessage?.visibility = visibility
    }

    /**
     * Only restyles the button; its enabled state itself is set by the validateButtonsEnabled
     * observer.
     */
    private fun disableButton() {
        mSearchButton?.background = ContextCompat.getDrawable(this, R.color.neutral_ultra_light)
        mSearchButton?.setTextColor(Color.parseColor("#AFB0B3"))
    }

    private fun enableButton() {
        mSearchButton?.background =
            ContextCompat.getDrawable(this, R.drawable.login_button_background_shape)
        mSearchButton?.setTextColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Callbacks from WelreliaSdkEditText forward emptiness to the view model, whose LiveData then
     * drives the button state through the observer in onCreate.
     */
    override fun onTextEmpty() {
        viewModel.validateButtonEmpty(true)
    }

    override fun onTextNotEmpty() {
        viewModel.validateButtonEmpty(false)
    }
}
