/*
 * Shows a list of communities in a RecyclerView, with an optional load-more footer at the end.
 * Callers pass raw Community lists to submitNewList. It wraps them as CommunityDataItem entries
 * off the main thread, then hands them to ListAdapter on the main thread, where DiffUtil compares
 * entries by alias. Each row shows the name, member count, picture, favorite star and a relation
 * button styled from the current user's relation status. Taps on that button or in the options
 * bottom sheet are reported to ActionCommunity through clickAction, the row is restyled at once,
 * and changeItemView follows either immediately or after one second.
 */
package br.com.welrelia.module.social.lists.communities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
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
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.databinding.CommunityLineBinding
import br.com.welrelia.module.social.databinding.FragmentBottomSheetConnectionCardBinding
import br.com.welrelia.module.social.databinding.SocialLoadMoreBinding
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.timeline.profile.getBottomSheetCommunityOptions
import br.com.welrelia.module.social.timeline.profile.community.CommunityProfileActivity
import br.com.welrelia.module.social.utils.ImageUtils
import br.com.welrelia.module.social.utils.LayoutUtils

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity supplies the inflater, resources and theme colors, and hosts the profile screens
 * and dialogs this adapter starts. actionConnection receives every relation and favorite action
 * together with the community and a position, plus the changeItemView calls that follow them.
 */
