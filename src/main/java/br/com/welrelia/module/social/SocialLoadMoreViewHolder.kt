package br.com.welrelia.module.social

import androidx.recyclerview.widget.RecyclerView
import br.com.welrelia.module.social.databinding.SocialLoadMoreBinding

/**
 * Footer row of the social lists, shown while their next page loads.
 */
class SocialLoadMoreViewHolder(binding: SocialLoadMoreBinding) : RecyclerView.ViewHolder(binding.root)
