package br.com.welrelia.module.social.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.DialogConfirmationBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks the user to confirm an action such as deleting a post or a comment: button one on the
 * cancel side, button two on the confirming side, an optional icon above the title.
 */
class DialogConfirmation {

    /**
     * Set by getMessageDialog, so dismiss needs it to have run first.
     */
    private lateinit var alertDialog: AlertDialog

    fun getMessageDialog(
        context: Context,
        title: String?,
        message: String?,
        actionButtonOne: MessageButtonAction?,
        actionButtonTwo: MessageButtonAction?,
        icon: Drawable?
    ): AlertDialog {
        // The view is inflated with no parent, so the layout params on its XML root are not
        // applied.
        val binding: DialogConfirmationBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_confirmation, null, false)
        binding.dialogTitle.text = title
        // The icon sits above the title, and a null icon leaves the title with no drawable.
        binding.dialogTitle.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        binding.dialogQuestion.text = message
        binding.dialogAction.setBackgroundColor(ColorUtils.getColorFromThemeLogged(context))
        binding.dialogAction.setTextColor(Color.WHITE)

        // The dialog is created here but not shown. A second call on the same instance repoints
        // alertDialog, so dismiss and default button listeners then close the newer dialog.
        alertDialog = MaterialAlertDialogBuilder(context, R.style.materialAlertDialog).setView(binding.root).create()
        setupButton(binding.dialogCancel, actionButtonOne)
        setupButton(binding.dialogAction, actionButtonTwo)
        // Applied before show so the scale animation runs on entry. It is skipped if the dialog
        // has no window.
        alertDialog.window?.attributes?.windowAnimations = R.style.dialogAnimationScale
        return alertDialog
    }

    fun dismiss() {
        alertDialog.dismiss()
    }

    /**
     * A null action hides the button; a supplied listener replaces the default dismiss, as in the
     * other dialogs of this package.
     */
    private fun setupButton(button: Button, action: MessageButtonAction?) {
        if (action == null) {
            button.visibility = View.GONE
            return
        }
        button.text = action.buttonLabel
        button.setOnClickListener(action.clickListener ?: View.OnClickListener { alertDialog.dismiss() })
    }
}
