/*
 * Shows a dialog that cannot be cancelled, with a title, a message and a single button, all passed
 * in through the constructor and written into the inflated layout in onCreateView. Pressing the
 * button closes the dialog and then runs the caller's callback.
 */
package sdk.welrelia.com.core.components.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import sdk.welrelia.com.core.R

class CustomAlertDialog(
    private val title: String,
    private val msg: String,
    private val buttonOkText: String,
    private val buttonOkFunction: () -> Unit = {}
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.dialog_custom_alert, container, false)
        // Back presses and touches outside the dialog do not close it, so the button is the only
        // way to dismiss it.
        isCancelable = false

        view.findViewById<TextView>(R.id.dialogTitle).apply {
            text = title
        }
        view.findViewById<TextView>(R.id.dialogDescription).apply {
            text = msg
        }

        view.findViewById<Button>(R.id.dialogOkButton).apply {
            text = buttonOkText

            setOnClickListener {
               // Dismissal is requested before the callback runs; the callback defaults to doing
               // nothing.
               dismiss()
               buttonOkFunction()
            }
        }

        return view
    }

    companion object {
        const val TAG = "CustomAlertDialogTag"
    }
}
