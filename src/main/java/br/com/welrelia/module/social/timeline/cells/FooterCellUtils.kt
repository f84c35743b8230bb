/*
 * Binds the footer of a timeline post: a summary row with reaction badges and counts, and a row of
 * action buttons, each shown only when the post's counts or the current user's permissions call
 * for it. bindActions hides both rows, then sums digit-weighted flags into one mask for the like,
 * share and watcher counts and another for permissions. It matches each mask against its non-zero
 * combinations in a when block. Each branch hands a specific ImageView to a configure helper.
 * Badge helpers only set an icon and tint, while action helpers set an icon and a click listener,
 * and the like and notify helpers also switch icon, tint and callback on the user's current state.
 * Clicks go either to the ActionPost callback with the post and its position, or straight to
 * another activity such as post details or the system share chooser.
 */
package br.com.welrelia.module.social.timeline.cells

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PermissionType
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding
import br.com.welrelia.module.social.extensions.setAllOnClickListener
import br.com.welrelia.module.social.lists.users.UsersTabActivity
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.ActionsToPostType
import br.com.welrelia.module.social.timeline.details.PostDetailsActivity
import br.com.welrelia.module.social.utils.SdkUserDataUtils

// Each flag takes its own decimal digit, so sums of flags identify the combination
const val LIKE = 1
const val SHARE = 100
const val NOTIFY = 1000
/**
 * Declaration order does not matter, only the values do, e.g. LIKE + COMMENT is 11 and all four
 * flags together are 1111.
 */
const val COMMENT = 10

/**
 * Badge flags form a separate three-digit mask with their own values, so they must not be mixed
 * with action flags: 10 is SHARE_BADGE here but COMMENT there.
 */
const val LIKE_BADGE = 1
const val SHARE_BADGE = 10
const val NOTIFY_BADGE = 100

/**
 * Fills the footer from one post; position and actionPost may be null, and disablePostDetailClicks
 * switches comment clicks from opening post details to the actionPost callback.
 */
