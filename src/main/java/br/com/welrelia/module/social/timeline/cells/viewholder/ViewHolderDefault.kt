package br.com.welrelia.module.social.timeline.cells.viewholder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Common base of the timeline post holders; TimelineAdapter binds only holders of this type.
 */
abstract class ViewHolderDefault(cellBinding: ViewDataBinding) : RecyclerView.ViewHolder(cellBinding.root)
