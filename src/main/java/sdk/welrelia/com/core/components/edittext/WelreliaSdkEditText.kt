/*
 * Edit text that reports whether its content is empty. A single TextWatcher, registered once at
 * construction, checks the text on every change and passes the result to an optional listener set
 * later through setTextListener.
 */
package sdk.welrelia.com.core.components.edittext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import sdk.welrelia.com.core.R

class WelreliaSdkEditText(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var mTextListener: OnTextListener? = null

    constructor(context: Context) : this(context, null)

    /**
     * The two-argument constructor uses the editTextStyle theme attribute as the default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.editTextStyle)

    init {
        setupView()
    }

    private fun setupView() {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // With no listener set, nothing happens. Text set before setTextListener is never
                // reported, and every later change calls one of the two methods again, so
                // onTextNotEmpty fires repeatedly while the user types.
                mTextListener?.apply {
                    if(s?.toString() == null || s.toString().isEmpty())
                        onTextEmpty()
                    else
                        onTextNotEmpty()
                }?: return
            }

        })
    }

    fun setTextListener(textListener: OnTextListener) {
        mTextListener = textListener
    }

    interface OnTextListener {
        fun onTextEmpty()
        fun onTextNotEmpty()
    }
}
