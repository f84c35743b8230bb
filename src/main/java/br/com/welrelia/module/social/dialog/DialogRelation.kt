/*
 * Builds confirmation dialogs for ending a relation with either a user or a community. Both public
 * methods call getLayout and setupDialog and differ only in the isUserLayout flag, which picks the
 * picture loader and the title string. getLayout fills the dialog_relations binding and bolds the
 * name inside the message through formatTextMessage. setupDialog wraps the view in a Material
 * dialog and sets up a cancel button and an action button. Each getLayout call overwrites the
 * stored binding.
 */
package br.com.welrelia.module.social.dialog

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.databinding.DialogRelationsBinding
import br.com.welrelia.module.social.utils.ImageUtils

import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogRelation {
    /**
     * Only valid after getLayout runs; each new dialog replaces the previous binding.
     */
    private lateinit var bindingDialogConnections: DialogRelationsBinding

    fun getUserRelationDialog(
        context: Context,
        alias: String,
        name: String,
        message: String,
        actionButtonOne: MessageButtonAction?,
        actionButtonTwo: MessageButtonAction?,
        cancelable: Boolean = true
    ): AlertDialog {
        // true selects the user picture URL and the cancelRequestUser title.
        return setupDialog(
            context, getLayout(context, alias, name, message, true),
            actionButtonOne, actionButtonTwo, cancelable
        )
    }

    fun getCommunityRelationDialog(
        context: Context,
        alias: String,
        name: String,
        message: String,
        actionButtonOne: MessageButtonAction?,
        actionButtonTwo: MessageButtonAction?,
        cancelable: Boolean = true
    ): AlertDialog {
        // false selects the community picture URL and the quitParticipation title.
        return setupDialog(
            context, getLayout(context, alias, name, message, false),
            actionButtonOne, actionButtonTwo, cancelable
        )
    }

    private fun getLayout(
        context: Context,
        alias: String,
        name: String,
        message: String,
        isUserLayout: Boolean
    ): View {
        bindingDialogConnections = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_relations, null, false)

        if (isUserLayout) {
            ImageUtils.loadImageUser(
                bindingDialogConnections.dialogProfileImage,
                ImageUtils.getPictureUrlFromAlias(
                    context, alias,
                    PictureSize.DEFAULT_PICTURE
                )
            )
            bindingDialogConnections.dialogTitle.text = context
                .getString(R.string.cancelRequestUser)
        } else {
            ImageUtils.loadImageCommunity(
                bindingDialogConnections.dialogProfileImage,
                ImageUtils.getCommunityPictureUrlFromAlias(
                    context, alias,
                    PictureSize.DEFAULT_PICTURE
                )
            )

            bindingDialogConnections.dialogTitle.text = context
                .getString(R.string.quitParticipation)
        }

        // Cancel is styled as an outlined button, with its stroke and text taking the theme color
        // state list, while the action button is filled with the theme color and uses white text.
        bindingDialogConnections.dialogCancel.strokeColor = ColorUtils.getColorStateDrawableFromThemeLogged(context)
        bindingDialogConnections.dialogCancel.setTextColor(ColorUtils.getColorStateDrawableFromThemeLogged(context))
        bindingDialogConnections.dialogAction.setBackgroundColor(ColorUtils.getColorFromThemeLogged(context))
        bindingDialogConnections.dialogAction.setTextColor(ContextCompat.getColor(context, R.color.white))

        // A blank message keeps the layout's default question text, and the name is then not shown
        // in bold anywhere.
        if (message.isNotBlank()) {
            bindingDialogConnections.dialogQuestion.text = this.formatTextMessage(name, message)
        }

        return bindingDialogConnections.root
    }

    // Change unformatted text to add bold to users name
    private fun formatTextMessage(userName: String, message: String): SpannableString {
        // The name fills the message's format placeholder; for example, "Remove %s?" with name
        // "admin" gives "Remove admin?". If the message has no placeholder, the name is dropped
        // and the text stays unstyled unless it already contains the name.
        val messageSubtitleFormatted = String.format(message, userName)
        val spannableString = SpannableString(messageSubtitleFormatted)
        // Only the first occurrence is bolded. Continuing the example, indexOf returns 7 and the
        // end is 7 + 5 = 12, covering "admin". An empty name gives a zero-length span at 0.
        if (messageSubtitleFormatted.contains(userName)) {
            val spanStartIndex = messageSubtitleFormatted.indexOf(userName)
            val spanEndIndex = spanStartIndex + userName.length
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD), spanStartIndex,
                spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    private fun setupDialog(
        context: Context,
        view: View,
        actionButtonOne: MessageButtonAction?,
        actionButtonTwo: MessageButtonAction?,
        cancelable: Boolean = true
    ): AlertDialog {
        val dialogBuilder = MaterialAlertDialogBuilder(
            context, R.style.materialAlertDialog
        )
        dialogBuilder.setView(view)
        dialogBuilder.setCancelable(cancelable)
        val dialog = dialogBuilder.create()
        // actionButtonOne is bound to the dialog_cancel view and actionButtonTwo to dialog_action;
        // a null action leaves its button as the layout defines it.
        if (actionButtonOne != null) {
            val actionView = view.findViewById<Button?>(R.id.dialog_cancel)
            if (actionView != null) {
                actionView.visibility = View.VISIBLE
                actionView.text = actionButtonOne.buttonLabel
                if (actionButtonOne.clickListener != null) {
                    // A supplied listener replaces the dismissal, so closing the dialog is then up
                    // to that listener.
                    actionView.setOnClickListener(actionButtonOne.clickListener)
                } else {
                    actionView.setOnClickListener {
                        dialog.dismiss()
                    }
                }
                // A GradientDrawable background is refilled with the theme color, which for this
                // outlined cancel button also covers its fill.
                if (actionView.background is GradientDrawable) {
                    (actionView.background as GradientDrawable).setColor(
                        ColorUtils.getColorFromThemeLogged(context))
                }
            }
        }
        if (actionButtonTwo != null) {
            val actionView = view.findViewById<Button?>(R.id.dialog_action)
            if (actionView != null) {
                actionView.visibility = View.VISIBLE
                actionView.text = actionButtonTwo.buttonLabel
                // As with the first button, a supplied listener here replaces dismissal instead of
                // running before it.
                if (actionButtonTwo.clickListener != null) {
                    actionView.setOnClickListener(actionButtonTwo.clickListener)
                } else {
                    actionView.setOnClickListener {
                        dialog.dismiss()
                    }
                }
                if (actionView.background is GradientDrawable) {
                    (actionView.background as GradientDrawable).setColor(
                        ColorUtils.getColorFromThemeLogged(context))
                }
            }
        }

        // The window may be null, in which case no animation is set.
        dialog.window?.attributes?.windowAnimations = R.style.dialogAnimationScale

        return dialog
    }
}
