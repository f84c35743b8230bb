/*
 * Specialises the shared communities view model for the all-communities list. Pages are requested
 * without a user alias. Around quit and cancel requests, it changes the relation state of the item
 * at the given position, first to not related and then to related or pending.
 */
package br.com.welrelia.module.social.lists.communities.all

import android.app.Application

import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.lists.communities.CancelRequestPendingUseCase
import br.com.welrelia.module.social.lists.communities.CommunitiesViewModel
import br.com.welrelia.module.social.lists.communities.FavoriteCommunityUseCase
import br.com.welrelia.module.social.lists.communities.GetCommunitiesUseCase
import br.com.welrelia.module.social.lists.communities.ParticipateCommunityUseCase
import br.com.welrelia.module.social.lists.communities.QuitParticipationCommunityUseCase
import br.com.welrelia.module.social.lists.communities.RemoveFavoriteCommunityUseCase

class CommunityAllViewModel constructor(
    application: Application,
    getCommunitiesUseCase: GetCommunitiesUseCase,
    participateCommunityUseCase: ParticipateCommunityUseCase,
    quitParticipationCommunityUseCase: QuitParticipationCommunityUseCase,
    favoriteCommunityUseCase: FavoriteCommunityUseCase,
    removeFavoriteCommunityUseCase: RemoveFavoriteCommunityUseCase,
    cancelRequestPendingUseCase: CancelRequestPendingUseCase
) : CommunitiesViewModel(application, getCommunitiesUseCase, participateCommunityUseCase,
    quitParticipationCommunityUseCase, favoriteCommunityUseCase,removeFavoriteCommunityUseCase, cancelRequestPendingUseCase) {

    /**
     * Alias is left out, so Params uses its default for it and the request carries only the search
     * pattern and paging values.
     */
    override fun getParamsCommunities(
        patternSearch: String,
        page: Int,
        pageSize: Int
    ): GetCommunitiesUseCase.Params {
        return GetCommunitiesUseCase.Params(
            getApplication(), patternSearch = patternSearch, page = page, pageSize = pageSize
        )
    }

    /**
     * Before the quit request, the item at this position is marked not related.
     */
    override fun setActionPreQuitParticipation(positionToRemove: Int) {
        updateCommunityToNotRelated(positionToRemove)
    }

    /**
     * After the quit, the item at this position is set to related.
     */
    override fun setActionPosQuitParticipation(positionToAdd: Int, community: Community) {
        updateCommunityToRelated(positionToAdd)
    }

    /**
     * Before the cancel request, the item at this position is marked not related.
     */
    override fun setActionPreCancelRequest(positionToRemove: Int) {
        updateCommunityToNotRelated(positionToRemove)
    }

    /**
     * After the cancel, the item at this position is set to pending.
     */
    override fun setActionPosCancelRequest(positionToAdd: Int) {
        updateCommunityToPending(positionToAdd)
    }
}
