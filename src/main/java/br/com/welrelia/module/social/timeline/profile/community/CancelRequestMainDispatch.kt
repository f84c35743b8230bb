/*
 * Switches to Dispatchers.Main to call the view model's setActionPreCancelRequest, suspending the
 * caller until it returns.
 */
package br.com.welrelia.module.social.timeline.profile.community

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CancelRequestMainDispatch(private val model: CommunityProfileViewModel) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            model.setActionPreCancelRequest()
        }
    }
}
