/*
 * Shows the users who reacted to a post as avatar rows in a RecyclerView. A user list is wrapped
 * into ReactionDataItems on a background coroutine and then handed to ListAdapter on the main
 * thread, where DiffUtil matches rows by alias. Binding draws a white like icon over a circle
 * tinted with the theme colour. On the last row, the icon is swapped for a "more" label when
 * hasNext is set. Tapping a row opens the user reactions screen with the id and counts of the post
 * stored by submitPostData, which are null until it is called.
 */
package br.com.welrelia.module.social.timeline.details

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.databinding.AdapterPostDetailReactionBinding
import br.com.welrelia.module.social.lists.users.UsersTabActivity
import br.com.welrelia.module.social.utils.ImageUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReactionsAdapter(
    val activity: Activity
) : ListAdapter<ReactionDataItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows with equal aliases count as the same row, so two users whose alias is null are
         * matched as one row. Equal data classes, meaning an equal User, skip the rebind.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ReactionDataItem>() {
            override fun areItemsTheSame(
                oldItem: ReactionDataItem,
                newItem: ReactionDataItem
            ) = oldItem.alias == newItem.alias

            override fun areContentsTheSame(
                oldItem: ReactionDataItem,
                newItem: ReactionDataItem
            ) = oldItem == newItem
        }
    }

    open class ReactionViewHolder(val binding: AdapterPostDetailReactionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Read at bind time to decide whether the last row shows the "more" label instead of the
     * reaction icon.
     */
    private var hasNext: Boolean = false

    private var post: PostResponse? = null

    /**
     * Used only to build item lists off the main thread before they are submitted.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    fun submitNewList(list: List<User>, hasNext: Boolean) {
        this.hasNext = hasNext
        adapterScope.launch {
            val data = list.map { ReactionDataItem.ReactionItem(it) }

            // ListAdapter expects submitList on the main thread. It then diffs the new rows
            // against the current ones.
            withContext(Dispatchers.Main) {
                submitList(data)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        ReactionViewHolder(
            DataBindingUtil.inflate<AdapterPostDetailReactionBinding>(
                LayoutInflater.from(activity),
                R.layout.adapter_post_detail_reaction,
                parent,
                false
            )
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast below holds because ReactionItem is the only subtype of ReactionDataItem.
        if (holder is ReactionViewHolder && itemCount > 0) {
            val item = getItem(position) as ReactionDataItem.ReactionItem
            val reaction = item.comment

            ImageUtils.loadImageUser(
                holder.binding.reactionUserImage,
                ImageUtils.getPictureUrlFromAlias(activity, reaction.alias ?: "", PictureSize.DEFAULT_PICTURE)
            )

            val drawableLike = ContextCompat.getDrawable(activity, R.drawable.ic_like_full_20)!!
            val wrappedDrawable = DrawableCompat.wrap(drawableLike)
            DrawableCompat.setTint(wrappedDrawable, Color.WHITE)

            val unwrappeddrawable =
                ContextCompat.getDrawable(activity, R.drawable.circle)
            // mutate() gives this drawable its own state, so tinting it does not recolour other
            // users of the shared circle resource.
            val wrappeddrawable = DrawableCompat.wrap(unwrappeddrawable!!.mutate())

            DrawableCompat.setTint(
                wrappeddrawable.mutate(),
                ColorUtils.getColorDrawableFromThemeLogged(activity).color
            )

            holder.binding.reactionTypeLabel.apply {
                setImageDrawable(wrappedDrawable)
                visibility = View.VISIBLE
                background = wrappeddrawable
            }

            // The last item shows the "more" label instead of the reaction icon when more pages exist
            if (itemCount == position + 1 && hasNext) {
                holder.binding.reactionTypeLabel.visibility = View.GONE
                holder.binding.moreLabel.visibility = View.VISIBLE
            } else {
                // Both branches set visibility explicitly because a recycled holder may still
                // carry the previous row's state.
                holder.binding.reactionTypeLabel.visibility = View.VISIBLE
                holder.binding.moreLabel.visibility = View.GONE
            }

            // The listener reads post when tapped, not when bound, so a post submitted after
            // binding is still used.
            holder.binding.root.setOnClickListener {
                activity.startActivity(
                    UsersTabActivity.toUserReactions(
                        activity,
                        post?.id,
                        post?.numberOfLikes,
                        post?.numberOfWatchers,
                        post?.numberOfShares
                    )
                )
            }
        }
    }

    /**
     * Only stores the post. No rows are rebound, because the post is read only in the click
     * handler.
     */
    fun submitPostData(post: PostResponse) {
        this.post = post
    }
}
