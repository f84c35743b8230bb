/*
 * Reuses the shared users list screen for one post's users, supplying a UserNotificationViewModel
 * primed with the post id from the fragment arguments.
 */
package br.com.welrelia.module.social.lists.users.notification

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.lists.users.UsersFragment
import br.com.welrelia.module.social.lists.users.UsersViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserNotificationFragment : UsersFragment() {

    override fun initializeViewModel(): UsersViewModel {
        // A missing arguments bundle and a missing POST_ID key both yield 0.
        val postId = arguments?.getLong("POST_ID", 0L) ?: 0L
        val viewModel by viewModel<UserNotificationViewModel>()
        return viewModel.apply { setPostId(postId) }
    }

    override fun getEmptyMessageConnectionsOf(): String {
        return getString(R.string.connectionsOtherFollowingEmpty)
    }
}
