/*
 * Shows a post's comments in a RecyclerView, turning a raw comment list into comment rows plus an
 * optional load-more footer that are diffed by id. Each comment row gets the publisher's name,
 * avatar, relative time, formatted text with clickable links, and a like button whose label,
 * colour and icon follow the liked state. Whether the like button, the options button and the
 * delete and denounce menu entries are shown depends on the post's current-user permissions and on
 * whether the publisher is the logged-in user. User actions are passed to ActionComment with the
 * comment and its adapter position, while taps on the publisher's info open their profile.
 */
package br.com.welrelia.module.social.timeline.details.comments

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.SocialLoadMoreViewHolder
import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.api.model.PermissionType
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterCommentBinding
import br.com.welrelia.module.social.databinding.SocialLoadMoreBinding
import br.com.welrelia.module.social.dialog.DialogConfirmation
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.extensions.setAllOnClickListener
import br.com.welrelia.module.social.timeline.cells.TextFormatterUtils
import br.com.welrelia.module.social.timeline.profile.user.UserProfileActivity
import br.com.welrelia.module.social.utils.DateHandler
import br.com.welrelia.module.social.utils.ImageUtils
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * postData supplies the current user's permissions; when it is null, every permission check
 * compares null and fails, so the options button shows only for the user's own comments.
 */
