/*
 * Collects the password for the email received through the intent and works out which companies
 * that pair belongs to. It then logs in, hands off to account selection, or shows an error. A
 * click on the access button starts the view model's company lookup, and the companies observer
 * branches on how many companies came back. For exactly one company it starts authentication,
 * whose result arrives in a second observer that either ends the flow or routes the error. Both
 * failure paths share cacthError, which maps the error type to a message or to the MFA screen,
 * while the view model owns the access button's enabled state.
 */
package sdk.welrelia.com.core.login.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.model.CompanyInformationReturn
import sdk.welrelia.com.core.components.edittext.WelreliaSdkEditText
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.BaseLoginActivity
import sdk.welrelia.com.core.login.LoginConstants
import sdk.welrelia.com.core.login.ViewModelFactory
import sdk.welrelia.com.core.login.account.AccountSelectActivity
import sdk.welrelia.com.core.login.forgot.ForgotPasswordWebViewActivity
import sdk.welrelia.com.core.login.help.HelpGeneralActivity
import sdk.welrelia.com.core.login.mfa.MfaRequestActivity
import sdk.welrelia.com.core.rest.ApiResponse

class PasswordRequestActivity : BaseLoginActivity(),
    WelreliaSdkEditText.OnTextListener {

    private var mSpinner: ProgressBar? = null
    private var mErrorText: TextView? = null
    private var mEditText: WelreliaSdkEditText? = null
    private var mParentView: View? = null
    private var mAccessButton: Button? = null

    /**
     * Set only when exactly one company is returned. The MFA branch of cacthError reads it only
     * once the lookup has reached that single-company case.
     */
    private lateinit var companyInformationLocal: CompanyInformationReturn

    /**
     * Built on first access, so it needs viewModelFactory to be assigned already; reading
     * viewModel before onCreate sets the factory would hit an uninitialized lateinit.
     */
    private val viewModel: PasswordRequestViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(PasswordRequestViewModel::class.java)
    }

    private lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the observe calls below, because they are the first to read the lazy
        // viewModel.
        viewModelFactory =
            ViewModelFactory(
                application,
                this
            )
        setContentView(R.layout.activity_password_request)
        setupView()
        observeListOfCompaniesCountReturnResponse()
        observeAuthenticateResponse()
        observeValidateButtonsEnabledResponse()
    }

    private fun setupView() {
        mSpinner = findViewById(R.id.passwordRequest_spinner)
        mErrorText = findViewById(R.id.passwordRequest_txtError)

        // The first child of the content frame is the root of the layout just inflated; it is kept
        // only if present.
        if (findViewById<View>(android.R.id.content) != null) {
            val content = findViewById<ViewGroup>(android.R.id.content)
            if (content.getChildAt(0) != null) {
                mParentView = content.getChildAt(0)
            }
        }

        setupMediaView(R.id.passwordRequest_mediaView)
        setupLogo(R.id.passwordRequest_imgLogo)

        setupEditText()
        setupButtons()
    }

    /**
     * Handles the company lookup started by onClickAccess. Progress toggles the spinner, and
     * Success branches on the number of companies returned.
     */
    private fun observeListOfCompaniesCountReturnResponse() {
        viewModel.listOfCompaniesCountReturn.observe(
            this, Observer { response ->
                when (response) {
                    is ApiResponse.Progress -> setLoadingIndicator(response.loading)
                    is ApiResponse.Success -> {
                        val companyInformations = response.data
                        when {
                            // No company for this email and password is shown as a wrong password,
                            // and validateButtonEmpty(false) re-enables the access button so the
                            // user can try again.
                            companyInformations.isEmpty() -> {
                                showDefaultErrorMessage()
                                setLoadingIndicator(false)
                                viewModel.validateButtonEmpty(false)
                            }
                            // With two or more companies the user must pick one, so the email, the
                            // typed password and the whole list go to AccountSelectActivity and
                            // login continues there.
                            companyInformations.size > 1 -> {
                                setLoadingIndicator(false)
                                showAccountSelection(companyInformations as ArrayList<CompanyInformationReturn>)
                                viewModel.validateButtonEmpty(false)
                            }
                            else -> {
                                // With exactly one company, it is stored for a later MFA handoff
                                // and authentication starts at once, with each null field sent as
                                // an empty string. The spinner stays on here; the userIsLogged
                                // observer turns it off when authentication succeeds or fails.
                                companyInformationLocal = companyInformations[0]
                                viewModel.authenticate(
                                    emailFromIntent ?: "",
                                    mEditText?.text.toString(),
                                    companyInformationLocal.companyId ?: "",
                                    companyInformationLocal.companyDomain ?: "",
                                    companyInformationLocal.applicationUrl ?: ""
                                )
                            }
                        }
                    }
                    is ApiResponse.Failure -> {
                        // A failed lookup re-enables the button and is routed through the same
                        // error mapping as a failed authentication.
                        setLoadingIndicator(false)
                        viewModel.validateButtonEmpty(false)
                        cacthError(response.e)
                    }
                }
            }
        )
    }

    /**
     * Receives the result of authenticate, which this screen calls only from the single-company
     * branch above; on success endFlow closes the login flow.
     */
    private fun observeAuthenticateResponse() {
        viewModel.userIsLogged.observe(
            this, Observer { response ->
                when (response) {
                    is ApiResponse.Progress -> setLoadingIndicator(response.loading)
                    is ApiResponse.Success -> {
                        setLoadingIndicator(false)
                        viewModel.validateButtonEmpty(false)
                        endFlow()
                    }
                    is ApiResponse.Failure -> {
                        setLoadingIndicator(false)
                        viewModel.validateButtonEmpty(false)
                        cacthError(response.e)
                    }
                }
            }
        )
    }

    /**
     * The view model emits true when the field has text and after each finished request, and false
     * when the field is empty or while a lookup is starting.
     */
    private fun observeValidateButtonsEnabledResponse() {
        viewModel.validateButtonsEnabled.observe(
            this, Observer { result ->
                mAccessButton?.isEnabled = result
            }
        )
    }

    private fun setupEditText() {
        mEditText = findViewById(R.id.passwordRequest_editText)
        mEditText?.setTextListener(this)
    }

    private fun setupButtons() {
        mAccessButton = findViewById(R.id.passwordRequest_btnAccess)
        mAccessButton?.setOnClickListener(onClickAccess())

        val btnForgotPassword = findViewById<Button>(R.id.passwordRequest_btnForgot)

        // The forgot-password button may be missing from the layout, so its listener is attached
        // only when the button is found.
        if (btnForgotPassword != null) {
            btnForgotPassword.setOnClickListener(onClickForgotPassword())
        }

        findViewById<ImageView>(R.id.passwordRequest_help).setOnClickListener(onClickHelp())
    }

    private fun onClickAccess(): View.OnClickListener {
        return View.OnClickListener {
            // Any earlier error message and error background are cleared, and the keyboard is
            // hidden, before the new lookup starts, so a stale message never sits beside a fresh
            // attempt.
            showErorText(View.GONE)
            showErrorTextBackground(R.drawable.login_email_txt_shape)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
            viewModel.requestApplicationsUrl(emailFromIntent ?: "", mEditText?.text.toString())
        }
    }

    private fun onClickForgotPassword(): View.OnClickListener {
        return View.OnClickListener {
            val intent = getLoginFlowIntent(ForgotPasswordWebViewActivity::class.java)
            intent.putExtra(LoginConstants.EMAIL_INTENT_KEY, emailFromIntent)
            startActivity(intent)
        }
    }

    /**
     * Field emptiness maps straight onto the access button: empty text disables it, and any text
     * enables it.
     */
    override fun onTextEmpty() {
        viewModel.validateButtonEmpty(true)
    }

    override fun onTextNotEmpty() {
        viewModel.validateButtonEmpty(false)
    }

    /**
     * The visibility change runs inside runOnUiThread, so this method can be called from any
     * thread.
     */
    private fun setLoadingIndicator(active: Boolean) {
        runOnUiThread {
            mSpinner?.visibility = if (active) View.VISIBLE else View.GONE
        }
    }

    private fun showAccountSelection(companyInformations: ArrayList<CompanyInformationReturn>) {
        val intent = getLoginFlowIntent(AccountSelectActivity::class.java)
        intent.putExtra(LoginConstants.EMAIL_INTENT_KEY, emailFromIntent)
        intent.putExtra(LoginConstants.PASSWORD_INTENT_KEY, mEditText?.text.toString())
        intent.putParcelableArrayListExtra(LoginConstants.COMPANIES_INTENT_KEY, companyInformations)
        startActivity(intent)
    }

    /**
     * Opens the MFA screen with the token and one company. The company is passed as a single
     * Parcelable under the same key that account selection uses for the whole list.
     */
    fun showMfaUi(companyInformation: CompanyInformationReturn, mfaToken: String) {
        val intent = getLoginFlowIntent(MfaRequestActivity::class.java)
        intent.putExtra(LoginConstants.MFA_INTENT_KEY, mfaToken)
        intent.putExtra(
            LoginConstants.COMPANIES_INTENT_KEY,
            companyInformation as Parcelable
        )
        startActivity(intent)
    }

    private fun onClickHelp(): View.OnClickListener {
        return View.OnClickListener {
            val intent: Intent = getLoginFlowIntent(HelpGeneralActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Formats the string resource with args, shows the error text and switches the field to its
     * error background; onClickAccess undoes both on the next attempt.
     */
    private fun showErrorMessage(stringRes: Int, vararg args: String) {
        mErrorText?.text = getFormattedErrorMessage(stringRes, *args)
        showErorText(View.VISIBLE)
        showErrorTextBackground(
            R.drawable.edit_text_default_style_error
        )
    }

    private fun showDefaultErrorMessage() {
        showErrorMessage(R.string.login_password_error)
    }

    private fun showErorText(visible: Int) {
        mErrorText?.visibility = visible
    }

    private fun showErrorTextBackground(i: Int) {
        mEditText?.background = getDrawable(i)
    }

    /**
     * Turns a WelreliaException into UI. An exception with no errorType shows nothing at all.
     * BUSINESS uses the exception's own message resource and arguments, or the default password
     * error when it has none. CONNECTION and TIMEOUT get fixed messages, and every other type gets
     * the default error.
     */
    private fun cacthError(exception: WelreliaException) {
        exception.errorType?.let { errorType ->
            when (errorType) {
                WelreliaException.WelreliaErrorType.BUSINESS -> {
                    val messageRes = exception.messageRes
                    if (messageRes == null) {
                        showDefaultErrorMessage()
                    } else {
                        showErrorMessage(messageRes, *exception.argsMessageRes)
                    }
                }
                WelreliaException.WelreliaErrorType.CONNECTION -> showErrorMessage(R.string.exception_connection)
                WelreliaException.WelreliaErrorType.TIMEOUT -> showErrorMessage(R.string.exception_timeout)
                WelreliaException.WelreliaErrorType.MFA_REQUIRED -> {
                    val mfaToken = exception.mfaToken

                    // MFA continues only with a non-empty token and a stored company. Otherwise the
                    // attempt is shown as a plain password error.
                    if (!mfaToken.isNullOrEmpty() && ::companyInformationLocal.isInitialized) {
                        showMfaUi(companyInformationLocal, mfaToken)
                    } else {
                        showDefaultErrorMessage()
                    }
                }
                else -> showDefaultErrorMessage()
            }
        }
    }
}
