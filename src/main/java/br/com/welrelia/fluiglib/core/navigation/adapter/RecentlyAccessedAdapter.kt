/*
 * Turns each MenuCacheModel into a row with a tinted icon and a label chosen by its menu code.
 * onCreateViewHolder inflates the row layout and wraps it in RecentlyAccessedViewHolder.
 * onBindViewHolder tints both images, sets the click handler and picks the icon and text. A tap
 * passes the row's code to onClickFunction, which RecentlyAccessedDialog supplies as its onClick.
 */
package br.com.welrelia.fluiglib.core.navigation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.welrelia.fluiglib.R
import br.com.welrelia.fluiglib.core.enums.EnumMenuResponseType
import br.com.welrelia.fluiglib.core.navigation.model.MenuCacheModel
import br.com.welrelia.fluiglib.core.utils.ColorUtils

/**
 * Rows appear in the order of items, one row per element, read by position on each bind.
 */
class RecentlyAccessedAdapter(
    val context: Context,
    val items: List<MenuCacheModel>,
    val onClickFunction: (type: EnumMenuResponseType?) -> Unit
) : RecyclerView.Adapter<RecentlyAccessedViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentlyAccessedViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // gives the row matching layout params.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recently_accessed_item, parent, false)
        return RecentlyAccessedViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecentlyAccessedViewHolder, position: Int) {
        val item = items[position].menuItem

        // Both images get the same color from ColorUtils, looked up again on every bind.
        holder.icon.setColorFilter(ColorUtils.getColorDrawableFromThemeLogged(context).color)
        holder.backgroundIcon.setColorFilter(ColorUtils.getColorDrawableFromThemeLogged(context).color)

        // The listener is replaced on each bind, so a recycled row reports the code of the item it
        // is currently bound to.
        holder.itemView.setOnClickListener {
            onClickFunction.invoke(item.code)
        }

        // Some codes share visuals: HomeMenu and StartScreen both show the home icon and the
        // menuHome label, and CentralTaskMenu and ProcessMenu share the workflow icon. A code not
        // listed falls to else, which leaves the icon and text as the recycled holder last showed
        // them.
        when (item.code) {
            EnumMenuResponseType.HomeMenu -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_home_lib))
                holder.description.text = ContextCompat.getString(context, R.string.menuHome)
            }
            EnumMenuResponseType.CentralTaskMenu -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bpm_workflow_lib))
                holder.description.text = ContextCompat.getString(context, R.string.menuDashboard)
            }
            EnumMenuResponseType.ProcessMenu -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bpm_workflow_lib))
                holder.description.text = ContextCompat.getString(context, R.string.menuProcess)
            }
            EnumMenuResponseType.DocumentsMenu -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_documents_lib))
                holder.description.text = ContextCompat.getString(context, R.string.menuDocuments)
            }
            EnumMenuResponseType.PagesMenu -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pages_lib))
                holder.description.text = ContextCompat.getString(context, R.string.menuPages)
            }
            EnumMenuResponseType.SocialMenu -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_communities_lib))
                holder.description.text = ContextCompat.getString(context, R.string.menuSocial)
            }
            EnumMenuResponseType.CommunitiesMenu -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_communities_lib))
                holder.description.text = ContextCompat.getString(context, R.string.menuCommunities)
            }
            EnumMenuResponseType.FollowingMenu -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_connections_lib))
                holder.description.text = ContextCompat.getString(context, R.string.menuConnections)
            }
            EnumMenuResponseType.Substitute -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_substitutes_lib))
                holder.description.text = ContextCompat.getString(context, R.string.menuSubstitutes)
            }
            EnumMenuResponseType.Notification -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bell_lib))
                holder.description.text = ContextCompat.getString(context, R.string.menuNotifications)
            }
            EnumMenuResponseType.Favorite -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_lib))
                holder.description.text = ContextCompat.getString(context, R.string.menuFavorites)
            }
            EnumMenuResponseType.StartScreen -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_home_lib))
                holder.description.text = ContextCompat.getString(context, R.string.menuHome)
            }
            // Other has no fixed label, so the entry's own title is shown next to the error icon.
            EnumMenuResponseType.Other -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alert_error_lib))
                holder.description.text = item.title
            }
            // This is the entry that RecentlyAccessedDialog appends after the recent items.
            EnumMenuResponseType.Menu -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_toggle_lib))
                holder.description.text = ContextCompat.getString(context, R.string.seeAll)
            }
            else -> {}
        }
    }
}
