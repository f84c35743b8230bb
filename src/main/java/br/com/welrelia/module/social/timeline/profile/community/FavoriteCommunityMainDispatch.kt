/*
 * Calls setActionFavorite on the view model from Dispatchers.Main; run resumes on the caller's
 * dispatcher afterwards.
 */
package br.com.welrelia.module.social.timeline.profile.community

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FavoriteCommunityMainDispatch(private val model: CommunityProfileViewModel) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            model.setActionFavorite()
        }
    }
}
