/*
 * Shows mention suggestions in a RecyclerView. submitNewList turns raw mentions into rows on a
 * background dispatcher, optionally ending them with a loading footer, and then hands them to
 * ListAdapter's diffing on the main thread. Mention rows show an avatar, a name and, for users, an
 * email. Tapping a row forwards its mention to mentionAction. isLoadingEnabled lets a caller check
 * whether the footer row is currently shown.
 */
package br.com.welrelia.module.social.timeline.publish.mention

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.SocialLoadMoreViewHolder
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.MentionType
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.databinding.AdapterMentionSuggestionBinding
import br.com.welrelia.module.social.utils.ImageUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MentionsAdapter(
    val context: Context,
    var mentionAction: MentionAction?
) : ListAdapter<MentionDataItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Scope on the Default dispatcher where row lists are built before they are handed back to the
     * main thread.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    fun submitNewList(list: List<Mention>) {
        adapterScope.launch {
            // A trailing "FOOTER" mention is replaced by the footer row
            val items: List<MentionDataItem> =
                if (list.isNotEmpty() && list[list.size - 1].alias == "FOOTER") {
                    // Example: aliases [a, b, FOOTER] give rows [a, b, Footer]. This filter also
                    // drops any earlier FOOTER entries, while a list whose last alias is not
                    // FOOTER keeps every mention as a row.
                    list.map(MentionDataItem::MentionItem).filter {
                        it.alias != "FOOTER"
                    } + MentionDataItem.Footer
                } else {
                    list.map(MentionDataItem::MentionItem)
                }

            // submitList is called back on the main thread, where ListAdapter expects list
            // submissions.
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }
    }

    /**
     * View type 1 inflates a mention row. Any other type, which in practice is the -1 that
     * getItemViewType gives the footer, inflates the load-more row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) {
            MenuViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.adapter_mention_suggestion, parent, false
                )
            )
        } else {
            SocialLoadMoreViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.social_load_more, parent, false
                )
            )
        }

    /**
     * The when must cover every sealed subclass, so a new MentionDataItem kind needs a view type
     * here and a matching holder above.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MentionDataItem.MentionItem -> 1
        is MentionDataItem.Footer -> -1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders are left unbound; only mention rows get data.
        if (viewHolder is MenuViewHolder && itemCount > 0) {

            // The cast holds because only MentionItem rows get view type 1 and therefore a
            // MenuViewHolder.
            val mention = (getItem(position) as MentionDataItem.MentionItem).mention

            // Community rows load a community picture and hide the description. User rows load a
            // user picture and show the email. Other types set neither the image nor the
            // description.
            when (mention.type) {
                MentionType.COMMUNITY -> {
                    ImageUtils.loadImageCommunity(
                        viewHolder.binding.mentionImage,
                        ImageUtils.getCommunityPictureUrlFromAlias(
                            context, mention.alias.orEmpty(), PictureSize.DEFAULT_PICTURE
                        )
                    )
                    viewHolder.binding.mentionDescription.visibility = View.GONE
                }
                MentionType.USER -> {
                    ImageUtils.loadImageUser(
                        viewHolder.binding.mentionImage,
                        ImageUtils.getPictureUrlFromAlias(
                            context, mention.alias.orEmpty(), PictureSize.DEFAULT_PICTURE
                        )
                    )
                    viewHolder.binding.mentionDescription.visibility = View.VISIBLE
                    viewHolder.binding.mentionDescription.text = mention.email
                }
                else -> {
                }
            }

            viewHolder.binding.mentionName.text = mention.name

            // The listener keeps this row's mention but reads mentionAction only when clicked, so
            // replacing or clearing the property also affects rows that are already bound.
            viewHolder.binding.root.setOnClickListener {
                mentionAction?.onSelect(mention)
            }
        }
    }

    /**
     * This is true only when the last applied row is the footer, meaning the last submitted list
     * ended with a FOOTER alias. An empty list gives false.
     */
    fun isLoadingEnabled(): Boolean = itemCount > 0 && getItem(itemCount - 1) is MentionDataItem.Footer

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MentionDataItem>() {
            // Rows are matched by alias, so the footer's empty alias identifies it across
            // successive lists.
            override fun areItemsTheSame(oldItem: MentionDataItem, newItem: MentionDataItem): Boolean =
                oldItem.alias == newItem.alias

            // This relies on data-class equality for MentionItem and on the single Footer object.
            override fun areContentsTheSame(oldItem: MentionDataItem, newItem: MentionDataItem): Boolean =
                oldItem == newItem
        }
    }

    open class MenuViewHolder(val binding: AdapterMentionSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root)

}
