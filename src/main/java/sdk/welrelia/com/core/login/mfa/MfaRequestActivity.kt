/*
 * Hosts the multi-factor code screen: the user types a code, and the Access button sends it to
 * MfaRequestViewModel together with the MFA token and company details read from the launching
 * intent. The screen reacts to two LiveData streams from that model. userIsLogged drives the
 * spinner and either ends the flow on success or shows a mapped error message on failure.
 * validateButtonsEnabled enables or disables the Access button, and the edit text reports whether
 * it is empty back to the model. The view model is built lazily and depends on the factory created
 * in onCreate.
 */
package sdk.welrelia.com.core.login.mfa

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.components.edittext.WelreliaSdkEditText
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.BaseLoginActivity
import sdk.welrelia.com.core.login.ViewModelFactory
import sdk.welrelia.com.core.login.getDrawableId
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.getPlayStoreIntent

class MfaRequestActivity : BaseLoginActivity(), WelreliaSdkEditText.OnTextListener {

    /**
     * Created on first access through viewModelFactory, so nothing may read viewModel before
     * onCreate assigns the factory.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(MfaRequestViewModel::class.java)
    }

    private lateinit var viewModelFactory: ViewModelFactory

    private var mEditText: WelreliaSdkEditText? = null
    private var mErrorText: TextView? = null
    private var mSpinner: ProgressBar? = null
    private var mAccessButton: Button? = null
    private var mParentView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the first viewModel access below; otherwise the lazy block reads an
        // uninitialised lateinit property and throws.
        viewModelFactory = ViewModelFactory(application, this)
        setContentView(R.layout.activity_mfa_request)
        setupView()

        viewModel.let { viewModel ->
            viewModel.userIsLogged.observe(this, Observer { result ->
                when (result) {
                    is ApiResponse.Progress ->
                        setLoadingIndicator(result.loading)
                    is ApiResponse.Success -> {
                        // Re-enables the Access button after a completed request, because
                        // authenticateMfa disabled it before sending.
                        setLoadingIndicator(false)
                        viewModel.validateButtonEmpty(false)
                        endFlow()
                    }
                    is ApiResponse.Failure -> {
                        setLoadingIndicator(false)
                        viewModel.validateButtonEmpty(false)
                        // A failure also re-enables the button so the user can retry; the message
                        // shown depends on the exception's error type.
                        cacthError(result.e)
                    }
                }
            })
            // The Access button follows the model's flag, which is false until the code field
            // reports text and false again while a request is in flight.
            viewModel.validateButtonsEnabled.observe(this, Observer { result -> mAccessButton?.isEnabled = result })
        }
    }

    private fun setupView() {
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        // The title and up arrow are set only when the layout provides a toolbar.
        if (toolbar != null) {
            title = getString(R.string.login_mfa)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        mSpinner = findViewById(R.id.mfaRequest_spinner)
        mErrorText = findViewById(R.id.mfaRequest_txtError)
        if (findViewById<View?>(android.R.id.content) != null) {
            val group = findViewById<ViewGroup>(android.R.id.content)
            if (group.getChildAt(0) != null) {
                mParentView = group.getChildAt(0)
            }
        }
        setupLogo(R.id.mfaRequest_imgLogo)
        setupEditText()
        setupButtons()
    }

    private fun setupEditText() {
        mEditText = findViewById(R.id.mfaRequest_editText)
        mEditText?.setTextListener(this)
        mEditText?.addTextChangedListener(getHyphenTextWatcher())
    }

    private fun setupButtons() {
        mAccessButton = findViewById(R.id.mfaRequest_btnAccess)
        mAccessButton?.setOnClickListener(onClickAccess())
        findViewById<Button>(R.id.mfaRequest_btnSafeId).setOnClickListener(onClickOpen())
    }

    private fun onClickAccess() = View.OnClickListener {
        // Hides the previous error so that only the outcome of this attempt is shown.
        showErorText(View.GONE)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
        // Missing intent data is passed as empty strings. An empty MFA token makes the model fail
        // at once with the generic MFA error instead of sending a request.
        val companyInformation = getSingleCompanyInformationFromIntent()
        viewModel.authenticateMfa(
            getMfaTokenFromIntent() ?: "",
            mEditText?.text.toString(),
            companyInformation?.companyId ?: "",
            companyInformation?.companyDomain ?: "",
            companyInformation?.applicationUrl ?: ""
        )
    }

    private fun onClickOpen() = View.OnClickListener {
        startActivity(getPlayStoreIntent(this@MfaRequestActivity))
    }

    private fun setLoadingIndicator(active: Boolean) {
        // Posted to the UI thread because the spinner is a view and this can be called from
        // observer callbacks.
        runOnUiThread { mSpinner?.visibility = if (active) View.VISIBLE else View.GONE }
    }

    private fun showErrorMessage(@StringRes stringRes: Int, vararg args: String) {
        mErrorText?.text = getFormattedErrorMessage(stringRes, *args)
        showErorText(View.VISIBLE)
    }

    private fun showErorText(visibility: Int) {
        mErrorText?.visibility = visibility
    }

    private fun showDefaultErrorMessage() {
        showErrorMessage(R.string.login_mfa_error)
    }

    /**
     * An empty field disables Access through the model's validateButtonsEnabled, and any text
     * enables it.
     */
    override fun onTextEmpty() {
        viewModel.validateButtonEmpty(true)
    }

    override fun onTextNotEmpty() {
        viewModel.validateButtonEmpty(false)
    }

    // Formats a six-character code without a hyphen as "XXX-XXX"
    private fun getHyphenTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // Example: typing "123456" becomes "123-456" with the cursor at the end. setText
                // fires this watcher again, but the new text contains a hyphen, so the branch does
                // not repeat. Codes of other lengths, or codes already hyphenated, are left as
                // typed.
                if (!text.contains("-") && text.length == 6) {
                    val newText =
                        text.substring(0, 3) + "-" + text.substring(3, text.length)
                    mEditText?.setText(newText)
                    mEditText?.setSelection(newText.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
    }

    private fun cacthError(exception: WelreliaException) {
        // An exception without an error type shows no message, and the error text stays hidden.
        if (exception.errorType != null) {
            when (exception.errorType) {
                WelreliaException.WelreliaErrorType.TIMEOUT -> {
                    showErrorMessage(R.string.exception_timeout)
                    return
                }
                WelreliaException.WelreliaErrorType.CONNECTION -> {
                    showErrorMessage(R.string.exception_connection)
                    return
                }
                WelreliaException.WelreliaErrorType.BUSINESS -> {
                    // Business errors carry their own string resource and format arguments;
                    // without a resource, the generic MFA error is used.
                    val messageRes = exception.messageRes
                    if (messageRes == null) {
                        showDefaultErrorMessage()
                        return
                    }
                    val argsMessageRes = exception.argsMessageRes
                    showErrorMessage(messageRes, *argsMessageRes)
                    return
                }
                else -> {
                }
            }
            // Reached only by error types other than timeout, connection and business.
            showDefaultErrorMessage()
        }
    }

    override fun setupLogo(imageViewId: Int) {
        val resources = resources
        // The drawable is looked up by name, and 0 means it is not present, so the default logo is
        // used instead.
        val resource = resources.getDrawableId(this, "ic_shield")
        findViewById<ImageView>(imageViewId).setImageResource(
            if (resource != 0) resource else R.drawable.login_default_logo
        )
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
