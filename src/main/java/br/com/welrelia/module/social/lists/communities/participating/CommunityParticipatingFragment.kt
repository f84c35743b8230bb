package br.com.welrelia.module.social.lists.communities.participating

import android.view.View

import br.com.welrelia.module.social.lists.communities.CommunitiesFragment
import br.com.welrelia.module.social.lists.communities.CommunitiesTabsFragment
import br.com.welrelia.module.social.lists.communities.CommunitiesViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *
 * The fragment that lists the communities the user participates in
 *
 */
class CommunityParticipatingFragment : CommunitiesFragment() {

    /**
     * Initializer of the viewmodel, basically change de callback when implements the CommunitiesViewModel
     */
    override fun initializeViewModel(): CommunitiesViewModel {
        // The viewModel delegate is read at once through value, so the Koin instance is resolved
        // when this method runs, not lazily on first use.
        return this@CommunityParticipatingFragment.viewModel<CommunityParticipatingViewModel>().value
    }

    /**
     * This function there is a diferent process, for work on this sceen the correct is moving to the add tab and call the function
     * with the index to navigate on the view pager
     */
    override fun onClickAddCommunities(): View.OnClickListener {
        return View.OnClickListener {
            // The add button only works while this fragment sits inside CommunitiesTabsFragment;
            // with any other parent the click does nothing.
            if (parentFragment is CommunitiesTabsFragment) {
                (parentFragment as CommunitiesTabsFragment).selectPagerIndex(1)
            }
        }
    }

    /**
     * This fragment don't have the argument tab to correct work, he using the index to identify the changes correct on the tabs
     */
    override fun getTabIdentifier(): Int {
        // Zero is this list's position in the tabs pager, while the add action moves the pager to
        // index one.
        return 0
    }
}
