/*
 * Shows a list of communities as header cells in a RecyclerView, each with its name, picture and
 * favourite marker, and opens a community's profile when a cell is tapped. onCreateViewHolder
 * inflates the shared header layout and wraps its binding in CommunityViewHolder. onBindViewHolder
 * then reads the community at that position from the list passed to the constructor and fills the
 * holder. A null list counts as empty, so no rows are bound. Each tap is checked against the
 * community's access flag: allowed taps start the profile screen for a result, and other taps show
 * an error dialog.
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
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.databinding.AdapterTimelineHeaderLayoutBinding
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.timeline.profile.community.CommunityProfileActivity
import br.com.welrelia.module.social.utils.ImageUtils

import java.util.ArrayList

/**
 * The activity serves as the context for inflation and picture URLs and also launches the profile
 * screen. The adapter only reads the list, so whoever changes it must call the RecyclerView notify
 * methods.
 */
class CommunitiesHeaderTimelineAdapter(
    val activity: Activity,
    private val communitiesList: ArrayList<Community>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(this.activity),
            R.layout.adapter_timeline_header_layout,
            viewGroup,
            false
        )
        // The viewType argument is not read, so every row gets this holder type.
        return CommunityViewHolder(binding as AdapterTimelineHeaderLayoutBinding)
    }

    override fun getItemCount(): Int {
        return if (communitiesList != null) {
            this.communitiesList.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (itemCount > 0) {
            this.communitiesList?.get(position)?.let { community ->
                if (viewHolder is CommunityViewHolder) {
                    // Community names are kept to one line, while UsersHeaderTimelineAdapter sets
                    // the same layout's label to two.
                    viewHolder.binding.nameConnection.maxLines = 1
                    viewHolder.binding.nameConnection.text = community.name ?: ""
                    ImageUtils.loadImageCommunity(
                        viewHolder.binding.imageConnection,
                        ImageUtils.getCommunityPictureUrlFromAlias(
                            this.activity,
                            community.alias ?: "",
                            PictureSize.DEFAULT_PICTURE
                        )
                    )

                    // Only an explicit true shows the star, so a missing currentUserInfo hides it.
                    // Both branches are needed because a recycled view keeps its last visibility.
                    if (community.currentUserInfo?.favorite == true) {
                        viewHolder.binding.imageFavorite.visibility = View.VISIBLE
                    } else {
                        viewHolder.binding.imageFavorite.visibility = View.GONE
                    }

                    viewHolder.itemView.setOnClickListener {
                        // The check runs at tap time on the community captured during binding. A
                        // null currentUserInfo or canAccess leads to the error dialog.
                        if (community.currentUserInfo?.canAccess == true) {
                            val intentProfileCommunity =
                                Intent(this.activity, CommunityProfileActivity::class.java)
                            intentProfileCommunity.putExtra(
                                "social.ALIAS_INTENT",
                                community.alias
                            )
                            // The user header adapter uses the same request code 1564, so the host
                            // activity's onActivityResult receives results from both profile
                            // screens under one code.
                            this.activity.startActivityForResult(intentProfileCommunity, 1564)
                        } else {
                            // The dialog shows the missing-permission text with a single Close
                            // button.
                            val errorDialog = DialogErrorManager()
                            val exceptionDialog = errorDialog.getMessageDialog(
                                this.activity,
                                this.activity.getString(R.string.withoutPermissionCommunityProfile),
                                null,
                                MessageButtonAction(this.activity.getString(R.string.close)),
                                null,
                                true,
                                false
                            )
                            exceptionDialog.show()
                        }
                    }
                }
            }
        }
    }

    open class CommunityViewHolder(val binding: AdapterTimelineHeaderLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
