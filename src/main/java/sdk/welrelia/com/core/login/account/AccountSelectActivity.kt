/*
 * Shows the companies carried in the launching intent and, when one is tapped, signs in to that
 * company with the email and password that the base activity supplies. The adapter calls back into
 * onSelectCompany, which stores the choice, shows the overlay and starts authentication in the
 * view model. The view model's userIsLogged stream then drives the overlay: success ends the flow,
 * and failure goes to cacthError. companyInformationLocal must be set by a selection before any
 * MFA failure arrives, because the MFA screen is opened with it.
 */
package sdk.welrelia.com.core.login.account

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.api.v1.model.CompanyInformationReturn
import sdk.welrelia.com.core.exception.WelreliaException
import sdk.welrelia.com.core.login.BaseLoginActivity
import sdk.welrelia.com.core.login.LoginConstants
import sdk.welrelia.com.core.login.ViewModelFactory
import sdk.welrelia.com.core.login.mfa.MfaRequestActivity
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.animateView

class AccountSelectActivity : BaseLoginActivity(), AccountSelectAdapter.Listener {
    private var toolbar: Toolbar? = null
    private var progressOverlay: View? = null

    private var mErrorText: TextView? = null
    /**
     * Set only in onSelectCompany and read only on the MFA path; reading it before any selection
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var companyInformationLocal: CompanyInformationReturn

    private lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy, so the view model is built on first access at the observe call, after viewModelFactory
     * is assigned; touching it earlier in onCreate would hit the uninitialized lateinit factory.
     */
    private val viewModel: AccountSelectViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AccountSelectViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelFactory = ViewModelFactory(application, this)
        setContentView(R.layout.activity_account_select)

        setupView()

        // The observer is bound to this activity's lifecycle, so it only receives updates while
        // the activity is started and is removed on destroy.
        viewModel.userIsLogged.observe(this, Observer {
            when (it) {
                is ApiResponse.Progress -> {
                    setLoadingIndicator(it.loading)
                }
                is ApiResponse.Success -> {
                    setLoadingIndicator(false)
                    endFlow()
                }
                is ApiResponse.Failure -> {
                    setLoadingIndicator(false)
                    cacthError(it.e)
                }
            }
        })


    }

    private fun setupView() {
        toolbar = findViewById(R.id.toolbar)
        // If the layout has no toolbar, the title, action bar and up arrow are all skipped.
        if (toolbar != null) {
            title = getString(R.string.my_apps)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        progressOverlay = findViewById(R.id.progress_overlay)
        // The overlay starts hidden and is only shown once a company is picked.
        progressOverlay?.visibility = View.GONE

        mErrorText = findViewById(R.id.accountSelect_txtError)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.accountSelect_recyclerView).run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AccountSelectActivity)
            // A null list from the intent gives an empty list, since the adapter reports zero
            // items.
            adapter = AccountSelectAdapter(baseContext, getCompanyInformationArrayFromIntent(), this@AccountSelectActivity)
        }
    }

    private fun setLoadingIndicator(active: Boolean) {
        if (active) {
            showProgressBar()
        } else {
            hideProgressBar()
        }
    }

    private fun showMfaUi(companyInformation: CompanyInformationReturn, mfaToken: String?) {
        getLoginFlowIntent(MfaRequestActivity::class.java).run {
            putExtra(LoginConstants.MFA_INTENT_KEY, mfaToken)
            putExtra(LoginConstants.COMPANIES_INTENT_KEY, companyInformation)
            startActivity(this)
        }
    }

    private fun showDefaultErrorMessage() {
        showErrorMessage(R.string.login_password_error)
    }

    /**
     * The args are spread into the formatter, so a BUSINESS error's argsMessageRes fills the
     * placeholders of its own string.
     */
    private fun showErrorMessage(@StringRes stringRes: Int, vararg args: String) {
        mErrorText?.text = getFormattedErrorMessage(stringRes, *args)
        mErrorText?.visibility = View.VISIBLE
    }

    override fun onSelectCompany(companyInformation: CompanyInformationReturn) {
        this@AccountSelectActivity.companyInformationLocal = companyInformation
        setLoadingIndicator(true)
        // Null email, password or company fields are sent as empty strings rather than aborting
        // the call.
        viewModel.authenticate(
            emailFromIntent ?: "",
            getPasswordFromIntent() ?: "",
            companyInformation.companyId ?: "",
            companyInformation.companyDomain ?: "",
            companyInformation.applicationUrl ?: "")
    }

    private fun cacthError(exception: WelreliaException) {
        // Errors without a type are not shown
        if (exception.errorType != null) {
            // TIMEOUT and CONNECTION have fixed messages, and BUSINESS uses the exception's own
            // message when it has one. MFA_REQUIRED with a token opens the MFA screen, and every
            // other case falls back to the default login error.
            when(exception.errorType) {
                WelreliaException.WelreliaErrorType.TIMEOUT -> {
                    showErrorMessage(R.string.exception_timeout)
                }
                WelreliaException.WelreliaErrorType.CONNECTION -> {
                    showErrorMessage(R.string.exception_connection)
                }
                WelreliaException.WelreliaErrorType.BUSINESS -> {
                    // showErrorMessage returns Unit, which is non-null, so the run block runs only
                    // when messageRes is null.
                    exception.messageRes?.let {
                        showErrorMessage(it, *exception.argsMessageRes)
                    } ?: run {
                        showDefaultErrorMessage()
                    }
                }
                WelreliaException.WelreliaErrorType.MFA_REQUIRED -> {
                    if (!exception.mfaToken.isNullOrEmpty()) {
                        // The company stored by the last onSelectCompany is forwarded along with
                        // the token.
                        showMfaUi(companyInformationLocal, exception.mfaToken)
                    } else {
                        showDefaultErrorMessage()
                    }
                }
                else -> {
                    showDefaultErrorMessage()
                }
            }
        }
    }

    private fun showProgressBar() {
        // Showing and hiding pass the same alpha and duration and differ only in the target
        // visibility.
        progressOverlay.animateView(View.VISIBLE, 0.6f, 200)
    }

    private fun hideProgressBar() {
        progressOverlay.animateView(View.GONE, 0.6f, 200)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // The toolbar's up arrow behaves exactly like the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
