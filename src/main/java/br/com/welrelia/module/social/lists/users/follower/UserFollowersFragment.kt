/*
 * Follower tab of the users list. It reuses UsersFragment and fills its hooks: the view model
 * (UserFollowersViewModel from Koin), tab identifier 1, the follower empty-list message, and an
 * add-connections action that switches the parent's pager.
 */
package br.com.welrelia.module.social.lists.users.follower

import android.view.View

import androidx.fragment.app.Fragment

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.lists.users.UserTabAction
import br.com.welrelia.module.social.lists.users.UsersFragment
import br.com.welrelia.module.social.lists.users.UsersViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class UserFollowersFragment : UsersFragment() {

    override fun initializeViewModel(): UsersViewModel {
        // viewModel() returns a lazy delegate, and reading value resolves the instance right away.
        return viewModel<UserFollowersViewModel>().value
    }

    override fun getTabIdentifier(): Int {
        return 1
    }

    override fun onClickAddConnections(): View.OnClickListener {
        return View.OnClickListener {
            val parent = parentFragment
            // When the parent fragment is null or does not implement UserTabAction, the click does
            // nothing.
            if (parent is UserTabAction) {
                parent.selectPagerIndex(2)
            }
        }
    }

    override fun getEmptyMessageConnectionsOf(): String {
        return getString(R.string.connectionsOtherFollowersEmpty)
    }
}