fun bindActions(
    activity: Activity,
    bindingFooter: AdapterTimelineFooterBinding,
    timelinePost: PostResponse,
    position: Int?,
    actionPost: ActionPost?,
    disablePostDetailClicks: Boolean = false,
) {
    // Both rows start hidden and are shown below only when their condition holds, so a post with
    // no counts and no permissions leaves both rows hidden.
    bindingFooter.containerInformation.visibility = View.GONE
    bindingFooter.containerActions.visibility = View.GONE

    // A null count is read as zero, and only a strictly positive count sets its flag.
    val haveLikes = (timelinePost.numberOfLikes ?: 0) > 0
    val haveShares = (timelinePost.numberOfShares ?: 0) > 0
    val haveNotifications = (timelinePost.numberOfWatchers ?: 0) > 0

    // Example: 3 likes, 0 shares and 2 watchers give 1 + 0 + 100 = 101, which matches the
    // NOTIFY_BADGE + LIKE_BADGE branch below.
    val informationMask = (if (haveLikes) LIKE_BADGE else 0) +
            (if (haveShares) SHARE_BADGE else 0) +
            (if (haveNotifications) NOTIFY_BADGE else 0)

    val currentUserInfo = timelinePost.currentUserInfo
    // A missing currentUserInfo or permissions list gives false, so the matching button stays
    // hidden.
    val canLike = currentUserInfo?.permissions?.contains(PermissionType.LIKE) ?: false
    val canComment = currentUserInfo?.permissions?.contains(PermissionType.COMMENT) ?: false
    val canShare = currentUserInfo?.permissions?.contains(PermissionType.SHARE) ?: false
    val canNotify = currentUserInfo?.permissions?.contains(PermissionType.NOTIFY_POST) ?: false

    // Example: like and share permitted give 1 + 100 = 101, the LIKE + SHARE branch; 0 means no
    // permission at all.
    val actionsMask = (if (canLike) LIKE else 0) +
            (if (canComment) COMMENT else 0) +
            (if (canShare) SHARE else 0) +
            (if (canNotify) NOTIFY else 0)

    // Comments are added to the badge mask only for this test, so a post with comments but no
    // reactions still shows the summary row while informationMask stays 0.
    val haveInformations = ((timelinePost.numberOfComments ?: 0) + informationMask) > 0
    // Any single permission is enough to show the actions row.
    val havePermissions = (actionsMask > 0)

    // If the user has information to show, we display it.
    if (haveInformations) {
        bindingFooter.containerInformation.visibility = View.VISIBLE

        // Updating UI
        bindingFooter.imageAction1.visibility = View.GONE
        // The three badge slots are cleared first and then filled from the left in like, share,
        // notify order, so a lone badge always lands in imageAction1.
        bindingFooter.imageAction2.visibility = View.GONE
        bindingFooter.imageAction3.visibility = View.GONE

        // Action when user click in the number of people which interacted with the post
        bindingFooter.groupReactions.setAllOnClickListener {
            // Set whenever the summary row shows, even when there are no reactions; the three
            // counts are passed as they are, possibly null.
            activity.startActivity(
                UsersTabActivity.toUserReactions(
                    activity,
                    timelinePost.id,
                    timelinePost.numberOfLikes,
                    timelinePost.numberOfWatchers,
                    timelinePost.numberOfShares
                )
            )
        }

        // Branches cover all seven non-zero masks; 0, the comments-only case, matches none and
        // leaves all three slots hidden.
        when (informationMask) {
            LIKE_BADGE -> {
                bindingFooter.imageAction1.visibility = View.VISIBLE
                configureLikeBadge(bindingFooter.imageAction1)
            }

            SHARE_BADGE -> {
                bindingFooter.imageAction1.visibility = View.VISIBLE
                configureShareBadge(bindingFooter.imageAction1)
            }

            LIKE_BADGE + SHARE_BADGE -> {
                bindingFooter.imageAction1.visibility = View.VISIBLE
                configureLikeBadge(bindingFooter.imageAction1)
                bindingFooter.imageAction2.visibility = View.VISIBLE
                configureShareBadge(bindingFooter.imageAction2)
            }

            NOTIFY_BADGE -> {
                bindingFooter.imageAction1.visibility = View.VISIBLE
                configureNotificationBadge(bindingFooter.imageAction1)
            }

            NOTIFY_BADGE + LIKE_BADGE -> {
                bindingFooter.imageAction1.visibility = View.VISIBLE
                configureLikeBadge(bindingFooter.imageAction1)
                bindingFooter.imageAction2.visibility = View.VISIBLE
                configureNotificationBadge(bindingFooter.imageAction2)
            }

            NOTIFY_BADGE + SHARE_BADGE -> {
                bindingFooter.imageAction1.visibility = View.VISIBLE
                configureShareBadge(bindingFooter.imageAction1)
                bindingFooter.imageAction2.visibility = View.VISIBLE
                configureNotificationBadge(bindingFooter.imageAction2)
            }

            LIKE_BADGE + SHARE_BADGE + NOTIFY_BADGE -> {
                bindingFooter.imageAction1.visibility = View.VISIBLE
                configureLikeBadge(bindingFooter.imageAction1)
                bindingFooter.imageAction2.visibility = View.VISIBLE
                configureShareBadge(bindingFooter.imageAction2)
                bindingFooter.imageAction3.visibility = View.VISIBLE
                configureNotificationBadge(bindingFooter.imageAction3)
            }
        }

        // Number of Reactions
        if (informationMask > 0) {
            bindingFooter.txtNumberReactions.visibility = View.VISIBLE
            // The number shown is the plain sum of the three counts, e.g. 3 likes, 1 share and 2
            // watchers show "6".
            bindingFooter.txtNumberReactions.text =
                ((timelinePost.numberOfLikes ?: 0) + (timelinePost.numberOfShares
                    ?: 0) + (timelinePost.numberOfWatchers ?: 0)).toString()
        } else {
            bindingFooter.txtNumberReactions.visibility = View.GONE
        }

        // Number of Comments
        if ((timelinePost.numberOfComments ?: 0) > 0) {
            // Shown only for a positive count, independently of the reaction total.
            bindingFooter.txtNumberComments.visibility = View.VISIBLE
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            bindingFooter.txtNumberComments.text = activity.resources.getQuantityString(
                R.plurals.number_of_comments, timelinePost.numberOfComments ?: 0, timelinePost.numberOfComments ?: 0
            )
        } else {
            bindingFooter.txtNumberComments.visibility = View.GONE
        }

        // With detail clicks disabled, this call gives the comments count no listener.
        if (!disablePostDetailClicks) {
            // Action when the user clicks on the number of comments
            bindingFooter.txtNumberComments.setOnClickListener {
                // 1876 is the same request code the comment button uses, so results from both
                // launches arrive under one code.
                activity.startActivityForResult(
                    PostDetailsActivity.openPostDetails(
                        activity,
                        timelinePost,
                        position
                    ), 1876
                )
            }
        }


        // Separator only appears when there is numbers of reactions and comments
        if (informationMask > 0) {
            // The separator shows only when both the reaction total and the comment count are
            // visible.
            if ((timelinePost.numberOfComments ?: 0) > 0) {

                bindingFooter.txtSeparator.visibility = View.VISIBLE
            } else {
                bindingFooter.txtSeparator.visibility = View.GONE
            }
        } else {
            bindingFooter.txtSeparator.visibility = View.GONE
        }

    } else {
        bindingFooter.containerInformation.visibility = View.GONE
    }

    // If the user has actions to perform, we display it.
    if (havePermissions) {
        bindingFooter.containerActions.visibility = View.VISIBLE

        // All four buttons are hidden before the when, so only the matched branch's buttons end up
        // visible.
        bindingFooter.btnActionLike.visibility = View.GONE
        bindingFooter.btnActionComment.visibility = View.GONE
        bindingFooter.btnActionShare.visibility = View.GONE
        bindingFooter.btnActionNotify.visibility = View.GONE

        // Branches cover all fifteen non-zero combinations of the four flags, and havePermissions
        // guarantees a non-zero mask, so exactly one branch runs; each shows its buttons in like,
        // comment, share, notify order.
        when (actionsMask) {
            LIKE -> {
                bindingFooter.btnActionLike.visibility = View.VISIBLE
                configureLikeAction(bindingFooter.btnActionLike, timelinePost, position, actionPost)
            }

            COMMENT -> {
                bindingFooter.btnActionComment.visibility = View.VISIBLE
                configureCommentAction(
                    activity, bindingFooter.btnActionComment, timelinePost, position, actionPost, disablePostDetailClicks
                )
            }

            SHARE -> {
                bindingFooter.btnActionShare.visibility = View.VISIBLE
                configureShareAction(activity, bindingFooter.btnActionShare, timelinePost)
            }

            NOTIFY -> {
                bindingFooter.btnActionNotify.visibility = View.VISIBLE
                configureNotificationAction(
                    bindingFooter.btnActionNotify, timelinePost, position, actionPost
                )
            }

            LIKE + COMMENT -> {
                bindingFooter.btnActionLike.visibility = View.VISIBLE
                configureLikeAction(bindingFooter.btnActionLike, timelinePost, position, actionPost)

                bindingFooter.btnActionComment.visibility = View.VISIBLE
                configureCommentAction(
                    activity, bindingFooter.btnActionComment, timelinePost, position, actionPost, disablePostDetailClicks
                )
            }

            LIKE + SHARE -> {
                bindingFooter.btnActionLike.visibility = View.VISIBLE
                configureLikeAction(bindingFooter.btnActionLike, timelinePost, position, actionPost)

                bindingFooter.btnActionShare.visibility = View.VISIBLE
                configureShareAction(activity, bindingFooter.btnActionShare, timelinePost)
            }

            LIKE + NOTIFY -> {
                bindingFooter.btnActionLike.visibility = View.VISIBLE
                configureLikeAction(bindingFooter.btnActionLike, timelinePost, position, actionPost)

                bindingFooter.btnActionNotify.visibility = View.VISIBLE
                configureNotificationAction(
                    bindingFooter.btnActionNotify, timelinePost, position, actionPost
                )
            }

            COMMENT + SHARE -> {
                bindingFooter.btnActionComment.visibility = View.VISIBLE
                configureCommentAction(
                    activity, bindingFooter.btnActionComment, timelinePost, position, actionPost, disablePostDetailClicks
                )

                bindingFooter.btnActionShare.visibility = View.VISIBLE
                configureShareAction(activity, bindingFooter.btnActionShare, timelinePost)
            }

            COMMENT + NOTIFY -> {
                bindingFooter.btnActionComment.visibility = View.VISIBLE
                configureCommentAction(
                    activity, bindingFooter.btnActionComment, timelinePost, position, actionPost, disablePostDetailClicks
                )

                bindingFooter.btnActionNotify.visibility = View.VISIBLE
                configureNotificationAction(
                    bindingFooter.btnActionNotify, timelinePost, position, actionPost
                )
            }

            SHARE + NOTIFY -> {
                bindingFooter.btnActionShare.visibility = View.VISIBLE
                configureShareAction(activity, bindingFooter.btnActionShare, timelinePost)

                bindingFooter.btnActionNotify.visibility = View.VISIBLE
                configureNotificationAction(
                    bindingFooter.btnActionNotify, timelinePost, position, actionPost
                )
            }

            LIKE + COMMENT + SHARE -> {
                bindingFooter.btnActionLike.visibility = View.VISIBLE
                configureLikeAction(bindingFooter.btnActionLike, timelinePost, position, actionPost)

                bindingFooter.btnActionComment.visibility = View.VISIBLE
                configureCommentAction(
                    activity, bindingFooter.btnActionComment, timelinePost, position, actionPost, disablePostDetailClicks
                )

                bindingFooter.btnActionShare.visibility = View.VISIBLE
                configureShareAction(activity, bindingFooter.btnActionShare, timelinePost)
            }

            LIKE + COMMENT + NOTIFY -> {
                bindingFooter.btnActionLike.visibility = View.VISIBLE
                configureLikeAction(bindingFooter.btnActionLike, timelinePost, position, actionPost)

                bindingFooter.btnActionComment.visibility = View.VISIBLE
                configureCommentAction(
                    activity, bindingFooter.btnActionComment, timelinePost, position, actionPost, disablePostDetailClicks
                )

                bindingFooter.btnActionNotify.visibility = View.VISIBLE
                configureNotificationAction(
                    bindingFooter.btnActionNotify, timelinePost, position, actionPost
                )
            }

            COMMENT + SHARE + NOTIFY -> {
                bindingFooter.btnActionComment.visibility = View.VISIBLE
                configureCommentAction(
                    activity, bindingFooter.btnActionComment, timelinePost, position, actionPost, disablePostDetailClicks
                )

                bindingFooter.btnActionShare.visibility = View.VISIBLE
                configureShareAction(activity, bindingFooter.btnActionShare, timelinePost)

                bindingFooter.btnActionNotify.visibility = View.VISIBLE
                configureNotificationAction(
                    bindingFooter.btnActionNotify, timelinePost, position, actionPost
                )
            }

            LIKE + SHARE + NOTIFY -> {
                bindingFooter.btnActionLike.visibility = View.VISIBLE
                configureLikeAction(bindingFooter.btnActionLike, timelinePost, position, actionPost)

                bindingFooter.btnActionShare.visibility = View.VISIBLE
                configureShareAction(activity, bindingFooter.btnActionShare, timelinePost)

                bindingFooter.btnActionNotify.visibility = View.VISIBLE
                configureNotificationAction(
                    bindingFooter.btnActionNotify, timelinePost, position, actionPost
                )
            }

            LIKE + COMMENT + SHARE + NOTIFY -> {
                bindingFooter.btnActionLike.visibility = View.VISIBLE
                configureLikeAction(bindingFooter.btnActionLike, timelinePost, position, actionPost)

                bindingFooter.btnActionComment.visibility = View.VISIBLE
                configureCommentAction(
                    activity, bindingFooter.btnActionComment, timelinePost, position, actionPost, disablePostDetailClicks
                )

                bindingFooter.btnActionShare.visibility = View.VISIBLE
                configureShareAction(activity, bindingFooter.btnActionShare, timelinePost)

                bindingFooter.btnActionNotify.visibility = View.VISIBLE
                configureNotificationAction(
                    bindingFooter.btnActionNotify, timelinePost, position, actionPost
                )
            }
        }
    }
}

