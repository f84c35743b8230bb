/*
 * Shows a list of users, each with a follow button, a favorite star and an options sheet, and can
 * end the list with a load-more row. submitNewList turns the raw User list into UserDataItem rows
 * on a background coroutine and hands them to ListAdapter on the main thread. onBindViewHolder
 * sets up each user row from its RelationStatus and favorite flag and wires the clicks. Every
 * click goes to ActionUser.clickAction and then to changeItemView, so the owner of ActionUser
 * carries out the change and refreshes the list.
 */
package br.com.welrelia.module.social.lists.users

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.SocialLoadMoreViewHolder
import br.com.welrelia.module.social.timelineEnable
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.databinding.FragmentBottomSheetConnectionCardBinding
import br.com.welrelia.module.social.databinding.UserConnectionLineBinding
import br.com.welrelia.module.social.timeline.profile.getBottomSheetConnectionOptions
import br.com.welrelia.module.social.timeline.profile.user.UserProfileActivity
import br.com.welrelia.module.social.utils.ImageUtils
import br.com.welrelia.module.social.utils.LayoutUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes the Activity for inflating, strings, colors and starting profile screens, and an
 * ActionUser that receives every follow and favorite action the rows produce.
 */
class UsersAdapter(
    val activity: Activity,
    private val actionConnection: ActionUser
) : ListAdapter<UserDataItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Background scope used only by submitNewList, so that the mapping and filtering run off the
     * main thread.
     */
    private val adapterScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * The list comes in with a possible trailing user whose alias is "FOOTER". It goes out as
     * UserItem rows, with a single Footer row at the end when that marker was present.
     */
    fun submitNewList(list: List<User>) {
        adapterScope.launch {
            val items = when (list) {
                null -> listOf(UserDataItem.Footer)
                else -> {
                    // A trailing "FOOTER" user marks that more items can be loaded
                    if (list.isNotEmpty() && list[list.size - 1].alias == "FOOTER") {
                        val newList = list.map { UserDataItem.UserItem(it) }
                            .filter { it.alias != "FOOTER" }
                            .toMutableList<UserDataItem>()
                        newList.add(UserDataItem.Footer)
                        newList
                    } else {
                        list.map { UserDataItem.UserItem(it) }
                    }
                }
            }
            // submitList is called on the main thread. ListAdapter then runs diffCallback against
            // the current list and dispatches the changes.
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }
    }

    /**
     * Only ITEM_VIEW_TYPE_ITEM gets a user row. Every other view type, including
     * ITEM_VIEW_TYPE_FOOTER, gets the load-more row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_ITEM -> UserConnectionViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.user_connection_line,
                    viewGroup,
                    false
                )
            )
            else -> SocialLoadMoreViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.social_load_more,
                    viewGroup,
                    false
                )
            )
        }
    }

    /**
     * The when must stay exhaustive over UserDataItem. A new subtype would need its own view type
     * here and a matching case in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is UserDataItem.UserItem -> ITEM_VIEW_TYPE_ITEM
        is UserDataItem.Footer -> ITEM_VIEW_TYPE_FOOTER
    }

    /**
     * Only user rows are bound here, so the load-more row shows its layout as inflated. The cast
     * to UserItem holds because the ITEM view type is returned only for UserItem rows.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is UserConnectionViewHolder && itemCount > 0) {
            val user = (getItem(position) as UserDataItem.UserItem).user
            viewHolder.binding.nameUser.text = user.name ?: ""
            viewHolder.binding.emailUser.text = user.email ?: ""

            // Rows are recycled, so each relation branch below sets every visibility it relies on.
            // moreActions is made visible first and hidden again only for an unknown or null
            // status.
            viewHolder.binding.moreActions.visibility = VISIBLE
            when (user.relationStatus) {
                RelationStatus.RELATED -> {
                    viewHolder.binding.btnActionConnection.visibility = GONE
                    viewHolder.binding.pendingStatus.visibility = GONE
                    // The name width is the smallest screen width minus a reserve, passed to
                    // LayoutUtils.getPixelScale. On a 360 dp screen this gives 150 here, and 110
                    // for NOT_RELATED, whose reserve is 40 larger because the follow button is
                    // showing.
                    viewHolder.binding.nameUser.maxWidth =
                        LayoutUtils.getPixelScale(
                            activity,
                            activity.resources.configuration.smallestScreenWidthDp - 210
                        )
                }
                RelationStatus.PENDING -> {
                    viewHolder.binding.btnActionConnection.visibility = GONE
                    viewHolder.binding.pendingStatus.visibility = VISIBLE
                    viewHolder.binding.nameUser.maxWidth =
                        LayoutUtils.getPixelScale(
                            activity,
                            activity.resources.configuration.smallestScreenWidthDp - 210
                        )
                }
                RelationStatus.NOT_RELATED -> {
                    with(viewHolder.binding.btnActionConnection) {
                        text = activity.getString(R.string.follow)
                        visibility = VISIBLE
                        setTextColor(ContextCompat.getColor(activity, R.color.white))
                        // A fresh drawable is loaded on each bind before it is tinted with the
                        // logged-in theme color.
                        background = ContextCompat.getDrawable(activity, R.drawable.button_filled)
                        if (background is GradientDrawable) {
                            (background as GradientDrawable)
                                .setTint(ColorUtils.getColorFromThemeLogged(activity))
                        }
                    }
                    viewHolder.binding.pendingStatus.visibility = GONE
                    viewHolder.binding.nameUser.maxWidth =
                        LayoutUtils.getPixelScale(
                            activity,
                            activity.resources.configuration.smallestScreenWidthDp - 250
                        )
                }
                else -> {
                    viewHolder.binding.btnActionConnection.visibility = GONE
                    viewHolder.binding.moreActions.visibility = GONE
                    viewHolder.binding.pendingStatus.visibility = GONE
                }
            }

            // A user with a null alias is looked up with an empty alias.
            ImageUtils.loadImageUser(
                viewHolder.binding.profileUserImage,
                ImageUtils.getPictureUrlFromAlias(
                    activity,
                    user.alias ?: "",
                    PictureSize.DEFAULT_PICTURE
                )
            )

            when {
                // A null favorite counts as not favorite and hides the star.
                user.favorite == true -> {
                    viewHolder.binding.profileImageFavorite.visibility = VISIBLE
                }
                else -> viewHolder.binding.profileImageFavorite.visibility = GONE
            }

            // The action is worked out at click time from the user captured at bind. The row index
            // comes from viewHolder.adapterPosition, read when the click happens.
            viewHolder.binding.btnActionConnection.setOnClickListener {
                val action = getRelationAction(user)
                actionConnection.clickAction(action, user, viewHolder.adapterPosition)

                when (action) {
                    // For FOLLOW the button changes to the "requested" look at once.
                    // changeItemView is then held back 800 ms, so that look shows before the list
                    // refreshes. Every other action refreshes right away.
                    ActionsToUsersType.FOLLOW -> {
                        with(viewHolder.binding.btnActionConnection) {
                            text = activity.getString(R.string.requested)
                            visibility = VISIBLE
                            setTextColor(ContextCompat.getColor(activity, R.color.stroke_disabled))
                            background = ContextCompat.getDrawable(activity, R.drawable.button)
                            if (background is GradientDrawable) {
                                (background as GradientDrawable).setStroke(
                                    activity.resources.getDimensionPixelSize(R.dimen.stroke_button_connection),
                                    ContextCompat.getColor(activity, R.color.lightGray)
                                )
                            }
                        }
                        // Looper.myLooper() is the main looper here because click listeners run on
                        // the main thread.
                        Handler(Looper.myLooper()!!).postDelayed(
                            { actionConnection.changeItemView() }, 800L
                        )
                    }
                    else -> actionConnection.changeItemView()
                }

            }

            viewHolder.itemView.setOnClickListener {
                openProfileConnection(user)
            }

            viewHolder.binding.moreActions.setOnClickListener {
                // A new sheet and a new binding are built on each tap, and the options are wired
                // to this row's user and holder.
                val bindingBottomSheetDialog = getBottomSheetConnectionOptions(activity, user, true)
                val bottomSheetDialog = BottomSheetDialog(activity)

                with(bottomSheetDialog) {
                    setCanceledOnTouchOutside(true)
                    setContentView(bindingBottomSheetDialog.root)
                }

                bindingBottomSheetDialog.openProfile.setOnClickListener {
                    openProfileConnection(user)
                    bottomSheetDialog.dismiss()
                }

                bindingBottomSheetDialog.favoriteProfile.setOnClickListener {
                    val action = getFavoriteAction(user)
                    // updateFavoriteStatus reads user.favorite after clickAction has returned.
                    actionConnection.clickAction(action, user, viewHolder.adapterPosition)
                    updateFavoriteStatus(
                        user.favorite == true,
                        viewHolder,
                        bindingBottomSheetDialog
                    )
                    bottomSheetDialog.dismiss()
                }

                bindingBottomSheetDialog.relationProfile.setOnClickListener {
                    val action = getRelationAction(user)
                    actionConnection.clickAction(action, user, viewHolder.adapterPosition)

                    when (action) {
                        // Same handling as the inline follow button, but with a 1000 ms delay
                        // before changeItemView.
                        ActionsToUsersType.FOLLOW -> {
                            with(viewHolder.binding.btnActionConnection) {
                                text = activity.getString(R.string.requested)
                                visibility = VISIBLE
                                setTextColor(ContextCompat.getColor(activity, R.color.stroke_disabled))
                                background = ContextCompat.getDrawable(activity, R.drawable.button)
                                if (background is GradientDrawable) {
                                    (background as GradientDrawable).setStroke(
                                        activity.resources.getDimensionPixelSize(R.dimen.stroke_button_connection),
                                        ContextCompat.getColor(activity, R.color.lightGray)
                                    )
                                }
                            }
                            Handler(Looper.myLooper()!!).postDelayed(
                                { actionConnection.changeItemView() }, 1000L
                            )
                        }
                        else -> actionConnection.changeItemView()
                    }
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.show()
            }
        }
    }

    /**
     * True only when the list is non-empty and the last row's alias is "FOOTER". An empty adapter
     * always reports false.
     */
    val isLoadingEnabled: Boolean get() =
        if (itemCount > 0) {
            val item = getItem(itemCount - 1)
            (item != null && item.alias == "FOOTER")
        } else {
            false
        }

    /**
     * RELATED unfollows, PENDING cancels the request and NOT_RELATED follows. A null or any other
     * status maps to NOTHING.
     */
    private fun getRelationAction(user: User) = when (user.relationStatus) {
        RelationStatus.RELATED -> ActionsToUsersType.QUIT_FOLLOW
        RelationStatus.PENDING -> ActionsToUsersType.CANCEL_FOLLOW
        RelationStatus.NOT_RELATED -> ActionsToUsersType.FOLLOW
        else -> ActionsToUsersType.NOTHING
    }

    /**
     * Only an explicit true gives REMOVE_FAVORITE. A false or null favorite gives FAVORITE.
     */
    private fun getFavoriteAction(user: User) = when (user.favorite) {
        true -> ActionsToUsersType.REMOVE_FAVORITE
        else -> ActionsToUsersType.FAVORITE
    }

    /**
     * Keeps the row star and the sheet in step. false hides both stars and offers the "favorite"
     * option; true shows both stars and offers "removeFavorite" with the active icon.
     */
    private fun updateFavoriteStatus(
        favorite: Boolean,
        viewHolder: UserConnectionViewHolder,
        bindingBottomSheetDialog: FragmentBottomSheetConnectionCardBinding
    ) {
        when {
            !favorite -> {
                viewHolder.binding.profileImageFavorite.visibility = GONE
                bindingBottomSheetDialog.profileImageFavorite.visibility = GONE
                bindingBottomSheetDialog.favoriteIcon.setImageResource(R.drawable.ic_star_favorite_24)
                bindingBottomSheetDialog.favoriteProfile.text =
                    activity.getString(R.string.favorite)
            }
            else -> {
                viewHolder.binding.profileImageFavorite.visibility = VISIBLE
                bindingBottomSheetDialog.profileImageFavorite.visibility = VISIBLE
                bindingBottomSheetDialog.favoriteIcon.setImageResource(R.drawable.ic_star_active_24)
                bindingBottomSheetDialog.favoriteProfile.text =
                    activity.getString(R.string.removeFavorite)
            }
        }
    }

    /**
     * With the timeline enabled, the profile opens in UserProfileActivity. Otherwise an implicit
     * "br.com.welrelia.Profile" intent is sent, limited to this app's package so that only this app
     * can handle it.
     */
    private fun openProfileConnection(user: User) {
        when {
            timelineEnable(activity) -> {
                val intent = Intent(activity, UserProfileActivity::class.java)
                intent.putExtra("social.ALIAS_INTENT", user.alias)
                activity.startActivity(intent)
            }
            else -> {
                val intent = Intent("br.com.welrelia.Profile")
                // This intent carries the alias under "ALIAS" together with an "INTENT_TYPE"
                // extra, unlike the "social.ALIAS_INTENT" key used for UserProfileActivity.
                intent.putExtra("INTENT_TYPE", "MY_MESSAGES")
                intent.putExtra("ALIAS", user.alias)
                intent.setPackage(activity.packageName)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Holds the data-binding object so that onBindViewHolder reaches the row views without calling
     * findViewById.
     */
    open class UserConnectionViewHolder(val binding: UserConnectionLineBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The two view type values only need to be different from each other. getItemViewType
         * returns them and onCreateViewHolder reads them.
         */
        private const val ITEM_VIEW_TYPE_ITEM = 1
        private const val ITEM_VIEW_TYPE_FOOTER = -1

        /**
         * Rows are treated as the same item when their aliases match, and are redrawn when the
         * objects are not equal under UserDataItem's equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<UserDataItem>() {
            override fun areItemsTheSame(oldItem: UserDataItem, newItem: UserDataItem) =
                oldItem.alias == newItem.alias
            override fun areContentsTheSame(oldItem: UserDataItem, newItem: UserDataItem) =
                oldItem == newItem
        }
    }
}
