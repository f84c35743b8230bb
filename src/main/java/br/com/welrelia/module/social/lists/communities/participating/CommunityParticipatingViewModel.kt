package br.com.welrelia.module.social.lists.communities.participating

import android.app.Application

import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.lists.communities.CancelRequestPendingUseCase
import br.com.welrelia.module.social.lists.communities.CommunitiesViewModel
import br.com.welrelia.module.social.lists.communities.FavoriteCommunityUseCase
import br.com.welrelia.module.social.lists.communities.GetCommunitiesUseCase
import br.com.welrelia.module.social.lists.communities.ParticipateCommunityUseCase
import br.com.welrelia.module.social.lists.communities.QuitParticipationCommunityUseCase
import br.com.welrelia.module.social.lists.communities.RemoveFavoriteCommunityUseCase

/**
 *
 * The viewModel importance for the correct view of all list of Communities, it work on the endpoint thought params,
 * with events bases on the uses cases's
 *
 * if necessary access the context, the application class can be used all have the context and alias of the user
 */
class CommunityParticipatingViewModel(application: Application,
                                      getCommunitiesUseCase: GetCommunitiesUseCase,
                                      participateCommunityUseCase: ParticipateCommunityUseCase,
                                      quitParticipationCommunityUseCase: QuitParticipationCommunityUseCase,
                                      favoriteCommunityUseCase: FavoriteCommunityUseCase,
                                      removeFavoriteCommunityUseCase: RemoveFavoriteCommunityUseCase,
                                      cancelRequestPendingUseCase: CancelRequestPendingUseCase) :
        CommunitiesViewModel(application, getCommunitiesUseCase, participateCommunityUseCase, quitParticipationCommunityUseCase, favoriteCommunityUseCase, removeFavoriteCommunityUseCase, cancelRequestPendingUseCase) {

    /**
     * Function utilized by the parents to identify the attributes of params on the function GET of the use cases
     */
    override fun getParamsCommunities(patternSearch: String, page: Int, pageSize: Int) : GetCommunitiesUseCase.Params =
        GetCommunitiesUseCase.Params(getApplication(), alias, patternSearch, page, pageSize)

    /**
     * The function removes the item from the list and notifies the state change
     */
    override fun setActionPreQuitParticipation(positionToRemove: Int) {
        // Removes the item before the quit request finishes, so the list shrinks at once;
        // positionToRemove must be a valid index or removeAt throws.
        listCommunities.removeAt(positionToRemove)
        // The state-change action lets observers redraw after the list has been changed in place.
        sendAction(CommunitiesViewModel.Action.CommunityChangeState)
    }

    /**
     * The function puts the community back on the list at the given position and notifies the state change
     */
    override fun setActionPosQuitParticipation(positionToAdd: Int, community: Community) {
        // Puts the same community back at the index it was removed from, restoring the earlier
        // order; positionToAdd may equal the list size but not exceed it.
        listCommunities.add(positionToAdd, community)
        sendAction(CommunitiesViewModel.Action.CommunityChangeState)
    }
}
