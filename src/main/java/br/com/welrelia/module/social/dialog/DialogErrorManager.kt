/*
 * Builds a message dialog from the dialog_error layout and hands it back unshown, so the caller
 * must call show(). getMessageDialog first has getErrorLayout inflate the view and fill or hide
 * its title, message and icon. It then passes that view to setupDialog, which wraps it in an
 * AlertDialog and sets up two optional action buttons. The class keeps no state, so each call
 * returns a new, independent dialog.
 */
package br.com.welrelia.module.social.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R

class DialogErrorManager {

    /**
     * A null or blank title or message collapses its TextView, and a null action hides its button,
     * so every argument after context may be left empty.
     */
    fun getMessageDialog(
        context: Context,
        title: String?,
        message: String?,
        actionButtonOne: MessageButtonAction?,
        actionButtonTwo: MessageButtonAction?,
        cancelable: Boolean = true,
        showIcon: Boolean = true
    ): AlertDialog {
        return setupDialog(
            context, getErrorLayout(context, title, message, showIcon),
            actionButtonOne, actionButtonTwo, cancelable)
    }

    private fun getErrorLayout(context: Context, title: String?, message: String?, showIcon: Boolean): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_error, null)
        val titleTextView = view.findViewById<TextView>(R.id.error_title)
        val messageTextView = view.findViewById<TextView>(R.id.error_description)
        val imageErrorIcon = view.findViewById<ImageView>(R.id.error_image)
        // GONE rather than INVISIBLE, so a hidden icon takes no space and the text moves up.
        imageErrorIcon.visibility = if (showIcon) View.VISIBLE else View.GONE

        // isNullOrBlank treats null, "" and whitespace-only text such as "  " alike, and each of
        // these hides the title.
        if (!title.isNullOrBlank()) {
            titleTextView.text = title
            titleTextView.visibility = View.VISIBLE
        } else {
            titleTextView.visibility = View.GONE
        }

        if (!message.isNullOrBlank()) {
            messageTextView.text = message
            messageTextView.visibility = View.VISIBLE
        } else {
            messageTextView.visibility = View.GONE
        }

        return view
    }

    private fun setupDialog(
        context: Context,
        view: View,
        actionButtonOne: MessageButtonAction?,
        actionButtonTwo: MessageButtonAction?,
        cancelable: Boolean = true
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setView(view)
        builder.setCancelable(cancelable)
        // The dialog is created before the buttons are set up because their click lambdas capture
        // it in order to dismiss it.
        val dialog = builder.create()

        // Looked up as nullable, so a layout without this button skips the setup instead of
        // crashing.
        val actionViewOne = view.findViewById<Button?>(R.id.button_action_one)
        if (actionViewOne != null) {
            if (actionButtonOne != null) {
                actionViewOne.visibility = View.VISIBLE
                actionViewOne.text = actionButtonOne.buttonLabel

                if (actionButtonOne.clickListener != null) {
                    // Button one always dismisses after running the caller's listener, and that
                    // listener receives the dialog's root view, not the clicked button.
                    actionViewOne.setOnClickListener {
                        actionButtonOne.clickListener?.onClick(view)
                        dialog.dismiss()
                    }
                } else {
                    actionViewOne.setOnClickListener {
                        dialog.dismiss()
                    }
                }
                // Only button one gets the theme tint, and only when it has an action.
                actionViewOne.backgroundTintList = ColorUtils.getColorStateDrawableFromThemeLogged(context)
            } else {
                actionViewOne.visibility = View.GONE
            }
        }
        val actionViewTwo = view.findViewById<Button?>(R.id.button_action_two)
        if (actionViewTwo != null) {
            if (actionButtonTwo != null) {
                actionViewTwo.visibility = View.VISIBLE
                actionViewTwo.text = actionButtonTwo.buttonLabel

                if (actionButtonTwo.clickListener != null) {
                    // Unlike button one, a listener supplied for button two replaces the
                    // dismissal, so the dialog stays open unless that listener closes it.
                    actionViewTwo.setOnClickListener(actionButtonTwo.clickListener)
                } else {
                    actionViewTwo.setOnClickListener {
                        dialog.dismiss()
                    }
                }
            } else {
                actionViewTwo.visibility = View.GONE
            }
        }

        // The window may be null here; the safe calls then skip the animation instead of failing.
        dialog.window?.attributes?.windowAnimations = R.style.dialogAnimationScale

        return dialog
    }
}
