/*
 * Specialises the shared communities view model for the participating list. Community pages are
 * requested with the view model's alias. Participate and quit params always use the alias of the
 * locally stored logged-in user rather than the alias the caller passes. The item update hooks are
 * not overridden here, so the base class behaviour applies.
 */
package br.com.welrelia.module.social.lists.communities.participantingActivity

import android.app.Application

import br.com.welrelia.module.social.lists.communities.CancelRequestPendingUseCase
import br.com.welrelia.module.social.lists.communities.CommunitiesViewModel
import br.com.welrelia.module.social.lists.communities.FavoriteCommunityUseCase
import br.com.welrelia.module.social.lists.communities.GetCommunitiesUseCase
import br.com.welrelia.module.social.lists.communities.ParticipateCommunityUseCase
import br.com.welrelia.module.social.lists.communities.QuitParticipationCommunityUseCase
import br.com.welrelia.module.social.lists.communities.RemoveFavoriteCommunityUseCase
import br.com.welrelia.module.social.utils.SdkUserDataUtils

class CommunityParticipateViewModel constructor(
    application: Application,
    getCommunitiesUseCase: GetCommunitiesUseCase,
    participateCommunityUseCase: ParticipateCommunityUseCase,
    quitParticipationCommunityUseCase: QuitParticipationCommunityUseCase,
    cancelRequestPendingUseCase: CancelRequestPendingUseCase,
    favoriteCommunityUseCase: FavoriteCommunityUseCase,
    removeFavoriteCommunityUseCase: RemoveFavoriteCommunityUseCase
) : CommunitiesViewModel(application, getCommunitiesUseCase, participateCommunityUseCase,
    quitParticipationCommunityUseCase,favoriteCommunityUseCase,removeFavoriteCommunityUseCase, cancelRequestPendingUseCase) {

    override fun getParamsCommunities(
        patternSearch: String,
        page: Int,
        pageSize: Int
    ): GetCommunitiesUseCase.Params {
        // Unlike the all-communities list, this passes alias along with the search and paging
        // values.
        return GetCommunitiesUseCase.Params(
            getApplication(), alias = alias, patternSearch = patternSearch, page = page, pageSize = pageSize
        )
    }

    override fun getParamsParticipateCommunity(
        communityAlias: String?,
        userAlias: String
    ): ParticipateCommunityUseCase.Params {
        // The userAlias argument is ignored and the stored user's alias is used instead. When no
        // user is stored, the base class builds the params with an empty string.
        val user = SdkUserDataUtils.getUserLoggedLocal(getApplication())
        return super.getParamsParticipateCommunity(communityAlias, user?.alias ?: "")
    }

    override fun getParamsQuitCommunity(
        communityAlias: String?,
        userAlias: String
    ): QuitParticipationCommunityUseCase.Params {
        // This makes the same substitution as for participation: the logged-in user's alias, or an
        // empty string when no user is stored.
        val user = SdkUserDataUtils.getUserLoggedLocal(getApplication())
        return super.getParamsQuitCommunity(communityAlias, user?.alias ?: "")
    }

}
