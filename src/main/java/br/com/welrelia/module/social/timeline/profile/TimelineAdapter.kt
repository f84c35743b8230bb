/*
 * Feeds a RecyclerView with timeline posts, turning each post into a typed row and, when asked, a
 * trailing load-more footer. submitNewList adjusts watcher counts and wraps the posts in
 * TimelineDataItem entries. It then hands them to ListAdapter, which diffs them by id and by
 * equality. getItemViewType derives a view type from each post through TimelineUtils, or -1 for
 * rows with id -1; onCreateViewHolder turns that number into the matching view holder, and
 * onBindViewHolder passes the post to it through TimeLineViewHolder. isLoadingEnabled reads the
 * same id -1 marker on the last row.
 */
package br.com.welrelia.module.social.timeline.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.SocialLoadMoreViewHolder
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.databinding.AdapterTimelineArticleBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineDocumentBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineFolderBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineFormBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineImageBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineImageGalleryBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineInaccessibleBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineRemovedBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareArticleBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareDocumentBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareFolderBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareImageBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareImageGalleryBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareInacessibleBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareRemovedBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareTextBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareVideoBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineTextBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineVideoBinding
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.PostType
import br.com.welrelia.module.social.timeline.TimelineUtils
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderArticle
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderDefault
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderDocument
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderFolder
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderForm
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderImage
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderImageCarousel
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderInacessibleContent
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderRemovedContent
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderShare
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderShareArticle
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderShareDocument
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderShareFolder
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderShareImage
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderShareImageCarousel
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderShareInacessibleContent
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderShareRemovedContent
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderShareText
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderShareVideo
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderText
import br.com.welrelia.module.social.timeline.cells.viewholder.ViewHolderVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Every post view holder is built with the same activity and actionPost, so any post action from
 * any row reaches this one ActionPost instance.
 */
