/*
 * Runs a manual sign-in screen where the user enters a server, an email and a password, then
 * submits them. setupView binds the views and listeners. onCreate then observes LiveData from
 * ManualLoginViewModel for login progress, the access button's enabled state and a background
 * drawable for each field. Text callbacks report whether the fields are empty to the view model.
 * The access button hides the keyboard, clears the error text and calls doLogin, and the result
 * comes back through userIsLogged. viewModelFactory must be assigned before viewModel is first
 * read.
 */
package sdk.welrelia.com.core.login.manual

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.components.edittext.WelreliaSdkEditText
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.BaseLoginActivity
import sdk.welrelia.com.core.login.ViewModelFactory
import sdk.welrelia.com.core.login.help.HelpManualActivity
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Implements OnTextListener so that one instance receives the text callbacks of all three input
 * fields.
 */
class ManualLoginActivity : BaseLoginActivity(), WelreliaSdkEditText.OnTextListener {

    private lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the factory assigned in onCreate is in place when the ViewModel is first resolved.
     * Reading viewModel earlier would hit the unset lateinit factory and throw.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ManualLoginViewModel::class.java)
    }

    private var mParentView: View? = null
    private var mSpinner: ProgressBar? = null
    private var mErrorText: TextView? = null
    private var mAccessButton: Button? = null
    private var mEditServer: WelreliaSdkEditText? = null
    private var mEditEmail: WelreliaSdkEditText? = null
    private var mEditPassword: WelreliaSdkEditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = ViewModelFactory(this.application, this)
        setContentView(R.layout.activity_manual_login)
        setupView()

        // Progress toggles the spinner by its flag. Success and Failure both hide the spinner and
        // call validateButtonEmpty(false) before either ending the flow or showing an error.
        viewModel.userIsLogged.observe(this, Observer { response ->
            when (response) {
                is ApiResponse.Progress -> {
                    setLoadingIndicator(response.loading)
                }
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
        })

        viewModel.validateButtonsEnabled.observe(this, Observer {
            mAccessButton?.isEnabled = it
        })

        viewModel.serverFieldStatus.observe(this, Observer {
            // A null status clears the background to fully transparent. Otherwise the value is
            // used as a drawable resource id. The email and password observers below follow the
            // same rule.
            if (it == null) mEditServer?.setBackgroundColor(Color.parseColor("#00000000"))
            else {
                mEditServer?.background = getDrawable(it)
            }
        })

        viewModel.userFieldStatus.observe(this, Observer {
            if (it == null) mEditEmail?.setBackgroundColor(Color.parseColor("#00000000"))
            else {
                mEditEmail?.background = getDrawable(it)
            }
        })

        viewModel.passwordFieldStatus.observe(this, Observer {
            if (it == null) mEditPassword?.setBackgroundColor(Color.parseColor("#00000000"))
            else {
                mEditPassword?.background = getDrawable(it)
            }
        })
    }

    private fun setupView() {
        mSpinner = findViewById(R.id.manualLogin_spinner)
        mErrorText = findViewById(R.id.manualLogin_txtError)
        // Holds the first child of the content frame, which is the root of the layout inflated by
        // setContentView, or null when the frame has no child. It must run after setContentView.
        mParentView =
            if (findViewById<View>(android.R.id.content) != null && (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(
                    0
                ) != null
            ) {
                (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            } else {
                null
            }

        setupMediaView(R.id.manualLogin_mediaView)
        setupLogo(R.id.manualLogin_imgLogo)
        setupEditTexts()
        setupButtons()
    }


    /**
     * All three fields share one listener, so onTextEmpty and onTextNotEmpty cannot tell which
     * field changed and must inspect every field themselves.
     */
    private fun setupEditTexts() {
        mEditServer = findViewById(R.id.manualLogin_editServer)
        mEditServer?.setTextListener(this)
        mEditEmail = findViewById(R.id.manualLogin_editEmail)
        mEditEmail?.setTextListener(this)
        mEditPassword = findViewById(R.id.manualLogin_editPassword)
        mEditPassword?.setTextListener(this)
    }

    private fun setupButtons() {
        mAccessButton = findViewById<Button?>(R.id.manualLogin_btnAccess)
        mAccessButton?.setOnClickListener(onClickAccess())
        findViewById<Button>(R.id.manualLogin_btnForgot).setOnClickListener(onClickForgot())
        findViewById<ImageView>(R.id.manualLogin_help).setOnClickListener(onClickHelp())
    }

    private fun onClickAccess(): View.OnClickListener {
        return View.OnClickListener {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                this@ManualLoginActivity.window.decorView.rootView.windowToken,
                0
            )
            // Hides any earlier error before the new attempt, so a stale message is not shown
            // while the request runs.
            showErorText(View.GONE)
            // Passes the raw field text, with no trimming or validation here.
            viewModel.doLogin(
                mEditServer?.text.toString(),
                mEditEmail?.text.toString(),
                mEditPassword?.text.toString()
            )
        }
    }

    // The forgot-password button has no action
    private fun onClickForgot(): View.OnClickListener {
        return View.OnClickListener {
        }
    }

    private fun onClickHelp(): View.OnClickListener {
        return View.OnClickListener {
            startActivity(getLoginFlowIntent(HelpManualActivity::class.java))
        }
    }

    private fun setLoadingIndicator(active: Boolean) {
        mSpinner?.visibility = if (active) View.VISIBLE else View.GONE
    }

    /**
     * The varargs are spread into the formatter to fill placeholders in the string resource.
     */
    private fun showErrorMessage(@StringRes stringRes: Int, vararg args: String) {
        mErrorText?.text = getFormattedErrorMessage(stringRes, *args)
        showErorText(View.VISIBLE)
    }


    private fun showDefaultErrorMessage() {
        showErrorMessage(R.string.login_manual_login_error)
    }

    /**
     * Any single field becoming empty is enough to report the empty state.
     */
    override fun onTextEmpty() {
        viewModel.validateButtonEmpty(true)
    }

    /**
     * Reports the non-empty state only when all three fields have text. For example, typing an
     * email while the server field is still blank sends nothing, so the previous state stays.
     */
    override fun onTextNotEmpty() {
        if (
            mEditServer?.text.toString().isNotEmpty() &&
            mEditEmail?.text.toString().isNotEmpty() &&
            mEditPassword?.text.toString().isNotEmpty()
        ) viewModel.validateButtonEmpty(false)

    }

    /**
     * Maps the failure's error type to a message. When errorType is null, nothing is shown and the
     * error text stays hidden.
     */
    private fun cacthError(exception: WelreliaException) {
        if (exception.errorType != null) {
            when (exception.errorType) {
                WelreliaException.WelreliaErrorType.TIMEOUT -> {
                    showErrorMessage(R.string.exception_timeout)
                }
                WelreliaException.WelreliaErrorType.CONNECTION -> {
                    showErrorMessage(R.string.exception_connection)
                }
                // A business error uses its own string resource and arguments when messageRes is
                // set. Otherwise the generic login error is shown.
                WelreliaException.WelreliaErrorType.BUSINESS -> {
                    if (exception.messageRes != null) showErrorMessage(
                        exception.messageRes!!,
                        *exception.argsMessageRes
                    )
                    else showDefaultErrorMessage()
                }
                else -> showDefaultErrorMessage()
            }
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    private fun showErorText(visible: Int) {
        mErrorText?.visibility = visible
    }
}