class CommentsAdapter(val activity: Activity,
                      private val actionComment: ActionComment,
                      private val postData: PostResponse?) : ListAdapter<CommentDataItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Lists are built on the Default dispatcher, and only the submit step switches back to Main.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    companion object {
        // Rows count as the same item when their ids match, and a matching row is redrawn only
        // when the two items are not equal.
        private val diffCallback = object : DiffUtil.ItemCallback<CommentDataItem>() {

            override fun areItemsTheSame(oldItem: CommentDataItem, newItem: CommentDataItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CommentDataItem, newItem: CommentDataItem) = oldItem == newItem
        }
    }

    /**
     * For example, comments with ids 1, 2 and -1 become two comment rows followed by the footer,
     * while ids 1 and 2 alone give two rows and no footer. The filter drops every -1 item, not
     * just the last one.
     */
    fun submitNewList(list: List<Comment>) {
        adapterScope.launch {
            // A last comment with id -1 marks that more comments can be loaded and is replaced by the footer
            val items = when {
                list == null -> listOf(CommentDataItem.Footer)
                list.isNotEmpty() && list[list.size - 1].id == -1L -> {
                    list.map { CommentDataItem.CommentItem(it) }
                            .filter { it.id != -1L } + listOf(CommentDataItem.Footer)
                }
                else -> {
                    list.map { CommentDataItem.CommentItem(it) }
                }
            }
            withContext(Dispatchers.Main) {
                // Clearing the list first means the new list is inserted in full and not diffed
                // against the old rows, so every visible row is bound again.
                submitList(null)
                submitList(items)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any view type other than 1 gets the load-more footer layout, so the footer's -1 from
        // getItemViewType lands here.
        if (viewType == 1) {
            val binding: AdapterCommentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.adapter_comment, parent, false)
            return CommentViewHolder(binding)
        } else {
            val bindingFooter: SocialLoadMoreBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.social_load_more, parent, false)
            return SocialLoadMoreViewHolder(bindingFooter)
        }
    }

    /**
     * These two values must stay in step with the check in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is CommentDataItem.Footer -> -1
        is CommentDataItem.CommentItem -> 1
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows need no binding, so only comment holders go past this point.
        if (viewHolder !is CommentViewHolder) return
        if (itemCount <= 0) return

        val commentItem = getItem(position) as CommentDataItem.CommentItem

        val comment = commentItem.comment

        comment.publisher?.let {
            viewHolder.binding.apply {
                commentUserName.text = it.name

                ImageUtils.loadImageUser(commentUserImage, ImageUtils.getPictureUrlFromAlias(activity, it.alias.orEmpty(), PictureSize.DEFAULT_PICTURE))

                commentImageUserFavorite.visibility = if (it.favorite) View.VISIBLE else View.GONE

                // The likes view is hidden only when a permission list is present and lacks LIKE;
                // a null list leaves its visibility as it is.
                if (postData?.currentUserInfo?.permissions?.contains(PermissionType.LIKE) == false)
                    commentLikes.visibility = View.GONE
            }
            viewHolder.binding.commentGroupUserInfo.setAllOnClickListener {
                // The profile is opened for a result under this request code, so the activity's
                // onActivityResult gets it.
                activity.startActivityForResult(UserProfileActivity.openProfileWithAlias(activity, (getItem(position) as CommentDataItem.CommentItem).comment.publisher?.alias), 1564)
            }
        }

        // Without an update date, the time text keeps whatever the view already showed.
        comment.updateDate?.let {
            viewHolder.binding.commentTime.text = DateHandler().getRelativeDate(activity, it, Date())
        }

        // The comment's text must not be null, or the !! throws while binding. The formatter
        // builds spans from the mentions and attached links.
        val formattedText = TextFormatterUtils(comment.text!!, comment.mentions, comment.attachedLinks, activity).formattedText

        // LinkMovementMethod makes the clickable spans in the formatted text respond to taps.
        viewHolder.binding.commentText.movementMethod = LinkMovementMethod.getInstance()
        viewHolder.binding.commentText.setText(SpannableString(formattedText))

        val commentOptions = viewHolder.binding.commentOptions

        // The options button shows for the user's own comments, or for anyone else's when the user
        // may denounce.
        if (comment.publisher?.alias == SdkUserDataUtils.getUserLoggedLocal(activity)?.alias) {
            commentOptions.visibility = View.VISIBLE
        } else {
            val permissions = postData?.currentUserInfo?.permissions
            if (permissions?.contains(PermissionType.DENOUNCE) == true) {
                commentOptions.visibility = View.VISIBLE
            } else {
                commentOptions.visibility = View.GONE
            }
        }

        commentOptions.setOnClickListener {
            val menu = PopupMenu(activity, commentOptions)
            menu.menuInflater.inflate(R.menu.comment_options_menu, menu.menu)

            val btnActionDenounce = menu.menu.findItem(R.id.btnActionDenounce)
            // The menu applies the same rules per entry: denounce needs the DENOUNCE permission,
            // and delete needs the logged-in user to be the publisher.
            btnActionDenounce.setVisible(postData?.currentUserInfo?.permissions?.contains(PermissionType.DENOUNCE) == true)

            val deleteComment = menu.menu.findItem(R.id.delete_comment)
            deleteComment.setVisible((comment.publisher?.alias == SdkUserDataUtils.getUserLoggedLocal(activity)?.alias))

            menu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.delete_comment -> {
                        // Deleting happens only after confirmation. The cancel button only closes
                        // the dialog, and the delete button forwards the action and then
                        // dismisses.
                        DialogConfirmation().apply {
                            this.getMessageDialog(
                                    activity,
                                    activity.getString(R.string.deleteComment),
                                    activity.getString(R.string.deleteCommentDescription),
                                    MessageButtonAction(activity.getString(R.string.cancel)),
                                    MessageButtonAction(activity.getString(R.string.delete))
                                    {
                                        actionComment.clickAction(ActionsToCommentType.DELETE_COMMENT, comment, position)
                                        this.dismiss()
                                    },
                                    ContextCompat.getDrawable(activity, R.drawable.ic_caution_delete)
                            ).show()
                        }
                    }
                    R.id.btnActionDenounce -> {
                        actionComment.clickAction(ActionsToCommentType.DENOUNCE_COMMENT, comment, position)
                    }
                    else -> return@setOnMenuItemClickListener false
                }
                // Returning true marks the delete and denounce clicks as handled; any other item
                // returns false above.
                return@setOnMenuItemClickListener true
            }

            menu.show()
        }

        val commentLikes = viewHolder.binding.commentLikes

        // A liked comment with 3 likes shows "3"; an unliked comment, or a liked one with 0 likes,
        // shows the Support label.
        if (comment.liked && comment.numberOfLikes != 0) {
            commentLikes.text = comment.numberOfLikes.toString()
        } else {
            commentLikes.text = activity.getString(R.string.Support)
        }

        val colorPrimary: Int
        var likeDrawable: Drawable? = null

        // A liked comment uses the logged-in theme colour and the filled icon; otherwise it uses
        // the default text colour and the outline icon.
        if (comment.liked) {
            colorPrimary = ColorUtils.getColorFromThemeLogged(activity)
            likeDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_like_full_20)
        } else {
            colorPrimary = ContextCompat.getColor(activity, R.color.textColorDefault)
            likeDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_like_20)
        }

        // SRC_ATOP tints the icon's opaque pixels with the same colour as the label.
        likeDrawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorPrimary, BlendModeCompat.SRC_ATOP)
        commentLikes.setTextColor(colorPrimary)

        commentLikes.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null)


        // The tap toggles the like: a liked comment sends DELETE_SUPPORT and an unliked one sends
        // SUPPORT. The liked state itself is not changed here.
        commentLikes.setOnClickListener {
            if (comment.liked) actionComment.clickAction(ActionsToCommentType.DELETE_SUPPORT, comment, position)
            else actionComment.clickAction(ActionsToCommentType.SUPPORT, comment, position)
        }
    }

    /**
     * Callers can read this to tell whether more comments remain to be loaded.
     */
    val isLoadingEnabled: Boolean get() {
        // True when the last item is the load-more footer.
        return itemCount > 0 && getItem(itemCount - 1) is CommentDataItem.Footer
    }

    open class CommentViewHolder(val binding: AdapterCommentBinding) : RecyclerView.ViewHolder(binding.root)
}