class TimelineAdapter(
    val activity: Activity,
    private val actionPost: ActionPost
) : ListAdapter<TimelineDataItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Main-dispatcher scope used only by submitNewList to build and submit the row list.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Main)

    /**
     * Edits the caller's list in place before building rows, so the caller sees any watcher-count
     * changes made here. Submission happens later, inside a coroutine, so the adapter's contents
     * are not yet updated when this returns.
     */
    fun submitNewList(list: MutableList<PostResponse>) {
        // A watched post must count the current user among its watchers
        if (list != null) {
            // Replaces elements through copy rather than mutating them, writing each new object
            // back at the same index.
            for (index in list.indices) {
                if (list[index].currentUserInfo != null && list[index].currentUserInfo?.watching == true) {
                    // Only a count of exactly 0 is raised, so a watched post with 0 becomes 1
                    // while one with 3 stays 3. A null count fails this check and is left as is,
                    // which keeps the !! below from seeing null.
                    if (list[index].numberOfWatchers == 0) {
                        list[index] = list[index].copy(
                            numberOfWatchers = list[index].numberOfWatchers!! + 1
                        )
                    }
                }
            }
        }

        // Work runs on the main dispatcher. Two quick calls can therefore submit in call order,
        // with the later list replacing the earlier one.
        adapterScope.launch {
            try {
                // A trailing post with id -1 marks that more items can be loaded
                val items: List<TimelineDataItem> = when {
                    // Yields a list holding only the footer.
                    list == null -> listOf(TimelineDataItem.Footer)
                    // Only the last element is checked for the marker. The filter then drops every
                    // post with id -1 and appends one Footer, so [5, 7, -1] becomes [Item 5, Item
                    // 7, Footer].
                    list.isNotEmpty() && list.last().id == -1L -> {
                        // Each post is wrapped as a TimelineItem before filtering, so the id
                        // checked by the filter is the wrapper's id.
                        list.map { TimelineDataItem.TimelineItem(it) }
                            .filter { it.id != -1L } + TimelineDataItem.Footer
                    }
                    else -> list.map { TimelineDataItem.TimelineItem(it) }
                }

                // Already on the main dispatcher, so this switch does not change threads;
                // submitList must run on the main thread.
                withContext(Dispatchers.Main) {
                    submitList(items)
                }
            } catch (e: Exception) {
                // Any failure while building or submitting is only logged, and the adapter keeps
                // showing its previous list.
                Timber.e(e)
            }
        }
    }

    companion object {
        /**
         * ListAdapter uses this to match rows between the old and new lists when submitList is
         * called.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<TimelineDataItem>() {
            // Rows are the same entry when their ids match, so two rows sharing an id, such as two
            // with id -1, are treated as one entry.
            override fun areItemsTheSame(oldItem: TimelineDataItem, newItem: TimelineDataItem) =
                oldItem.id == newItem.id

            // Content equality falls back to TimelineDataItem's equals, so a changed post is
            // redrawn only if that equals reports a difference.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: TimelineDataItem, newItem: TimelineDataItem) =
                oldItem == newItem
        }
    }

    /**
     * View type -1 comes from getItemViewType for rows with id -1. Every other value is mapped by
     * getViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type -1 is the load-more footer
        return if (viewType == -1) SocialLoadMoreViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.social_load_more, viewGroup, false
            )
        )
        else {
            // Post rows inflate with the parent's context, while the footer above inflates with
            // the activity.
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            getViewHolder(layoutInflater, viewGroup, viewType)
        }
    }

    /**
     * Maps a view type to a binding and view holder pair. The values matched are PostType
     * ordinals, so getPostType must return ordinals from that same enum for each case to be
     * reached.
     */
    private fun getViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any value without a case, including a future PostType, is shown with the plain text
        // layout and view holder.
        return when (viewType) {
            PostType.IMAGE.ordinal -> ViewHolderImage(
                activity,
                AdapterTimelineImageBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.FORM.ordinal -> ViewHolderForm(
                activity,
                AdapterTimelineFormBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.DOCUMENT.ordinal -> ViewHolderDocument(
                activity,
                AdapterTimelineDocumentBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.FOLDER.ordinal -> ViewHolderFolder(
                activity,
                AdapterTimelineFolderBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.ARTICLE.ordinal -> ViewHolderArticle(
                activity,
                AdapterTimelineArticleBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.IMAGE_GALLERY.ordinal -> ViewHolderImageCarousel(
                activity,
                AdapterTimelineImageGalleryBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.TEXT.ordinal -> ViewHolderText(
                activity,
                AdapterTimelineTextBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.VIDEO.ordinal -> ViewHolderVideo(
                activity,
                AdapterTimelineVideoBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.REMOVED_CONTENT.ordinal -> ViewHolderRemovedContent(
                activity,
                AdapterTimelineRemovedBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.INACESSIBLE_CONTENT.ordinal -> ViewHolderInacessibleContent(
                activity,
                AdapterTimelineInaccessibleBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.SHARE_TEXT.ordinal -> ViewHolderShareText(
                activity,
                AdapterTimelineShareTextBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.SHARE_IMAGE.ordinal -> ViewHolderShareImage(
                activity,
                AdapterTimelineShareImageBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.SHARE_IMAGE_GALLERY.ordinal -> ViewHolderShareImageCarousel(
                activity,
                AdapterTimelineShareImageGalleryBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.SHARE_VIDEO.ordinal -> ViewHolderShareVideo(
                activity,
                AdapterTimelineShareVideoBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.SHARE_DOCUMENT.ordinal -> ViewHolderShareDocument(
                activity,
                AdapterTimelineShareDocumentBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.SHARE_FOLDER.ordinal -> ViewHolderShareFolder(
                activity,
                AdapterTimelineShareFolderBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.SHARE_ARTICLE.ordinal -> ViewHolderShareArticle(
                activity,
                AdapterTimelineShareArticleBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.SHARE_REMOVED_CONTENT.ordinal -> ViewHolderShareRemovedContent(
                activity,
                AdapterTimelineShareRemovedBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            PostType.SHARE_INACESSIBLE_CONTENT.ordinal -> ViewHolderShareInacessibleContent(
                activity,
                AdapterTimelineShareInacessibleBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            // Unlike the other holders, the share holder also receives the inflater and parent
            // group.
            PostType.SHARE.ordinal -> ViewHolderShare(
                activity,
                layoutInflater,
                viewGroup,
                AdapterTimelineShareBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )

            else -> ViewHolderText(
                activity,
                AdapterTimelineTextBinding.inflate(layoutInflater, viewGroup, false),
                actionPost
            )
        }
    }

    /**
     * Called before onCreateViewHolder, so the number returned here picks the holder type for that
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        // Rows with id -1 become view type -1, the footer. Every other row is taken to be a
        // TimelineItem.
        return if (getItem(position).id != -1L) {
            // The cast throws if a row without id -1 is not a TimelineItem.
            val timeline = (getItem(position) as TimelineDataItem.TimelineItem).timeline
            TimelineUtils(timeline).getPostType()
        } else -1
    }

    /**
     * Binding is skipped for holders that are not ViewHolderDefault, so the footer row gets no
     * data from here.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A ViewHolderDefault must also implement TimeLineViewHolder, or the cast on the next line
        // throws.
        if (viewHolder is ViewHolderDefault && itemCount > 0) {
            // The row at a bound ViewHolderDefault position must be a TimelineItem; its wrapped
            // PostResponse is what the holder receives.
            val timelinePost = (getItem(position) as TimelineDataItem.TimelineItem).timeline
            (viewHolder as TimeLineViewHolder).bind(timelinePost)
        }
    }

    /**
     * True only when the list is non-empty and its last row has id -1, as when submitNewList
     * appended the footer. An empty list gives false.
     */
    val isLoadingEnabled: Boolean get() {
        return itemCount > 0 && getItem(itemCount - 1)?.id == -1L
    }

    /**
     * Contract through which onBindViewHolder hands a post to whichever view holder getViewHolder
     * created for it.
     */
    interface TimeLineViewHolder {
        fun bind(timelinePost: PostResponse)
    }
}
