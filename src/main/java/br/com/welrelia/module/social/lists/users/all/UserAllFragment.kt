/*
 * Shows every user by giving UsersFragment a UserAllViewModel and reporting 2 as its tab
 * identifier.
 */
package br.com.welrelia.module.social.lists.users.all

import br.com.welrelia.module.social.lists.users.UsersFragment
import br.com.welrelia.module.social.lists.users.UsersViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class UserAllFragment : UsersFragment() {

    override fun initializeViewModel(): UsersViewModel {
        val viewModel: UserAllViewModel by viewModel()
        return viewModel
    }

    override fun getTabIdentifier(): Int {
        return 2
    }
}
