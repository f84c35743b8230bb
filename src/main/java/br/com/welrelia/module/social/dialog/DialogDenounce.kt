package br.com.welrelia.module.social.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R

/**
 * Text dialog where the user writes why a post or a comment is reported.
 */
class DialogDenounce : DialogText() {

    /**
     * isColored gives the title the theme colour of the logged company.
     */
    fun getDialog(
        context: Context,
        actionButtonOne: MessageButtonAction?,
        actionButtonTwo: MessageButtonAction?,
        isColored: Boolean
    ): AlertDialog {
        val dialog = getDialogText(
            context, context.getString(R.string.denounce), context.getString(R.string.denounceReasonHint),
            actionButtonOne, actionButtonTwo
        )
        // Runs after getDialogText, so this colour is applied on top of whatever getDialogText
        // set; with isColored false the title keeps that colour.
        if (isColored) bindingTextDialog.txtTitle.setTextColor(ColorUtils.getColorFromThemeLogged(context))
        return dialog
    }

    /**
     * A blank reason is refused: the field shows the error and the dialog stays open.
     */
    fun denounceTextIsValid(): Boolean {
        // isNotBlank also rejects whitespace-only text, so a reason of "   " is refused just like
        // an empty one.
        if (getText().isNotBlank()) return true
        // The context comes from the bound root view, so callers do not have to pass one in.
        val context = bindingTextDialog.root.context
        setErrorEditText(context, context.getString(R.string.denounceEmptyReason))
        return false
    }
}
