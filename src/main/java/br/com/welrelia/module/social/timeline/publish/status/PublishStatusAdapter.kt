/*
 * Shows the publish state of posts in a RecyclerView. submitNewList wraps each PublishStatus in a
 * row item on a background coroutine and submits the list on the main thread. Each bind shows one
 * of three view groups by status. It also routes taps on the failed title or description to
 * actionStatus.clickAction. A per-row bottom sheet, opened from the failed icon, sends its option
 * to actionStatus.selectBottomSheetOption and then closes. Both callbacks get the row's position
 * as read at click time.
 */
package br.com.welrelia.module.social.timeline.publish.status

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.AdapterPublishStatusBinding
import br.com.welrelia.module.social.databinding.FragmentBottomSheetStatusOptionBinding

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PublishStatusAdapter(
        private val context: Context,
        private val actionStatus: ActionStatus
) : ListAdapter<PublishStatusDataItem, RecyclerView.ViewHolder>(PublishStatusAdapter.diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<PublishStatusDataItem>() {
            override fun areItemsTheSame(oldItem: PublishStatusDataItem, newItem: PublishStatusDataItem): Boolean {
                // Status is part of identity, so a row for the same id that goes from LOADING to
                // FAILED counts as a different item. It is diffed as a removal plus an insertion
                // rather than an in-place change.
                return oldItem.id == newItem.id && oldItem.status == newItem.status
            }

            override fun areContentsTheSame(oldItem: PublishStatusDataItem, newItem: PublishStatusDataItem): Boolean {
                // Data class equality compares the wrapped PublishStatus, so the status, draft and
                // id all count.
                return oldItem == newItem
            }
        }
    }

    private val adapterScope = CoroutineScope(Dispatchers.Default)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublishStatusAdapter.PublishStatusViewHolder {
        val binding: AdapterPublishStatusBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.adapter_publish_status, parent, false)
        // viewType is ignored; every row uses the same layout and holder type.
        return PublishStatusAdapter.PublishStatusViewHolder(binding)
    }

    fun submitNewList(list: ArrayList<PublishStatus>) {
        // Items are mapped off the main thread; the list is submitted on the main thread
        adapterScope.launch {
            val items = list.map { PublishStatusDataItem.PublishStatusItem(it) }
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An empty list leaves the holder untouched.
        if (itemCount == 0) {
            return
        }
        when (holder) {
            is PublishStatusViewHolder -> {
                // PublishStatusItem is the only subclass of the sealed class, so this cast holds
                // for every item.
                val item = getItem(position) as PublishStatusDataItem.PublishStatusItem
                val publishStatus = item.publishStatus
                // Every branch sets all three groups because holders are recycled. Without that, a
                // group made visible for an earlier row would stay shown.
                when (publishStatus.status) {
                    PublishStatusType.SUCCESS -> {
                        holder.binding.publishSuccessGroup.visibility = View.VISIBLE
                        holder.binding.publishFailedGroup.visibility = View.GONE
                        holder.binding.uploadingGroup.visibility = View.GONE
                    }
                    PublishStatusType.FAILED -> {
                        holder.binding.publishSuccessGroup.visibility = View.GONE
                        holder.binding.publishFailedGroup.visibility = View.VISIBLE
                        holder.binding.uploadingGroup.visibility = View.GONE
                    }
                    PublishStatusType.LOADING -> {
                        holder.binding.publishSuccessGroup.visibility = View.GONE
                        holder.binding.publishFailedGroup.visibility = View.GONE
                        holder.binding.uploadingGroup.visibility = View.VISIBLE
                    }
                }

                holder.binding.publishFailedTitle.setOnClickListener {
                    // adapterPosition is read when the click happens, not when the row was bound,
                    // so it follows later moves. It can be RecyclerView.NO_POSITION (-1) once the
                    // row is gone.
                    actionStatus.clickAction(ActionStatus.StatusActionsType.PUBLISH_FAILED, publishStatus, holder.adapterPosition)
                }

                holder.binding.publishFailedDescription.setOnClickListener {
                    actionStatus.clickAction(ActionStatus.StatusActionsType.PUBLISH_FAILED, publishStatus, holder.adapterPosition)
                }

                // A fresh sheet layout and dialog are built on each bind. The listeners below
                // capture this row's publishStatus and this dialog.
                val bindingBottomSheet = DataBindingUtil.inflate<FragmentBottomSheetStatusOptionBinding>(
                        LayoutInflater.from(context),
                        R.layout.fragment_bottom_sheet_status_option,
                        null,
                        false
                )

                // The retry icon and its label are tinted with the logged theme color so the two
                // match.
                bindingBottomSheet.retryPublishIcon.setColorFilter(
                        ColorUtils.getColorDrawableFromThemeLogged(context).color
                )

                bindingBottomSheet.retryPublish.setTextColor(ColorUtils.getColorFromThemeLogged(context))

                // Tapping outside the sheet closes it without calling any action.
                val dialog = BottomSheetDialog(context)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setContentView(bindingBottomSheet.root)

                bindingBottomSheet.saveDraft.setOnClickListener {
                    actionStatus.selectBottomSheetOption(ActionStatus.PostActionsType.SAVE_DRAFT,
                            publishStatus,
                            holder.adapterPosition)
                    // The action is reported before the sheet closes.
                    dialog.dismiss()
                }

                bindingBottomSheet.cancelPublish.setOnClickListener {
                    actionStatus.selectBottomSheetOption(ActionStatus.PostActionsType.CANCEL_PUBLISH,
                            publishStatus,
                            holder.adapterPosition)
                    dialog.dismiss()
                }

                bindingBottomSheet.retryPublish.setOnClickListener {
                    actionStatus.selectBottomSheetOption(ActionStatus.PostActionsType.RETRY,
                            publishStatus,
                            holder.adapterPosition)
                    dialog.dismiss()
                }

                // The failed icon is the only control that opens the bottom sheet.
                holder.binding.publishFailedIcon.setOnClickListener {
                    dialog.show()
                }
            }
        }
    }

    /**
     * Exposes the binding so onBindViewHolder can reach the row's views directly.
     */
    open class PublishStatusViewHolder(val binding: AdapterPublishStatusBinding) : RecyclerView.ViewHolder(binding.root)

}