/**
 * Makes the like button a toggle: icon, tint and callback type all depend on whether the current
 * user has already liked the post.
 */
fun configureLikeAction(
    imageView: ImageView,
    timelinePost: PostResponse,
    position: Int?,
    actionPost: ActionPost?,
) {
    // Only an explicit true counts; a null currentUserInfo or hasLiked is treated as not liked.
    if (timelinePost.currentUserInfo?.hasLiked == true) {
        imageView.setImageDrawable(
            ContextCompat.getDrawable(imageView.context, R.drawable.ic_like_full_20)
        )
        imageView.setColorFilter(ColorUtils.getColorDrawableFromThemeLogged(imageView.context).color)

        // A null position is sent as 0, and a null actionPost makes the click do nothing.
        imageView.setOnClickListener {
            actionPost?.clickAction(ActionsToPostType.DELETE_SUPPORT, timelinePost, position ?: 0)
        }

    } else {
        imageView.setImageDrawable(
            ContextCompat.getDrawable(imageView.context, R.drawable.ic_like_20)
        )
        // The unliked state uses the default text color, while the liked state uses the logged-in
        // theme color.
        imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.textColorDefault))

        imageView.setOnClickListener {
            actionPost?.clickAction(ActionsToPostType.SUPPORT, timelinePost, position ?: 0)
        }
    }
}

