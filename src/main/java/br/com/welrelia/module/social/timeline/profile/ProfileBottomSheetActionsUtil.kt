/*
 * Builds the filled-in binding for the connection-card bottom sheet, for either a user or a
 * community. Both public builders first call getLayout, which inflates the layout and sets up the
 * favorite row. They then fill in the name, subtitle, picture, open-profile row and relation row.
 * The binding is returned unattached with no click listeners set, so showing it and handling taps
 * is left to the caller.
 */
package br.com.welrelia.module.social.timeline.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.favoriteCommunityEnable
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.databinding.FragmentBottomSheetConnectionCardBinding
import br.com.welrelia.module.social.utils.ImageUtils

fun getBottomSheetConnectionOptions(
    context: Context,
    user: User,
    showProfileAccess: Boolean
): FragmentBottomSheetConnectionCardBinding {

    // Users always get true for showFavoriteOption, so the favorite row is forced visible, and a
    // null user.favorite is treated as not favorite.
    val optionsDialog: FragmentBottomSheetConnectionCardBinding = getLayout(
        context,
        user.favorite,
        true
    )

    optionsDialog.apply {
        // A null name or email shows as empty text rather than the string "null".
        profileName.text = user.name ?: ""
        profileInfo.text = user.email ?: ""

        ImageUtils.loadImageUser(
            profileImage,
            ImageUtils.getPictureUrlFromAlias(context, user.alias ?: "", PictureSize.DEFAULT_PICTURE)
        )

        // When access is off, both the icon and its label are hidden, so that row takes no space.
        if (showProfileAccess) {
            profileIcon.setImageResource(R.drawable.ic_group_person_24)
            openProfile.text = context.getString(R.string.viewConnectionProfile)
        } else {
            profileIcon.visibility = View.GONE
            openProfile.visibility = View.GONE
        }
        // PENDING reuses the remove icon but shows the requested label. A null or unlisted status
        // hides only relationProfile, and relationIcon keeps whatever the layout gives it.
        when (user.relationStatus) {
            RelationStatus.RELATED -> {
                relationIcon.setImageResource(R.drawable.ic_remove_user_24)
                relationProfile.text = context.getString(R.string.unfollowAction)
            }

            RelationStatus.PENDING -> {
                relationIcon.setImageResource(R.drawable.ic_remove_user_24)
                relationProfile.text = context.getString(R.string.requested)
            }

            RelationStatus.NOT_RELATED -> {
                relationIcon.setImageResource(R.drawable.ic_add_user_24)
                relationProfile.text = context.getString(R.string.follow)
            }

            else -> {
                relationProfile.visibility = View.GONE
            }
        }
    }

    return optionsDialog
}

fun getBottomSheetCommunityOptions(
    context: Context,
    community: Community,
    showProfileAccess: Boolean
): FragmentBottomSheetConnectionCardBinding {
    // For communities the favorite row is shown only when favoriteCommunityEnable(context) is
    // true. A null currentUserInfo yields a null flag, which getLayout treats as not favorite.
    val optionsDialog: FragmentBottomSheetConnectionCardBinding = getLayout(
        context,
        community.currentUserInfo?.favorite,
        favoriteCommunityEnable(context)
    )

    optionsDialog.apply {
        profileName.text = community.name ?: ""
        // A null member count becomes 0 and is used both to choose the plural form and as the
        // displayed number. For example, 1 member selects the singular form, and null shows the
        // form for 0.
        profileInfo.text = context.resources.getQuantityString(R.plurals.number_of_Participants, community.numberOfMembers ?: 0, community.numberOfMembers ?: 0)

        ImageUtils.loadImageCommunity(
            profileImage,
            ImageUtils.getCommunityPictureUrlFromAlias(context, community.alias ?: "", PictureSize.DEFAULT_PICTURE)
        )

        if (showProfileAccess) {
            profileIcon.setImageResource(R.drawable.ic_group_person_24)
            openProfile.text = context.getString(R.string.accessCommunity)
        } else {
            profileIcon.visibility = View.GONE
            openProfile.visibility = View.GONE
        }

        // A null currentUserInfo falls into else, which hides the relation label.
        when (community.currentUserInfo?.relationStatus) {
            RelationStatus.RELATED -> {
                relationIcon.setImageResource(R.drawable.ic_remove_user_24)
                relationProfile.text = context.getString(R.string.quitParticipation)
            }

            RelationStatus.PENDING -> {
                relationIcon.setImageResource(R.drawable.ic_remove_user_24)
                relationProfile.text = context.getString(R.string.requested)
            }

            RelationStatus.NOT_RELATED -> {
                relationIcon.setImageResource(R.drawable.ic_add_user_24)
                relationProfile.text = context.getString(R.string.participate)
            }

            else -> {
                relationProfile.visibility = View.GONE
            }
        }
    }

    return optionsDialog
}

private fun getLayout(
    context: Context,
    isFavorite: Boolean?,
    showFavoriteOption: Boolean
): FragmentBottomSheetConnectionCardBinding {
    // The layout is inflated with no parent and not attached, so its root is free to be placed by
    // whoever shows the sheet.
    val optionsDialog: FragmentBottomSheetConnectionCardBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.fragment_bottom_sheet_connection_card,
        null,
        false
    )

    optionsDialog.apply {
        // Only an explicit true counts as favorite. Both null and false show the inactive star and
        // the favorite label and hide the image badge.
        if (isFavorite == true) {
            profileImageFavorite.visibility = View.VISIBLE
            favoriteIcon.setImageResource(R.drawable.ic_star_active_24)
            favoriteProfile.text = context.getString(R.string.removeFavorite)
        } else {
            profileImageFavorite.visibility = View.GONE
            favoriteIcon.setImageResource(R.drawable.ic_star_favorite_24)
            favoriteProfile.text = context.getString(R.string.favorite)
        }

        // This branch can only make the rows visible. When it is false, their visibility stays as
        // the layout declares it.
        if (showFavoriteOption){
            favoriteIcon.visibility = View.VISIBLE
            favoriteProfile.visibility = View.VISIBLE
        }
    }
    return optionsDialog
}
