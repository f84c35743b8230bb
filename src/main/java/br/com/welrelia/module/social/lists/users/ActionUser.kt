package br.com.welrelia.module.social.lists.users

import br.com.welrelia.module.social.api.model.User

/**
 * Interface for separate the click actions on the cell that treats just user to implement the func in different types
 * like on cell and on item
 */
interface ActionUser {

    /**
     * The function when click, with the position of the item on the list who had the action on the list of users
     */
    fun clickAction(actionsToConnectionsType: ActionsToUsersType, user: User, positionToRedraw: Int)

    /**
     * The function force to the viewmodel of the model who dont have the recycler define with one data always changed
     * to force it redraw
     */
    fun changeItemView()

}