/**
 * Badges are display only: an icon and the theme tint, with no click listener.
 */
fun configureLikeBadge(imageView: ImageView) {
    imageView.setImageDrawable(
        ContextCompat.getDrawable(imageView.context, R.drawable.ic_badge_like_18)
    )
    imageView.setColorFilter(ColorUtils.getColorDrawableFromThemeLogged(imageView.context).color)
}

/**
 * Same toggle pattern as configureLikeAction, keyed on the watching flag: a watching user's click
 * sends DELETE_NOTIFY, otherwise NOTIFY.
 */
fun configureNotificationAction(
    imageView: ImageView,
    timelinePost: PostResponse,
    position: Int?,
    actionPost: ActionPost?,
) {
    if (timelinePost.currentUserInfo?.watching == true) {
        imageView.setImageDrawable(
            ContextCompat.getDrawable(imageView.context, R.drawable.ic_bell_full_20)
        )
        imageView.setColorFilter(ColorUtils.getColorDrawableFromThemeLogged(imageView.context).color)

        imageView.setOnClickListener {
            actionPost?.clickAction(ActionsToPostType.DELETE_NOTIFY, timelinePost, position ?: 0)
        }
    } else {
        imageView.setImageDrawable(
            ContextCompat.getDrawable(imageView.context, R.drawable.ic_bell_20)
        )
        imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.textColorDefault))


        imageView.setOnClickListener {
            actionPost?.clickAction(ActionsToPostType.NOTIFY, timelinePost, position ?: 0)
        }
    }
}

