package br.com.welrelia.module.social.lists.communities

import br.com.welrelia.module.social.api.model.Community

interface ActionCommunity {
    /**
     * Handles an action on a community list item.
     * @see [ActionsToCommunitiesType]
     * @param actionsToConnectionsType The Action that will be tried to make.
     * @param community The community the action applies to.
     * @param positionToRedraw Item list position.
     */

    fun clickAction(
        actionsToConnectionsType: ActionsToCommunitiesType,
        community: Community,
        positionToRedraw: Int
    )

    /**
     * Called without arguments, so the implementer decides which item views to refresh.
     */
    fun changeItemView()
}
