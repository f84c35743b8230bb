/*
 * Runs the view model's loadInitialState on the main dispatcher, suspending the caller until it
 * has returned.
 */
package br.com.welrelia.module.social.timeline.profile.community

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadCommunityMainDispatch(private val model: CommunityProfileViewModel)  {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            model.loadInitialState()
        }
    }
}
