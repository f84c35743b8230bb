/*
 * Builds a community information dialog with a single optional action button. getLayout inflates
 * dialog_information through data binding, loads the community picture for the alias and applies
 * the title, description and theme colors. setupDialog then wraps the view in a Material dialog,
 * sets up the button and gives the window a transparent background and a fixed width. Each
 * getLayout call replaces the stored binding, so that field only ever refers to the views of the
 * most recent dialog. The dialog is returned unshown.
 */
package br.com.welrelia.module.social.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.databinding.DialogInformationBinding
import br.com.welrelia.module.social.utils.ImageUtils
import br.com.welrelia.module.social.utils.LayoutUtils

import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogInformation {
    /**
     * Set only inside getLayout; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialogInformationBinding: DialogInformationBinding

    fun getCommunityInformationDialog(
        context: Context,
        alias: String,
        title: String,
        description: String,
        actionButtonOne: MessageButtonAction?,
        cancelable: Boolean = true
    ): AlertDialog {
        return setupDialog(
            context, getLayout(context, alias, title, description),
            actionButtonOne, cancelable
        )
    }

    private fun getLayout(
        context: Context,
        alias: String,
        title: String,
        description: String
    ): View {
        dialogInformationBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_information, null, false
        )

        // The picture URL is derived from the alias at the default size and handed to ImageUtils,
        // which fills the profile image view.
        ImageUtils.loadImageCommunity(
            dialogInformationBinding.dialogProfileImage,
            ImageUtils.getCommunityPictureUrlFromAlias(
                context, alias,
                PictureSize.DEFAULT_PICTURE
            )
        )
        dialogInformationBinding.dialogTitle.text = title
        // The action button takes the logged theme color with white text; setupDialog may recolor
        // it again if its background is a GradientDrawable.
        dialogInformationBinding.dialogAction.setBackgroundColor(ColorUtils.getColorFromThemeLogged(context))
        dialogInformationBinding.dialogAction.setTextColor(ContextCompat.getColor(context, R.color.white))


        // A blank description leaves whatever text the layout already puts in the question view.
        if (!description.isBlank()) {
            dialogInformationBinding.dialogQuestion.text = description
        }

        return dialogInformationBinding.root
    }

    private fun setupDialog(
        context: Context,
        view: View,
        actionButtonOne: MessageButtonAction?,
        cancelable: Boolean = true
    ): AlertDialog {
        val dialogBuilder = MaterialAlertDialogBuilder(context, R.style.materialAlertDialog)
        dialogBuilder.setView(view)
        dialogBuilder.setCancelable(cancelable)
        val dialog = dialogBuilder.create()

        // With a null action, this code neither shows the button nor gives it a listener, so its
        // visibility and behavior come from the layout.
        if (actionButtonOne != null) {
            val actionView = view.findViewById<Button?>(R.id.dialog_action)
            if (actionView != null) {
                actionView.visibility = View.VISIBLE
                actionView.text = actionButtonOne.buttonLabel
                // Without a clickListener on actionButtonOne the button only dismisses.
                actionView.setOnClickListener(actionButtonOne.clickListener ?: View.OnClickListener { dialog.dismiss() })
                // The fill is recolored only when the background is a GradientDrawable; any other
                // background type is left as it is.
                if (actionView.background is GradientDrawable) {
                    (actionView.background as GradientDrawable).setColor(
                        ColorUtils.getColorFromThemeLogged(context))
                }
            }
        }

        dialog.window?.attributes?.windowAnimations = R.style.dialogAnimationScale

        // A transparent window lets the layout's own background shape show without the default
        // dialog frame behind it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // setLayout after create(): the width is the result of LayoutUtils.getPixelScale for 350,
        // and the height wraps the content.
        dialog.window?.setLayout(LayoutUtils.getPixelScale(context, 350), LayoutParams.WRAP_CONTENT)

        return dialog
    }
}
