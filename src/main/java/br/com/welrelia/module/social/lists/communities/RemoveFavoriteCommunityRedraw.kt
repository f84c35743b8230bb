package br.com.welrelia.module.social.lists.communities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to the main thread to redraw the community at the given position.
 */
internal suspend fun CommunitiesViewModel.removeFavoriteCommunityRedraw(positionToRedraw: Int) =
    withContext(Dispatchers.Main) {
        // The assignment runs on the main dispatcher, so observers of redrawCommunityAt are
        // updated from the main thread.
        setActionRemoveFavorite(positionToRedraw)
    }
