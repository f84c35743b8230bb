/*
 * Shows the users who shared a post by reusing the UsersFragment list screen, backed by a Koin
 * view model that is given the post id.
 */
package br.com.welrelia.module.social.lists.users.shared

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.lists.users.UsersFragment
import br.com.welrelia.module.social.lists.users.UsersViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserSharedFragment : UsersFragment() {

    override fun initializeViewModel(): UsersViewModel {
        // If the arguments or the key are missing, the post id falls back to 0.
        val postId = arguments?.getLong("POST_ID", 0L) ?: 0L
        val viewModel by viewModel<UserSharedViewModel>()
        viewModel.setPostId(postId)
        return viewModel
    }

    override fun getEmptyMessageConnectionsOf() =
        getString(R.string.connectionsOtherFollowingEmpty)
}
