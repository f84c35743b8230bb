/*
 * Builds and shows a bottom sheet with the actions the current user may take on one post:
 * denounce, delete and edit. showOptionsMenu adds up two flag constants, one for holding the
 * DENOUNCE permission and one for being the post's publisher, and the total chooses which buttons
 * become visible. Each configure function puts a click listener on its button that calls
 * ActionPost.clickAction with an ActionsToPostType, the post and the position, using 0 when the
 * position is null. Delete first closes the sheet and asks for confirmation.
 */
package br.com.welrelia.module.social.timeline.cells

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PermissionType
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.FragmentBottomSheetOptionsBinding
import br.com.welrelia.module.social.dialog.DialogConfirmation
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.ActionsToPostType
import br.com.welrelia.module.social.utils.SdkUserDataUtils

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The values 1 and 10 give four distinct totals (0, 1, 10, 11), so each combination of rights maps
 * to one branch of the when below.
 */
const val DENOUNCE = 1
const val DELETE_AND_EDIT = 10

fun showOptionsMenu(
    context: Context,
    postResponse: PostResponse?,
    position: Int?,
    actionPost: ActionPost?
) {

    // A null post, user info or permission list counts as no permission, giving 0.
    var optionsMenu: Int = if (postResponse?.currentUserInfo?.permissions?.contains(PermissionType.DENOUNCE) == true) {
        DENOUNCE
    } else {
        0
    }

    val alias = postResponse?.publisher?.alias

    // The post belongs to the logged-in user when the publisher alias equals the locally stored
    // user alias, which adds the delete and edit rights.
    if (alias == SdkUserDataUtils.getUserLoggedLocal(context)?.alias) {
        optionsMenu += DELETE_AND_EDIT
    }

    // The layout is inflated without a parent because the dialog takes the root view through
    // setContentView.
    val binding = DataBindingUtil.inflate<FragmentBottomSheetOptionsBinding>(
        LayoutInflater.from(context),
        R.layout.fragment_bottom_sheet_options,
        null,
        false
    )

    // All buttons start hidden so that only the chosen branch shows any. A total of 0 matches no
    // branch, so the sheet still opens with every button hidden.
    binding.btnActionDenounce.visibility = View.GONE
    binding.btnActionDelete.visibility = View.GONE
    binding.btnActionEdit.visibility = View.GONE

    val bottomSheetDialog = BottomSheetDialog(context)
    bottomSheetDialog.apply {
        // Tapping outside the sheet closes it without any action.
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)
    }

    when (optionsMenu) {

        DENOUNCE -> {
            binding.btnActionDenounce.visibility = View.VISIBLE
            configureDenounceAction(
                binding.btnActionDenounce,
                bottomSheetDialog,
                postResponse,
                position,
                actionPost
            )
        }

        DELETE_AND_EDIT -> {
            binding.btnActionDelete.visibility = View.VISIBLE
            configureDeleteAction(
                context,
                binding.btnActionDelete,
                bottomSheetDialog,
                postResponse,
                position,
                actionPost
            )
            binding.btnActionEdit.visibility = View.VISIBLE
            configureEditAction(
                binding.btnActionEdit,
                bottomSheetDialog,
                postResponse,
                position,
                actionPost
            )
        }

        // Example: a user with DENOUNCE permission viewing their own post gets 1 + 10 = 11 and
        // sees all three buttons.
        DELETE_AND_EDIT + DENOUNCE -> {

            binding.btnActionDenounce.visibility = View.VISIBLE
            configureDenounceAction(
                binding.btnActionDenounce,
                bottomSheetDialog,
                postResponse,
                position,
                actionPost
            )
            binding.btnActionDelete.visibility = View.VISIBLE
            configureDeleteAction(
                context,
                binding.btnActionDelete,
                bottomSheetDialog,
                postResponse,
                position,
                actionPost
            )
            binding.btnActionEdit.visibility = View.VISIBLE
            configureEditAction(
                binding.btnActionEdit,
                bottomSheetDialog,
                postResponse,
                position,
                actionPost
            )
        }

    }

    // The sheet is shown only after every listener is set, so no button can be tapped before it is
    // wired.
    bottomSheetDialog.show()

}

private fun configureDenounceAction(
    view: View,
    optionsDialog: BottomSheetDialog,
    timelinePost: PostResponse?,
    position: Int?,
    actionPost: ActionPost?
) {
    view.setOnClickListener {
        // The action is forwarded before the sheet is dismissed.
        actionPost?.clickAction(ActionsToPostType.DENOUNCE, timelinePost!!, position?:0)
        optionsDialog.dismiss()
    }
}

private fun configureDeleteAction(
    context: Context,
    view: View,
    optionsDialog: BottomSheetDialog,
    timelinePost: PostResponse?,
    position: Int?,
    actionPost: ActionPost?
) {
    view.setOnClickListener {
        // The sheet is closed before the confirmation opens, so the two dialogs are never stacked.
        // Cancel has no callback and only closes the confirmation.
        optionsDialog.dismiss()
        val dialog = DialogConfirmation()
        dialog.getMessageDialog(
            context,
            context.getString(R.string.deletePost),
            context.getString(R.string.deletePostDescription),
            MessageButtonAction(context.getString(R.string.cancel)),
            MessageButtonAction(context.getString(R.string.delete)) {
                // DELETE_POST is sent only from the confirmation's delete button, which then
                // closes that dialog.
                actionPost?.clickAction(ActionsToPostType.DELETE_POST, timelinePost!!, position?:0)
                dialog.dismiss()
            },
            ContextCompat.getDrawable(context, R.drawable.ic_caution_delete)
        ).show()
    }
}

private fun configureEditAction(
    view: View,
    optionsDialog: BottomSheetDialog,
    timelinePost: PostResponse?,
    position: Int?,
    actionPost: ActionPost?
) {
    view.setOnClickListener {
        // Edit forwards EDIT_POST directly, with no confirmation, then closes the sheet.
        actionPost?.clickAction(ActionsToPostType.EDIT_POST, timelinePost!!, position?:0)
        optionsDialog.dismiss()
    }
}
