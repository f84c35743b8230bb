/*
 * Calls setActionPreFollow on the Main dispatcher and suspends the caller until it returns.
 */
package br.com.welrelia.module.social.timeline.profile.user

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun followUserAction(viewModel: UserProfileViewModel) {
    withContext(Dispatchers.Main) {
        viewModel.setActionPreFollow()
    }
}
