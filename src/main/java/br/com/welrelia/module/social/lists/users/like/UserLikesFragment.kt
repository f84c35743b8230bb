/*
 * Shows the users who liked a post on the shared users screen, using a UserLikesViewModel primed
 * with the post id taken from the fragment arguments.
 */
package br.com.welrelia.module.social.lists.users.like

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.lists.users.UsersFragment
import br.com.welrelia.module.social.lists.users.UsersViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class UserLikesFragment : UsersFragment() {

    override fun initializeViewModel(): UsersViewModel {
        // A missing arguments bundle and a missing POST_ID key both give 0.
        val postId = arguments?.getLong("POST_ID", 0L) ?: 0L

        return (viewModel<UserLikesViewModel>().value as UserLikesViewModel)
            .also {
                it.setPostId(postId)
            }
    }
    override fun getEmptyMessageConnectionsOf() = getString(R.string.connectionsOtherFollowingEmpty)
}
