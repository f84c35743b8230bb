/*
 * Builds a Material alert dialog around an inflated text-entry layout that has a title, a hint and
 * up to two buttons. getDialogText first calls getDialogLayout, which inflates the layout and
 * stores its binding, and then calls setupDialog, which wraps that view in a dialog and wires the
 * buttons. getText, dismiss and setErrorEditText read the two lateinit fields, so getDialogText
 * must run before them or they throw UninitializedPropertyAccessException. Subclasses can replace
 * the layout or the dialog setup by overriding the open methods.
 */
package br.com.welrelia.module.social.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.DialogTextEditBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

open class DialogText {

    /**
     * Assigned only by getDialogText, and read by dismiss and setErrorEditText.
     */
    protected lateinit var alertDialog: AlertDialog

    /**
     * Replaced on each getDialogLayout call, so getText and setErrorEditText act on the most
     * recently inflated layout.
     */
    protected lateinit var bindingTextDialog: DialogTextEditBinding


    protected fun getDialogText(
        context: Context,
        title: String?,
        hint: String?,
        actionButtonOne: MessageButtonAction?,
        actionButtonTwo: MessageButtonAction?,
        cancelable: Boolean = true
    ): AlertDialog {

        // getDialogLayout runs as an argument first, so the binding exists before setupDialog
        // looks up the buttons in the same view.
        this.alertDialog =
            setupDialog(context, getDialogLayout(context, title, hint), actionButtonOne, actionButtonTwo, cancelable)

        return this.alertDialog

    }

    open fun getText(): String {
        // Reads whatever the field holds at call time; nothing is cached.
        return bindingTextDialog.editText.text.toString()
    }

    open fun dismiss() {
        this.alertDialog.dismiss()
    }

    /**
     * Marks the field invalid by swapping its background drawable and showing the error label.
     * Nothing here restores the normal state, and the same dialog is returned so the caller can
     * keep using it.
     */
    open fun setErrorEditText(context: Context, errorText: String): AlertDialog {

        bindingTextDialog.editText.background = ContextCompat.getDrawable(context, R.drawable.edit_text_join_error)

        bindingTextDialog.labelError.apply {
            text = errorText
            visibility = View.VISIBLE
        }

        return this.alertDialog

    }

    protected open fun getDialogLayout(context: Context, title: String?, hint: String?): View {

        val inflater = LayoutInflater.from(context)

        this.bindingTextDialog = DataBindingUtil.inflate(inflater, R.layout.dialog_text_edit, null, false)

        bindingTextDialog.txtTitle.apply {

            // A null, empty or whitespace-only title such as "  " hides the title view.
            if (title.isNullOrEmpty() || title.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = title
            }

        }

        // A blank hint leaves the layout's own hint in place.
        if (!hint.isNullOrEmpty() && !hint.isNullOrBlank()) {
            bindingTextDialog.editText.hint = hint
        }

        (bindingTextDialog.buttonActionOne as com.google.android.material.button.MaterialButton).apply {
            strokeColor = ColorUtils.getColorStateDrawableFromThemeLogged(context)
            setTextColor(ColorUtils.getColorStateDrawableFromThemeLogged(context))
        }

        bindingTextDialog.buttonActionTwo.apply {
            setBackgroundColor(ColorUtils.getColorFromThemeLogged(context))
        }

        return bindingTextDialog.root

    }

    protected open fun setupDialog(
        context: Context,
        view: View,
        actionButtonOne: MessageButtonAction?,
        actionButtonTwo: MessageButtonAction?,
        cancelable: Boolean = true
    ): AlertDialog {

        // The dialog is created before the buttons are wired so that their default listeners can
        // close it.
        val result = MaterialAlertDialogBuilder(context, R.style.materialAlertDialog).setView(view).setCancelable(cancelable).create()

        val buttonActionOne = view.findViewById<Button>(R.id.button_action_one)

        // A null action hides the button. An action without a listener shows its label and closes
        // the dialog when clicked.
        if (actionButtonOne != null) {

            buttonActionOne.apply {
                visibility = View.VISIBLE
                text = actionButtonOne.buttonLabel
            }

            // A custom listener replaces dismissal, so the dialog stays open unless that listener
            // closes it.
            if (actionButtonOne.clickListener != null) {
                buttonActionOne.setOnClickListener(actionButtonOne.clickListener)
            } else {
                buttonActionOne.setOnClickListener { result.dismiss() }
            }

        } else {
            buttonActionOne.visibility = View.GONE
        }

        val buttonActionTwo = view.findViewById<Button>(R.id.button_action_two)

        // Same rules as the first button.
        if (actionButtonTwo != null) {

            buttonActionTwo.apply {
                visibility = View.VISIBLE
                text = actionButtonTwo.buttonLabel
            }

            if (actionButtonTwo.clickListener != null) {
                buttonActionTwo.setOnClickListener(actionButtonTwo.clickListener)
            } else {
                buttonActionTwo.setOnClickListener { result.dismiss() }
            }

        } else {
            buttonActionTwo.visibility = View.GONE
        }

        // The safe calls skip the animation when the window is null.
        result.window?.attributes?.windowAnimations = R.style.dialogAnimationScale

        return result

    }


}
