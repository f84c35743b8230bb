/*
 * Fragment for the all-communities tab, which reuses the shared communities screen and supplies
 * only its own view model and tab identifier.
 */
package br.com.welrelia.module.social.lists.communities.all

import br.com.welrelia.module.social.lists.communities.CommunitiesFragment
import br.com.welrelia.module.social.lists.communities.CommunitiesViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunityAllFragment : CommunitiesFragment() {

    override fun initializeViewModel(): CommunitiesViewModel =
        viewModel<CommunityAllViewModel>().value

    override fun getTabIdentifier(): Int = 1

}
