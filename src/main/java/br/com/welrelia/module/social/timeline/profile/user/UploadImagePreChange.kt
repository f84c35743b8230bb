/*
 * Switches to the main dispatcher, whatever thread the caller runs on, and sends the
 * UserPreChangePhoto action through the view model.
 */
package br.com.welrelia.module.social.timeline.profile.user

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun UserProfileViewModel.uploadImagePreChange() {
    withContext(Dispatchers.Main) {
        sendAction(UserProfileViewModel.Action.UserPreChangePhoto)
    }
}
