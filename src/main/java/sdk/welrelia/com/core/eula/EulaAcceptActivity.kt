/*
 * Shows the EULA acceptance screen: a greeting, a warning that opens the full terms, a checkbox
 * card and a proceed button. onCreate builds the view first, then observes three LiveData streams
 * of EulaAcceptViewModel and asks it to load the greeting. Tapping the card toggles the stored
 * acceptance in the view model, and its result shows or hides the checkbox mark and the proceed
 * button. Proceed ends the flow as accepted; back ends it as declined.
 */
package sdk.welrelia.com.core.eula

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import sdk.welrelia.com.core.R
import sdk.welrelia.com.core.components.mediaview.FluigSdkMediaView
import sdk.welrelia.com.core.login.ViewModelFactory
import sdk.welrelia.com.core.login.getDrawableId
import sdk.welrelia.com.core.login.getResourceId
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.getFormattedTextForId
import sdk.welrelia.com.core.utils.replaceFormattedWord

class EulaAcceptActivity : BaseEulaActivity() {

    companion object {
        const val TARGET_NAME_INTENT_KEY = "sdk.welrelia.com.core.eula.TARGET_NAME_INTENT"
    }

    /**
     * Resolved background color, reused as the checkbox tint once acceptance is shown.
     */
    private var mMainColor: Int = 0

    private var mGreetings: TextView? = null
    private var mWarning: TextView? = null
    private var mCheckbox: ImageView? = null
    private var mButton: View? = null

    private lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so it is created on first use; viewModelFactory must be assigned before then, which
     * onCreate does before the first access in the observe calls.
     */
    private val viewModel: EulaAcceptViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
                .get(EulaAcceptViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelFactory = ViewModelFactory(application, this)
        setContentView(R.layout.activity_eula_accept)

        setupView()

        // The view model posts either a resource id, when no user name is known, or a finished
        // string, so both streams feed the same TextView.
        viewModel.greetingResource.observe(this, Observer { response ->
            when (response) {
                is ApiResponse.Success -> {
                    showGreetings(response.data as Int)
                }
                else -> {}
            }
        })

        viewModel.greetingString.observe(this, Observer { response ->
            when (response) {
                is ApiResponse.Success -> {
                    showGreetings(response.data as String)
                }
                else -> {}
            }
        })

        viewModel.eulaAccept.observe(this, Observer { response ->
            when (response) {
                is ApiResponse.Success -> {
                    showEulaAccepted(response.data as Boolean)
                }
                else -> {}
            }
        })

        viewModel.loadGreetings()
    }

    private fun setupView() {
        mMainColor = ContextCompat.getColor(baseContext, getBackgroundColorId())

        mGreetings = findViewById(R.id.eulaAccept_txtGreetings)
        mWarning = findViewById(R.id.eulaAccept_txtWarning)
        mCheckbox = findViewById(R.id.eulaAccept_checkbox)
        mButton = findViewById(R.id.eulaAccept_button)
        // Hidden until the view model reports the EULA as accepted.
        mButton?.visibility = View.GONE

        setupActionBar(R.id.eulaAccept_toolbar)
        setupMediaView()
        setupLogo()
        setupTexts()
        setupClickListeners()
    }

    private fun setupMediaView() {
        val mediaView = findViewById<FluigSdkMediaView>(R.id.eulaAccept_mediaView)
        mediaView.setBackgroundColor(mMainColor)

        // No end color when only the main background color is customized
        try {
            val colorEndId = getBackgroundColorEndId()
            mediaView.setBackgroundColorEnd(ContextCompat.getColor(baseContext, colorEndId))
        } catch (e: IllegalStateException) {}
    }

    private fun setupLogo() {
        var resourceId = resources.getDrawableId(this, "eula_logo")
        if (resourceId == 0) {
            resourceId = R.drawable.eula_default_logo
        }
        findViewById<ImageView>(R.id.eulaAccept_logo).setImageResource(resourceId)
    }

    private fun setupTexts() {
        // The EULA title, underlined and bold, replaces #2 in the warning while #1 becomes the
        // target name. The accept text swaps the placeholders: #1 is the EULA title and #2 the
        // target name, both as plain text.
        val eulaHighlighted = getFormattedTextForId(baseContext, R.string.eula, UnderlineSpan(), StyleSpan(Typeface.BOLD))

        val warning = getString(R.string.eula_warning).replace("#1", getTargetName())
        val formattedWarning = replaceFormattedWord(SpannableStringBuilder(warning), "#2", eulaHighlighted)
        mWarning?.text = formattedWarning

        val accept = getString(R.string.eula_accept).replace("#2", getTargetName()).replace("#1", getString(R.string.eula))
        val textView = findViewById<TextView>(R.id.eulaAccept_txtAccept)
        textView.text = accept
    }

    private fun getTargetName() : String {
        // A non-empty extra passed by EulaFlow wins; otherwise the app_name string resource is
        // tried, then appName, and an empty string is returned if neither exists.
        val extras = intent.extras
        extras?.let {
            val value = it.get(TARGET_NAME_INTENT_KEY) as String
            if (value.isNotEmpty()) {
                return value
            }
        }

        var resourceId = resources.getResourceId(this, "app_name", "string")
        if (resourceId == 0) {
            resourceId = resources.getResourceId(this, "appName", "string")
        }

        return if (resourceId != 0) getString(resourceId)
        else ""
    }

    private fun setupClickListeners() {
        mWarning?.setOnClickListener(onClickEula())
        // The whole card acts as the checkbox: each tap toggles acceptance in the view model.
        findViewById<CardView>(R.id.eulaAccept_cardView).setOnClickListener(onClickCard())
        mButton?.setOnClickListener(onClickProceed())
    }

    private fun onClickEula(): View.OnClickListener {
        return View.OnClickListener {
            val intent: Intent = Intent(baseContext, EulaTermsActivity::class.java)
            startActivity(intent)
        }
    }

    private fun onClickCard(): View.OnClickListener {
        return View.OnClickListener {
            viewModel.saveEulaAccepted()
        }
    }

    private fun onClickProceed(): View.OnClickListener {
        return View.OnClickListener {
            // Proceed is only visible after acceptance, so this listener reports acceptance.
            endFlow(true)
        }
    }

    private fun showGreetings(@StringRes resourceId: Int) {
        mGreetings?.setText(resourceId)
    }

    private fun showGreetings(text: String) {
        mGreetings?.text = text
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first event of a held back key is handled, so the decline is sent once; repeats
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            onBackPressed()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // Does not call super: pressing back reports the EULA as declined through endFlow instead
        // of plainly finishing.
        endFlow(false)
    }

    private fun showEulaAccepted(accepted: Boolean) {
        // The checked state tints the checkbox with the main color and reveals proceed; unchecked
        // clears the tint and hides proceed again.
        if (accepted) {
            mCheckbox?.setImageResource(R.drawable.icn_checkbox)
            mCheckbox?.setColorFilter(mMainColor)
            mButton?.visibility = View.VISIBLE
        } else {
            mCheckbox?.setImageResource(R.drawable.icn_checkbox_blank)
            mCheckbox?.colorFilter = null
            mButton?.visibility = View.GONE
        }
    }
}
