/*
 * Specializes UsersFragment for the following list. It supplies a Koin-resolved
 * UserFollowingViewModel, the empty-list message and tab identifier 0, plus an add-connections
 * action that asks an enclosing UserTabAction parent to switch pages.
 */
package br.com.welrelia.module.social.lists.users.following

import android.view.View

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.lists.users.UserTabAction
import br.com.welrelia.module.social.lists.users.UsersFragment
import br.com.welrelia.module.social.lists.users.UsersViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class UserFollowingFragment : UsersFragment() {

    override fun initializeViewModel(): UsersViewModel {
        return viewModel<UserFollowingViewModel>().value
    }

    override fun onClickAddConnections(): View.OnClickListener {
        return View.OnClickListener {
            // The click does nothing unless the parent fragment implements UserTabAction; in that
            // case the pager moves to index 2.
            if (parentFragment is UserTabAction) {
                (parentFragment as UserTabAction).selectPagerIndex(2)
            }
        }
    }

    override fun getEmptyMessageConnectionsOf(): String {
        return getString(R.string.connectionsOtherFollowingEmpty)
    }

    override fun getTabIdentifier(): Int = 0
}