/**
 * Bell badge for posts with watchers, tinted like the other badges.
 */
fun configureNotificationBadge(imageView: ImageView) {
    imageView.setImageDrawable(
        ContextCompat.getDrawable(imageView.context, R.drawable.ic_badge_bell_18)
    )
    imageView.setColorFilter(ColorUtils.getColorDrawableFromThemeLogged(imageView.context).color)
}

/**
 * Unlike the like and notify buttons, this one sets no color filter and has no toggled state.
 */
fun configureCommentAction(
    activity: Activity,
    imageView: ImageView,
    timelinePost: PostResponse,
    position: Int?,
    actionPost: ActionPost?,
    disablePostDetailClicks: Boolean,
) {
    imageView.setImageDrawable(
        ContextCompat.getDrawable(imageView.context, R.drawable.ic_message_20)
    )
    imageView.setOnClickListener {
        // The flag is fixed at bind time; when set, the callback receives COMMENT_BUTTON_CLICK
        // instead of post details being opened.
        if (disablePostDetailClicks) {
            actionPost?.clickAction(ActionsToPostType.COMMENT_BUTTON_CLICK, timelinePost, position ?: 0)
        } else {
            // The extra true argument is the only difference from the launch on the comments
            // count, which uses the same request code 1876.
            activity.startActivityForResult(
                PostDetailsActivity.openPostDetails(
                    activity, timelinePost, position, true
                ), 1876
            )
        }
    }
}

/**
 * Shares a link to the post as plain text; the logged server and tenant are looked up when the
 * button is clicked, not when it is bound.
 */
fun configureShareAction(activity: Activity, imageView: ImageView, timelinePost: PostResponse) {
    imageView.setImageDrawable(
        ContextCompat.getDrawable(imageView.context, R.drawable.ic_share_20)
    )
    imageView.setOnClickListener {
        // Get the logged server and tenant to build the post url: server/portal/p/company/post/place/id
        (SdkUserDataUtils.getServerLoggedLocal(activity) to SdkUserDataUtils.getTenantLoggedLocal(activity))
            .takeIf { it.first != null && it.second != null }?.let { (server, company) ->
                val postShareBuild = "${server!!.url}/portal/p/${company!!.code}/post/${timelinePost.place?.alias}/${timelinePost.id}"

                // Action, text and type are all set inside apply before the chooser wraps this
                // intent, so the chooser receives a complete send intent; no chooser title is
                // given.
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, postShareBuild)
                    type = "text/plain"
                    activity.startActivity(
                        Intent.createChooser(
                            this, null
                        )
                    )
                }
            } ?: run {
            // Reached when either the logged server or the tenant is null; a long toast shows the
            // generic share error instead.
            Toast.makeText(
                activity,
                activity.getString(R.string.genericShareError),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}

/**
 * Share badge, tinted with the logged-in theme color like the like and bell badges.
 */
fun configureShareBadge(imageView: ImageView) {
    imageView.setImageDrawable(
        ContextCompat.getDrawable(imageView.context, R.drawable.ic_badge_share_18)
    )
    imageView.setColorFilter(ColorUtils.getColorDrawableFromThemeLogged(imageView.context).color)
}
