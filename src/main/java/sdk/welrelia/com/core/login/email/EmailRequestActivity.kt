package sdk.welrelia.com.core.login.email

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.model.CompaniesCountReturn
import sdk.welrelia.com.core.components.edittext.WelreliaSdkEditText
import sdk.welrelia.com.core.components.edittext.WelreliaSdkEditText.OnTextListener
import sdk.welrelia.com.core.exception.WelreliaException.WelreliaErrorType
import sdk.welrelia.com.core.login.BaseLoginActivity
import sdk.welrelia.com.core.login.LoginConstants
import sdk.welrelia.com.core.login.ViewModelFactory
import sdk.welrelia.com.core.login.help.HelpGeneralActivity
import sdk.welrelia.com.core.login.manual.ManualLoginActivity
import sdk.welrelia.com.core.login.password.PasswordRequestActivity
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.SHOW_ADVANCED_ACCESS
import sdk.welrelia.com.core.utils.URL_IDENTITY

class EmailRequestActivity : BaseLoginActivity(), OnTextListener {

    private lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built on first access, so viewModelFactory must already be assigned; that first access
     * happens when onCreate attaches the observers.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(EmailRequestViewModel::class.java)
    }

    private var spinner: ProgressBar? = null
    private var editText: WelreliaSdkEditText? = null
    private var errorText: TextView? = null
    private var parentView: View? = null

    private var identifyButton: Button? = null
    
    /**
     * Set true on touch down and false on touch up. The delayed callback reads it to tell whether
     * the press lasted the full duration.
     */
    private var isLongPress = false
    
    private val longClickDuration: Long = 5000
    
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads viewModel, because the lazy getter uses this factory.
        viewModelFactory = ViewModelFactory(application, this)

        setContentView(R.layout.activity_email_request)

        // Views are looked up before the observers are attached, so spinner, editText and
        // identifyButton are set by the time LiveData delivers values.
        setupView()
        
        viewModel.companyCount.observe(this, Observer<ApiResponse<CompaniesCountReturn>> { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Progress -> setLoadingIndicator(apiResponse.loading)
                is ApiResponse.Success -> {
                    setLoadingIndicator(false)
                    // Passing false re-enables the identify button, which checkEmail disabled
                    // while the request ran.
                    viewModel.validateButtonEmpty(false)

                    // Both conditions must hold: userExists must be exactly true, with null
                    // counting as false, and companyCount must be non-null and above zero. For
                    // example, userExists true with companyCount 0 falls to the default error.
                    if(apiResponse.data.userExists == true && apiResponse.data.companyCount?.let { it > 0 } == true) {
                        showValidEmail(editText?.text.toString())
                    } else {
                        showDefaultErrorMessage()
                    }
                }
                is ApiResponse.Failure -> {
                    setLoadingIndicator(false)
                    viewModel.validateButtonEmpty(false)
                    // A failure with no error type shows the default message. Otherwise the type
                    // picks the message.
                    if (apiResponse.e.errorType != null) {
                        apiResponse.e.errorType?.let {
                            when (it) {
                                WelreliaErrorType.TIMEOUT -> showErrorMessage(R.string.exception_timeout)
                                WelreliaErrorType.CONNECTION -> showErrorMessage(R.string.exception_connection)
                                WelreliaErrorType.BUSINESS -> {
                                    // Uses the exception's own message when present, such as
                                    // login_email_missing from checkEmail's local validation.
                                    // Otherwise it falls back to the default message.
                                    apiResponse.e.messageRes?.let { msgRes ->
                                        showErrorMessage(msgRes)
                                    } ?: showDefaultErrorMessage()
                                }
                                else -> showDefaultErrorMessage()
                            }
                        }
                    } else {
                        showDefaultErrorMessage()
                    }
                }
            }
        })

        viewModel.validateButtonsEnabled.observe(this, Observer {
            identifyButton?.isEnabled = it
        })
    }

    private fun setupView() {
        // parentView stays null unless both the content root and its first child exist.
        if (findViewById<View>(android.R.id.content) != null) {
            val content: ViewGroup = findViewById(android.R.id.content)
            if (content.getChildAt(0) != null) {
                parentView = content.getChildAt(0)
            }
        }

        editText = findViewById(R.id.emailRequest_editText)
        // Registers this activity to receive onTextEmpty and onTextNotEmpty as the field's
        // contents change.
        editText?.setTextListener(this)

        errorText = findViewById(R.id.emailRequest_txtError)

        spinner = findViewById(R.id.emailRequest_spinner)

        // Holding the copyright text opens a prompt to change the identity URL
        findViewById<TextView>(R.id.emailRequest_txtCopyright)?.setOnTouchListener { _, event  ->  
            when (event.action) {
                // Each press schedules a check after longClickDuration. The dialog opens only if
                // no ACTION_UP cleared isLongPress in the meantime.
                MotionEvent.ACTION_DOWN -> {
                    isLongPress = true
                    val handler = Handler()
                    handler.postDelayed({
                        if (isLongPress) {
                            val promptView: View = LayoutInflater.from(this).inflate(R.layout.dialog_prompt_identity, null)

                            val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))

                            alertBuilder.setView(promptView)                            

                            val editText: EditText = promptView.findViewById(R.id.identityUrl)

                            // Prefills the prompt with the current URL so the user edits rather
                            // than retypes it.
                            editText.setText(URL_IDENTITY)

                            // setup a dialog window
                            alertBuilder.setTitle(R.string.login_identity_url)
                            alertBuilder.setPositiveButton(android.R.string.ok) { _, _ ->
                                if (editText.text.toString() != "") {
                                    // An empty entry leaves URL_IDENTITY unchanged.
                                    URL_IDENTITY = editText.text.toString()
                                }
                            }
                            
                            alertBuilder.setNegativeButton(android.R.string.cancel) { _, _ -> }

                            // create an alert dialog
                            val alert: AlertDialog = alertBuilder.create()
                            alert.show()
                        }
                    }, longClickDuration)
                }
                MotionEvent.ACTION_UP -> {
                    isLongPress = false
                }
            }
            // Consuming every event keeps ACTION_UP coming to this listener, and ACTION_UP is what
            // cancels the pending dialog.
            true
        }
        
        
        setupMediaView(R.id.emailRequest_mediaView)
        setupLogo(R.id.emailRequest_imgLogo)

        setupButtons()

    }

    /*
     * Method responsible to configure the Buttons clicks and apperance.
     */
    private fun setupButtons() {
        identifyButton = findViewById(R.id.emailRequest_btnIdentify)
        if (identifyButton != null) identifyButton?.setOnClickListener(onClickEmail())

        val manualButton: Button = findViewById(R.id.emailRequest_btnManualAccess)

        manualButton.setOnClickListener(onClickManualAccess())

        // The manual access button keeps its listener but is hidden when SHOW_ADVANCED_ACCESS is
        // false.
        if (!SHOW_ADVANCED_ACCESS) manualButton.visibility = View.GONE

        val helpIcon: ImageView = findViewById(R.id.emailRequest_help)

        helpIcon.setOnClickListener(onClickHelp())
    }

    private fun onClickEmail(): View.OnClickListener {
        return View.OnClickListener {
            // Clears the previous error state first; showErrorMessage reverses this if the new
            // check fails.
            showErrorText(View.GONE)
            showErrorTextBackground(R.drawable.login_email_txt_shape)
            val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the soft keyboard before the request so the error text and spinner stay
            // visible.
            imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
            // The result comes back through the companyCount observer in onCreate, not as a return
            // value.
            viewModel.checkEmail(editText?.text.toString())
        }
    }

    private fun onClickManualAccess(): View.OnClickListener {
        return View.OnClickListener { startManualServerRequestActivity() }
    }

    private fun onClickHelp(): View.OnClickListener {
        return View.OnClickListener {
            val intent = getLoginFlowIntent(HelpGeneralActivity::class.java)
            // Class.toString gives "class " followed by the fully qualified name, so this extra
            // carries that form.
            intent.putExtra("helpActivityCalledFrom", EmailRequestActivity::class.java.toString())
            startActivity(intent)
        }
    }

    private fun startManualServerRequestActivity() {
        val intent = getLoginFlowIntent(ManualLoginActivity::class.java)
        startActivity(intent)
    }

    private fun setLoadingIndicator(active: Boolean) {
        // Runs at once when already on the main thread, which is where LiveData observers are
        // called.
        runOnUiThread {
            spinner?.visibility = if (active) View.VISIBLE else View.GONE
        }
    }

    private fun showValidEmail(email: String) {
        val passwordRequestActivity = getLoginFlowIntent(PasswordRequestActivity::class.java)
        // PasswordRequestActivity receives the email under LoginConstants.EMAIL_INTENT_KEY.
        passwordRequestActivity.putExtra(LoginConstants.EMAIL_INTENT_KEY, email)
        startActivity(passwordRequestActivity)
    }

    /**
     * Sets the text, shows it and switches the field to the error background; onClickEmail undoes
     * the last two on the next attempt.
     */
    private fun showErrorMessage(stringRes: Int) {
        errorText?.setText(stringRes)
        showErrorText(View.VISIBLE)
        showErrorTextBackground(R.drawable.edit_text_default_style_error)
    }

    /*
     * Method responsible to set the visibility of the Message error
     */
    private fun showErrorText(errorTextValue: Int) {
        errorText?.visibility = errorTextValue
    }

    /*
     * Method responsible to receive and set a backgroundResourceID in editText which will show the message error
     */
    private fun showErrorTextBackground(backgroundResourceID: Int) {
        editText?.background = getDrawable(backgroundResourceID)
    }

    /*
     * Method responsible to set a default Message error
     */
    private fun showDefaultErrorMessage() {
        // SHOW_ADVANCED_ACCESS true shows login_email_error; false shows login_email_not_found.
        when (SHOW_ADVANCED_ACCESS) {
            true -> showErrorMessage(R.string.login_email_error)
            else -> showErrorMessage(R.string.login_email_not_found)
        }
    }

    /**
     * Empty text disables the identify button, because validateButtonEmpty(true) publishes false.
     */
    override fun onTextEmpty() {
        viewModel.validateButtonEmpty(true)
    }

    override fun onTextNotEmpty() {
        viewModel.validateButtonEmpty(false)
    }
}
