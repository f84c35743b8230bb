/*
 * Shows post drafts in a RecyclerView and reports user taps to an ActionDraft callback.
 * submitNewList wraps each PostDraft in a DraftDataItem.DraftItem on a background coroutine. It
 * then hands the list to ListAdapter on the main thread, where DiffUtil matches entries by id and
 * compares them with ==. Each bind fills in the row's type label, relative creation time and text,
 * and builds a bottom sheet whose delete and done buttons report DELETE or EDIT with the draft and
 * the position it was bound at.
 */
package br.com.welrelia.module.social.draft

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.AttachmentType
import br.com.welrelia.module.social.databinding.AdapterPostDraftBinding
import br.com.welrelia.module.social.databinding.FragmentBottomSheetDraftOptionsBinding
import br.com.welrelia.module.social.extensions.setAllOnClickListener
import br.com.welrelia.module.social.utils.DateHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DraftsAdapter(
    val activity: Activity,
    private val actionDraft: ActionDraft
) : ListAdapter<DraftDataItem, RecyclerView.ViewHolder>(diffCallBack) {

    companion object {
        /**
         * Rows are matched by id and are redrawn only when == reports a difference between the old
         * and new item.
         */
        private val diffCallBack = object : DiffUtil.ItemCallback<DraftDataItem>() {

            override fun areItemsTheSame(oldItem: DraftDataItem, newItem: DraftDataItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: DraftDataItem, newItem: DraftDataItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Default-dispatcher scope, used here only by submitNewList to build the item list off the
     * main thread.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    fun submitNewList(list: List<PostDraft>) {
        adapterScope.launch {
            val items = list.map {
                DraftDataItem.DraftItem(it)
            }
            withContext(Dispatchers.Main) {
                // Submitting null first empties the list, so DiffUtil treats every new item as an
                // insertion instead of diffing against the drafts already shown.
                this@DraftsAdapter.submitList(null)
                submitList(items)
            }
        }
    }

    /**
     * viewType is ignored, so every holder is a DraftViewHolder over the same row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            DataBindingUtil.inflate<AdapterPostDraftBinding>(
                LayoutInflater.from(activity),
                R.layout.adapter_post_draft, parent,
                false
            )
        return DraftViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is DraftViewHolder) {
            if (itemCount <= 0) {
                return
            }
            // The cast relies on every item being a DraftItem, which is the only kind
            // submitNewList creates.
            val draft = (getItem(position) as DraftDataItem.DraftItem).draft
            // Only the first attachment decides the label: [VIDEO, IMAGE] shows the video string.
            // A null or empty list, or a type not listed below, shows the text string.
            if (draft.attachments != null && draft.attachments.isNotEmpty()) {
                when (draft.attachments[0].type) {
                    AttachmentType.IMAGE -> viewHolder.binding.textDraftType.text =
                        activity.getString(R.string.image)
                    AttachmentType.VIDEO -> viewHolder.binding.textDraftType.text =
                        activity.getString(R.string.video)
                    AttachmentType.ARTICLE -> viewHolder.binding.textDraftType.text =
                        activity.getString(R.string.article)
                    AttachmentType.DOCUMENT -> viewHolder.binding.textDraftType.text =
                        activity.getString(R.string.document)
                    AttachmentType.FORM -> viewHolder.binding.textDraftType.text =
                        activity.getString(R.string.form)
                    else -> viewHolder.binding.textDraftType.text = activity.getString(R.string.text)
                }
            } else {
                viewHolder.binding.textDraftType.text =
                    activity.getString(R.string.text)
            }

            // The age is measured against the moment of binding, so the label changes only when
            // the row is bound again.
            viewHolder.binding.textDraftTime.text = DateHandler().getRelativeDate(
                activity,
                draft.draftCreate,
                Date()
            )

            viewHolder.binding.textPostText.text = draft.text

            // A fresh options sheet and dialog are built on every bind. The sheet is inflated
            // without a parent because it becomes the dialog's content view.
            val bottomSheetDraftOptionsBinding =
                DataBindingUtil.inflate<FragmentBottomSheetDraftOptionsBinding>(
                    LayoutInflater.from(activity),
                    R.layout.fragment_bottom_sheet_draft_options, null, false
                )
            // Both the icon and the done label take the logged-in theme colour.
            bottomSheetDraftOptionsBinding.doneIcon.setColorFilter(
                ColorUtils
                    .getColorDrawableFromThemeLogged(activity).color
            )
            bottomSheetDraftOptionsBinding.doneButton.setTextColor(
                ColorUtils.getColorFromThemeLogged(
                    activity
                )
            )
            val bottomSheetDialog = BottomSheetDialog(activity)
            bottomSheetDialog.setCanceledOnTouchOutside(true)
            bottomSheetDialog.setContentView(bottomSheetDraftOptionsBinding.root)

            // The callback receives the position captured when this row was bound, and the dialog
            // is dismissed after the callback runs.
            bottomSheetDraftOptionsBinding.deleteButton.setOnClickListener {
                actionDraft.clickAction(DraftActionType.DELETE, draft, position)
                bottomSheetDialog.dismiss()
            }

            bottomSheetDraftOptionsBinding.doneButton.setOnClickListener {
                actionDraft.clickAction(DraftActionType.EDIT, draft, position)
                bottomSheetDialog.dismiss()
            }

            // Only the options control opens the sheet.
            viewHolder.binding.draftOptions.setOnClickListener {
                bottomSheetDialog.show()
            }

            // A tap anywhere else in the row's group goes straight to EDIT without showing the
            // sheet.
            viewHolder.binding.draftAdapterGroup.setAllOnClickListener {
                actionDraft.clickAction(DraftActionType.EDIT, draft, position)
            }
        }
    }

    open class DraftViewHolder(val binding: AdapterPostDraftBinding) :
        RecyclerView.ViewHolder(binding.root)
}
