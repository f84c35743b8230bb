package br.com.welrelia.module.social.lists.users

/**
 * Enum for identify the actions
 */
enum class ActionsToUsersType {
    /**
     * NOTHING is the value for a click that should start no user action.
     */
    FOLLOW, QUIT_FOLLOW, CANCEL_FOLLOW, FAVORITE, REMOVE_FAVORITE, NOTHING
}
