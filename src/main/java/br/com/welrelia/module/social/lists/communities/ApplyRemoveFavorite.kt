/*
 * Forwards the remove-favorite action for one position on the caller's own dispatcher, with no
 * context switch.
 */
package br.com.welrelia.module.social.lists.communities

internal suspend fun CommunitiesViewModel.applyRemoveFavorite(
    positionToRedraw: Int,
) {
    setActionRemoveFavorite(
        positionToRedraw = positionToRedraw,
    )
}
