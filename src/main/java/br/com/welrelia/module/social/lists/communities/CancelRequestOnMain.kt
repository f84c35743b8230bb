/*
 * Runs the pre-cancel-request action for one position on the main dispatcher, suspending the
 * caller until it finishes.
 */
package br.com.welrelia.module.social.lists.communities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CommunitiesViewModel.cancelRequestOnMain(
    positionToRedraw: Int,
) {
    withContext(Dispatchers.Main) {
        // The caller's index is passed on as the position to remove.
        setActionPreCancelRequest(
            positionToRemove = positionToRedraw,
        )
    }
}
