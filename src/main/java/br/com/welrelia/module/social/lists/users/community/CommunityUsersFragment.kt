/*
 * Reuses the generic users list for a community. The factory stores the alias in the fragment
 * arguments under the activity's COMMUNITY_ALIAS key. The list logic comes from Koin's
 * CommunityUsersViewModel.
 */
package br.com.welrelia.module.social.lists.users.community

import android.os.Bundle
import br.com.welrelia.module.social.lists.users.UsersFragment
import br.com.welrelia.module.social.lists.users.UsersViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunityUsersFragment : UsersFragment() {

    companion object {
        fun startCommunityFragment(communityAlias: String?): CommunityUsersFragment {
            val bundle = Bundle()
            bundle.putString(CommunityUsersActivity.COMMUNITY_ALIAS, communityAlias)
            val fragment = CommunityUsersFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reading value on the lazy delegate resolves the view model right away, scoped to this
     * fragment.
     */
    override fun initializeViewModel(): UsersViewModel =
            viewModel<CommunityUsersViewModel>().value
}