class CommunitiesAdapter(val activity: Activity,
                         private val actionConnection: ActionCommunity) :
    ListAdapter<CommunityDataItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Runs the list-building work of submitNewList on the default background dispatcher; only the
     * mapping happens there, and submitList is switched back to the main thread.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    /**
     * Builds the adapter items from a page of communities. When the last community's alias is
     * FOOTER, every item whose alias is FOOTER is filtered out and a single Footer item is
     * appended at the end. Otherwise each community simply becomes a CommunityItem with no footer,
     * so isLoadingEnabled becomes false.
     */
    fun submitNewList(list: List<Community>) {
        adapterScope.launch {
            // A trailing "FOOTER" entry is replaced by the load-more footer item
            val newList = if (list == null) {
                listOf(CommunityDataItem.Footer)
            } else if (list.isNotEmpty() && list[list.size - 1].alias == "FOOTER") {
                val communities = list.map { CommunityDataItem.CommunityItem(it) }.filter { it.alias != "FOOTER" }
                communities + CommunityDataItem.Footer
            } else {
                list.map { CommunityDataItem.CommunityItem(it) }
            }
            // submitList must run on the main thread; ListAdapter then diffs the new list against
            // the current one using diffCallback.
            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * viewType 1 gets a community row; every other type, including the footer's -1, gets the
     * load-more footer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =

        if (viewType == 1) {
            val binding = DataBindingUtil.inflate<CommunityLineBinding>(
                LayoutInflater.from(activity),
                R.layout.community_line,
                parent,
                false
            )
            CommunityViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<SocialLoadMoreBinding>(
                LayoutInflater.from(activity),
                R.layout.social_load_more,
                parent,
                false
            )
            SocialLoadMoreViewHolder(binding)
        }

    /**
     * The when covers both CommunityDataItem kinds, and these numbers must agree with the viewType
     * check in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CommunityDataItem.Footer -> -1
            is CommunityDataItem.CommunityItem -> 1
        }
    }

    /**
     * Only community rows are bound here; the footer holder takes nothing from its item. The
     * listeners are set again on each bind, so they capture the community now shown at this
     * position.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CommunityViewHolder && itemCount > 0) {
            val holder: CommunityViewHolder = viewHolder
            val item = getItem(position) as CommunityDataItem.CommunityItem
            val community = item.community

            // A null name shows as empty text, and a null member count is shown as 0, which also
            // selects the plural form.
            holder.binding.nameCommunity.text = community.name ?: ""
            holder.binding.countMembersCommunity.text =
                activity.resources.getQuantityString(R.plurals.number_of_Participants, community.numberOfMembers ?: 0, community.numberOfMembers ?: 0)

            // Without currentUserInfo the relation button and pending status are hidden.
            if (community.currentUserInfo == null) {
                holder.binding.btnActionConnection.visibility = View.GONE
                holder.binding.pendingStatus.visibility = View.GONE
            } else {
                // When a relation is known, the options button is shown. The when below then sets
                // the action button, the pending label and the name's width limit for each status.
                holder.binding.moreActions.visibility = View.VISIBLE
                when (community.currentUserInfo!!.relationStatus) {
                    RelationStatus.RELATED -> {
                        holder.binding.btnActionConnection.visibility = View.GONE
                        holder.binding.pendingStatus.visibility = View.GONE
                        // The name's max width is the smallest screen width minus 210, passed to
                        // getPixelScale; for example 360 gives 150. The NOT_RELATED case subtracts
                        // 250, giving 110, which leaves room for the visible Participate button.
                        holder.binding.nameCommunity.maxWidth =
                            LayoutUtils.getPixelScale(activity,
                                activity.resources.configuration.smallestScreenWidthDp - 210)
                    }
                    RelationStatus.PENDING -> {
                        holder.binding.btnActionConnection.visibility = View.GONE
                        holder.binding.pendingStatus.visibility = View.VISIBLE
                        holder.binding.nameCommunity.maxWidth =
                            LayoutUtils.getPixelScale(activity,
                                activity.resources.configuration.smallestScreenWidthDp - 210)
                    }
                    RelationStatus.NOT_RELATED -> {
                        holder.binding.btnActionConnection.text =
                            activity.getString(R.string.participate)
                        holder.binding.btnActionConnection.visibility = View.VISIBLE
                        holder.binding.btnActionConnection.setTextColor(ContextCompat.getColor(activity, R.color.white))
                        // The filled drawable is tinted with the logged-in theme color, but only
                        // when it is a GradientDrawable.
                        holder.binding.btnActionConnection.background =
                            ContextCompat.getDrawable(activity, R.drawable.button_filled)
                        if (holder.binding.btnActionConnection.background is GradientDrawable) {
                            (holder.binding.btnActionConnection.background as GradientDrawable).setTint(ColorUtils.getColorFromThemeLogged(activity))
                        }
                        holder.binding.pendingStatus.visibility = View.GONE
                        holder.binding.nameCommunity.maxWidth =
                            LayoutUtils.getPixelScale(activity, activity.resources.configuration.smallestScreenWidthDp - 250)
                    }
                    else -> {
                        // Any other relation status hides every action, including the options
                        // button.
                        holder.binding.btnActionConnection.visibility = View.GONE
                        holder.binding.moreActions.visibility = View.GONE
                        holder.binding.pendingStatus.visibility = View.GONE
                    }
                }
            }

            // The button is visible only for NOT_RELATED, where currentUserInfo exists, so the
            // non-null assertion in getRelationAction holds for taps here. The position passed is
            // the one this bind received.
            holder.binding.btnActionConnection.setOnClickListener {
                val action = getRelationAction(community)
                actionConnection.clickAction(action, community, position)
                when (action) {
                    ActionsToCommunitiesType.PARTICIPATE -> {
                        // Participation is shown right away: the button reads Pending when the
                        // community requires approval and Participating otherwise, and it takes a
                        // gray outlined style.
                        holder.binding.btnActionConnection.text =
                            if (community.approvalRequired == true) activity.getString(R.string.pending) else activity.getString(R.string.participating)
                        holder.binding.btnActionConnection.visibility = View.VISIBLE
                        holder.binding.btnActionConnection.setTextColor(ContextCompat.getColor(activity, R.color.stroke_disabled))
                        holder.binding.btnActionConnection.background =
                            ContextCompat.getDrawable(activity, R.drawable.button)
                        if (holder.binding.btnActionConnection.background is GradientDrawable) {
                            (holder.binding.btnActionConnection.background as GradientDrawable).setStroke(
                                activity.resources.getDimensionPixelSize(R.dimen.stroke_button_connection),
                                ContextCompat.getColor(activity, R.color.stroke_disabled)
                            )
                        }
                        // Click listeners run on the main thread, so myLooper is the main looper.
                        // changeItemView is deferred by 1000 ms so the interim label stays visible
                        // for a second, while every other action calls it at once.
                        Handler(Looper.myLooper()!!).postDelayed({
                            actionConnection.changeItemView()
                        }, 1000)
                    }
                    else -> {
                        actionConnection.changeItemView()
                    }
                }
            }
            // The picture URL is built from the alias at default size; a null alias is passed as
            // an empty string.
            ImageUtils.loadImageCommunity(
                holder.binding.profileCommunityImage,
                ImageUtils.getCommunityPictureUrlFromAlias(activity, community.alias  ?: "", PictureSize.DEFAULT_PICTURE)
            )

            // The star shows only when favorite is true; null or false hide it.
            if (community.currentUserInfo?.favorite == true) {
                holder.binding.profileImageFavorite.visibility = View.VISIBLE
            } else {
                holder.binding.profileImageFavorite.visibility = View.GONE
            }

            holder.itemView.setOnClickListener {
                openCommunityProfile(community)
            }

            // The options sheet is built on each tap. Favorite and relation handlers are attached
            // only when currentUserInfo exists, because both actions assert it is non-null; Open
            // profile is wired in every case.
            holder.binding.moreActions.setOnClickListener {
                val bindingBottomSheetDialog = getBottomSheetCommunityOptions(activity, community, true)
                val dialog = BottomSheetDialog(activity)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setContentView(bindingBottomSheetDialog.root)
                if (community.currentUserInfo != null) {
                    bindingBottomSheetDialog.favoriteProfile.setOnClickListener {
                        val action = getFavoriteAction(community)
                        // Passes adapterPosition, the holder's position at the moment of the tap,
                        // rather than the position captured at bind time.
                        actionConnection.clickAction(action, community, holder.adapterPosition)
                        // The favorite flag is read after clickAction has run, so the row star and
                        // the sheet show whatever value the flag holds at that moment.
                        updateFavoriteStatus(community.currentUserInfo!!.favorite == true, holder, bindingBottomSheetDialog)
                        dialog.dismiss()
                    }

                    bindingBottomSheetDialog.relationProfile.setOnClickListener {
                        val action = getRelationAction(community)
                        actionConnection.clickAction(action, community, holder.adapterPosition)
                        // Applies the same immediate restyle and delayed changeItemView as the row
                        // button, then closes the sheet.
                        when (action) {
                            ActionsToCommunitiesType.PARTICIPATE -> {
                                holder.binding.btnActionConnection.text =
                                    if (community.approvalRequired == true) activity.getString(R.string.pending) else activity.getString(R.string.participating)
                                holder.binding.btnActionConnection.visibility = View.VISIBLE
                                holder.binding.btnActionConnection.setTextColor(ContextCompat.getColor(activity, R.color.stroke_disabled))
                                holder.binding.btnActionConnection.background =
                                    ContextCompat.getDrawable(activity, R.drawable.button)
                                if (holder.binding.btnActionConnection.background is GradientDrawable) {
                                    val background = holder.binding.btnActionConnection.background as GradientDrawable
                                    background.setStroke(
                                        activity.resources.getDimensionPixelSize(R.dimen.stroke_button_connection),
                                        ContextCompat.getColor(activity, R.color.stroke_disabled)
                                    )
                                }
                                Handler(Looper.myLooper()!!).postDelayed({
                                    actionConnection.changeItemView()
                                }, 1000)
                            }
                            else -> {
                                actionConnection.changeItemView()
                            }
                        }
                        dialog.dismiss()
                    }
                }

                bindingBottomSheetDialog.openProfile.setOnClickListener {
                    openCommunityProfile(community)
                    dialog.dismiss()
                }

                dialog.show()
            }
        }
    }

    /**
     * Works as a toggle: a favorite community yields REMOVE_FAVORITE, and false or null yield
     * FAVORITE. It requires currentUserInfo to be non-null.
     */
    private fun getFavoriteAction(community: Community) =
        if (community.currentUserInfo!!.favorite == true) {
            ActionsToCommunitiesType.REMOVE_FAVORITE
        } else {
            ActionsToCommunitiesType.FAVORITE
        }


    /**
     * Keeps the row star and the sheet's star, icon and label in step with a single flag.
     */
    private fun updateFavoriteStatus(
        favorite: Boolean,
        viewHolder: CommunityViewHolder,
        bindingBottomSheetDialog: FragmentBottomSheetConnectionCardBinding
    ) {
        if (favorite) {
            viewHolder.binding.profileImageFavorite.visibility = View.VISIBLE
            bindingBottomSheetDialog.profileImageFavorite.visibility = View.VISIBLE
            bindingBottomSheetDialog.favoriteIcon.setImageResource(R.drawable.ic_star_active_24)
            bindingBottomSheetDialog.favoriteProfile.text = activity.getString(R.string.removeFavorite)
        } else {
            viewHolder.binding.profileImageFavorite.visibility = View.GONE
            bindingBottomSheetDialog.profileImageFavorite.visibility = View.GONE
            bindingBottomSheetDialog.favoriteIcon.setImageResource(R.drawable.ic_star_favorite_24)
            bindingBottomSheetDialog.favoriteProfile.text = activity.getString(R.string.favorite)
        }
    }

    /**
     * Maps the relation status to the action that the button or the sheet entry performs. Statuses
     * other than the three handled yield NOTHING, and currentUserInfo must be non-null.
     */
    private fun getRelationAction(community: Community) =
        when (community.currentUserInfo!!.relationStatus) {
            RelationStatus.RELATED -> {
                ActionsToCommunitiesType.QUIT_PARTICIPATE
            }
            RelationStatus.PENDING -> {
                ActionsToCommunitiesType.CANCEL_REQUEST
            }
            RelationStatus.NOT_RELATED -> {
                ActionsToCommunitiesType.PARTICIPATE
            }
            else -> {
                ActionsToCommunitiesType.NOTHING
            }
        }

    /**
     * Holds the row binding so onBindViewHolder can set views directly; it is open, so it can be
     * subclassed.
     */
    open class CommunityViewHolder(val binding: CommunityLineBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * True when the last item's alias is FOOTER, which tells callers a footer is present. An empty
     * list gives false without calling getItem.
     */
    val isLoadingEnabled: Boolean get() {
        return if (itemCount > 0) {
            val item = getItem(itemCount - 1)
            item?.alias == "FOOTER"
        } else {
            false
        }
    }

    /**
     * Access needs both a currentUserInfo and canAccess set to true; otherwise, including when
     * either is null, an error dialog with a Close button is shown instead.
     */
    private fun openCommunityProfile(community: Community) {
        if (community.currentUserInfo != null && community.currentUserInfo!!.canAccess == true) {
            if(timelineEnable(activity)) {
                // Started for a result with request code 1564, so the outcome returns to the host
                // activity's onActivityResult; the alias travels under social.ALIAS_INTENT.
                activity.startActivityForResult(Intent(activity, CommunityProfileActivity::class.java).apply {
                    this.putExtra("social.ALIAS_INTENT", community.alias)
                }, 1564)
            } else {
                // With the timeline off, an implicit "br.com.welrelia.Profile" action is used.
                // setPackage restricts it to this app's own components.
                val intent = Intent("br.com.welrelia.Profile")
                // INTENT_TYPE and ALIAS are the extras read by whichever component in this package
                // handles the action.
                intent.putExtra("INTENT_TYPE", "MY_MESSAGES")
                intent.putExtra("ALIAS", community.alias)
                intent.setPackage(activity.packageName)
                activity.startActivity(intent)
            }
        } else {
            val dialogBuilder = DialogErrorManager()
            dialogBuilder.getMessageDialog(activity, activity.getString(R.string.withoutPermissionCommunityProfile), null, MessageButtonAction(activity.getString(R.string.close)), null, true, false).show()
        }
    }

    companion object {
        /**
         * Items count as the same entry when their aliases match, and as unchanged when equals
         * holds. This lets DiffUtil detect moves and rebind only rows whose contents changed.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<CommunityDataItem>() {
            override fun areItemsTheSame(
                oldItem: CommunityDataItem,
                newItem: CommunityDataItem
            ): Boolean {
                return oldItem.alias == newItem.alias
            }

            override fun areContentsTheSame(
                oldItem: CommunityDataItem,
                newItem: CommunityDataItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
