/*
 * Holds a row's description text and its two image views. They are looked up once when the row is
 * inflated, so each bind reuses them without searching the view tree.
 */
package br.com.welrelia.fluiglib.core.navigation.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.welrelia.fluiglib.R

class RecentlyAccessedViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    val description: TextView = itemView.findViewById(R.id.itemDescription)
    val backgroundIcon: ImageView = itemView.findViewById(R.id.iconBackground)
    val icon: ImageView = itemView.findViewById(R.id.icon)
}
