/*
 * Binds the header of a timeline post cell: the publisher's name and picture, a line with the
 * place of publishing and a relative time, and the post options button. A place counts as separate
 * only when its alias differs from the publisher's alias. The three alias helpers share that test
 * but handle missing aliases differently. Each bind function takes the hosting Activity, the
 * header binding and the post, fills views from the post, and attaches click listeners that open a
 * user or community profile for a result, show a permission dialog, or open the options menu.
 */
package br.com.welrelia.module.social.timeline.cells

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PermissionType
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.profile.community.CommunityProfileActivity
import br.com.welrelia.module.social.timeline.profile.user.UserProfileActivity
import br.com.welrelia.module.social.utils.DateHandler
import br.com.welrelia.module.social.utils.ImageUtils
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import java.util.Date

/**
 * Returns true when exactly one alias is null or the two differ; two null aliases count as the
 * same, so no place is shown.
 */
fun existsPlaceOfPublishing(timelinePost: PostResponse): Boolean {
    val placeAlias = timelinePost.place?.alias
    val publisherAlias = timelinePost.publisher?.alias

    return placeAlias != publisherAlias
}

fun getAliasPlaceOfPublishing(timelinePost: PostResponse): String {
    val placeAlias = timelinePost.place?.alias
    val publisherAlias = timelinePost.publisher?.alias

    // Matching aliases or a missing place alias give an empty string; place "club" with publisher
    // "user1" gives "club".
    if (placeAlias == publisherAlias) {
        return ""
    }

    return placeAlias ?: ""
}

fun getNamePlaceOfPublishing(timelinePost: PostResponse): String {
    val placeAlias = timelinePost.place?.alias
    val publisherAlias = timelinePost.publisher?.alias

    // Stricter than existsPlaceOfPublishing: a null publisher alias also yields an empty name,
    // even though that check reports a place.
    return if (placeAlias == null || publisherAlias == null || placeAlias == publisherAlias) {
        ""
    } else {
        timelinePost.place?.name ?: ""
    }
}

fun bindUserOfPublishing(
    context: Activity,
    bindingHeader: AdapterTimelineHeaderBinding,
    timelinePost: PostResponse
) {
    // The name gets a click listener only when both name and alias are present, while the picture
    // needs only the alias; both open the user profile with the alias under the same extra key and
    // request code.
    timelinePost.publisher?.apply {
        val alias = this.alias
        name?.let {
            bindingHeader.userName.text = it

            alias?.let {
                bindingHeader.userName.setOnClickListener {
                    val nextScreen = Intent(context, UserProfileActivity::class.java)
                    nextScreen.putExtra("social.ALIAS_INTENT", alias)
                    context.startActivityForResult(nextScreen, 1564)
                }
            }
        }

        alias?.let {
            ImageUtils.loadImageUser(
                bindingHeader.userImage,
                ImageUtils.getPictureUrlFromAlias(
                    context,
                    it,
                    PictureSize.DEFAULT_PICTURE
                )
            )

            bindingHeader.userImage.setOnClickListener {
                val nextScreen = Intent(context, UserProfileActivity::class.java)
                nextScreen.putExtra("social.ALIAS_INTENT", alias)
                context.startActivityForResult(nextScreen, 1564)
            }
        }
    }
}

fun bindPlaceAndTimeOfPublishing(
    context: Activity,
    bindingHeader: AdapterTimelineHeaderBinding,
    timelinePost: PostResponse
) {
    // The relative text compares the creation date with the current time at bind; a post without a
    // creation date gets an empty string.
    val relativeDate = timelinePost.createdDate?.let { DateHandler().getRelativeDate(context, it, Date()) } ?: ""

    if (existsPlaceOfPublishing(timelinePost)) {
        val placeName = getNamePlaceOfPublishing(timelinePost)
        val stringFormatted = String.format(context.getString(R.string.publishing_info), placeName, relativeDate)
        val wordToSpan = SpannableString(stringFormatted)
        // Bolds the first occurrence of the place name in the formatted text; with an empty name
        // indexOf returns 0 and the span covers nothing.
        val indexToBold = stringFormatted.indexOf(placeName)
        wordToSpan.setSpan(StyleSpan(Typeface.BOLD), indexToBold, indexToBold + placeName.length, 0)

        bindingHeader.publishingInfo.text = wordToSpan

        bindingHeader.publishingInfo.setOnClickListener {
            val currentUserInfo = timelinePost.place?.currentUserInfo

            // Only an explicit canAccess of true opens the community profile; missing user info or
            // a null or false flag shows the no-permission dialog instead.
            if (currentUserInfo != null && currentUserInfo.canAccess == true) {
                val nextScreen = Intent(context, CommunityProfileActivity::class.java)
                nextScreen.putExtra("social.ALIAS_INTENT", getAliasPlaceOfPublishing(timelinePost))
                context.startActivityForResult(nextScreen, 1564)
            } else {
                val dialog = DialogErrorManager().getMessageDialog(
                    context,
                    context.getString(R.string.withoutPermissionCommunityProfile),
                    null,
                    MessageButtonAction(context.getString(R.string.close)),
                    null,
                    true,
                    false
                )
                dialog.show()
            }
        }
    } else {
        bindingHeader.publishingInfo.text = relativeDate
        // Clearing the listener and clickability stops a view bound earlier for a post with a
        // place from keeping that tap action.
        bindingHeader.publishingInfo.setOnClickListener(null)
        bindingHeader.publishingInfo.isClickable = false
    }
}

fun bindHeaderActions(
    activity: Activity,
    bindingHeader: AdapterTimelineHeaderBinding,
    timelinePost: PostResponse,
    position: Int?,
    actionPost: ActionPost?,
    disablePostDetailClicks: Boolean = false
) {
    val hasDenounce = timelinePost.currentUserInfo?.permissions?.contains(PermissionType.DENOUNCE) == true

    // Options stay hidden unless the user has the DENOUNCE permission or is the publisher, judged
    // by comparing aliases with the locally stored logged user; a missing permission list counts
    // as no permission.
    if (!hasDenounce && (timelinePost.publisher?.alias != SdkUserDataUtils.getUserLoggedLocal(activity)?.alias)) {
        bindingHeader.postOptions.visibility = View.GONE
        return
    }

    // Even a permitted user gets no options button when detail clicks are disabled.
    if (!disablePostDetailClicks) {
        bindingHeader.postOptions.visibility = View.VISIBLE
        bindingHeader.postOptions.setOnClickListener {
            showOptionsMenu(activity, timelinePost, position, actionPost)
        }
    } else {
        bindingHeader.postOptions.visibility = View.GONE
    }
}
