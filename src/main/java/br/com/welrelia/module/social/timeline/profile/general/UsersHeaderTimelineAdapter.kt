/*
 * Shows a list of users as header cells, using the same layout as the community header adapter.
 * Each cell gets the user's name, picture and favourite marker, and tapping it opens the user's
 * profile. onCreateViewHolder wraps the inflated binding in UserConnectionViewHolder, and
 * onBindViewHolder fills it from the list at that position. A null list gives zero rows. Unlike
 * communities, every tap opens the profile without any access check.
 */
package br.com.welrelia.module.social.timeline.profile.general

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.databinding.AdapterTimelineHeaderLayoutBinding
import br.com.welrelia.module.social.timeline.profile.user.UserProfileActivity
import br.com.welrelia.module.social.utils.ImageUtils

import java.util.ArrayList

class UsersHeaderTimelineAdapter(
    val activity: Activity,
    private val usersList: ArrayList<User>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(this.activity),
            R.layout.adapter_timeline_header_layout,
            viewGroup,
            false
        )
        return UserConnectionViewHolder(binding as AdapterTimelineHeaderLayoutBinding)
    }

    override fun getItemCount(): Int {
        return if (usersList != null) {
            this.usersList.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (itemCount > 0) {
            this.usersList?.get(position)?.let { user ->
                if (viewHolder is UserConnectionViewHolder) {
                    // Two lines leave room for the first and last name built below.
                    viewHolder.binding.nameConnection.maxLines = 2
                    val nameUser = user.name ?: ""
                    // First and last name shown on separate lines
                    val names = nameUser.split(" ")
                    // Only the first and last words are kept. "Maria da Silva" splits into three
                    // parts and shows "Maria" above "Silva", while "Maria" alone has one part and
                    // shows unchanged. An empty name gives one empty part and an empty label.
                    viewHolder.binding.nameConnection.text = names[0] + if (names.size > 1) "\n" +
                            names[names.size - 1] else ""
                    ImageUtils.loadImageUser(
                        viewHolder.binding.imageConnection,
                        ImageUtils.getPictureUrlFromAlias(
                            this.activity,
                            user.alias ?: "",
                            PictureSize.DEFAULT_PICTURE
                        )
                    )

                    // Here the flag is on the user itself, and any value other than true hides the
                    // star.
                    if (user.favorite == true) {
                        viewHolder.binding.imageFavorite.visibility = View.VISIBLE
                    } else {
                        viewHolder.binding.imageFavorite.visibility = View.GONE
                    }

                    viewHolder.itemView.setOnClickListener {
                        val intentProfileUser = Intent(this.activity, UserProfileActivity::class.java)
                        intentProfileUser.putExtra("social.ALIAS_INTENT", user.alias)
                        // This uses the same alias extra key and request code as the community
                        // adapter, so the host activity receives results under one code from
                        // either header.
                        this.activity.startActivityForResult(intentProfileUser, 1564)
                    }
                }
            }
        }
    }

    open class UserConnectionViewHolder(val binding: AdapterTimelineHeaderLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
