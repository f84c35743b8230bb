/*
 * Calls setActionPreParticipate on the view model from Dispatchers.Main; run returns only after
 * that call has completed.
 */
package br.com.welrelia.module.social.timeline.profile.community

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ParticipateCommunityMainDispatch(private val model: CommunityProfileViewModel) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            model.setActionPreParticipate()
        }
    }
}
