/*
 * Lists the actions a community list item can request, with NOTHING for none.
 */
package br.com.welrelia.module.social.lists.communities

enum class ActionsToCommunitiesType {
    PARTICIPATE,
    QUIT_PARTICIPATE,
    CANCEL_REQUEST,
    FAVORITE,
    REMOVE_FAVORITE,
    NOTHING
}
