/*
 * Runs updatePostSupport with false for the given response on the main dispatcher, suspending the
 * caller until it returns.
 */
package br.com.welrelia.module.social.timeline.details

import br.com.welrelia.module.social.api.model.PostResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostDetailsHeaderViewModel.deleteSupportPostOnMain(postResponse: PostResponse) {
    withContext(Dispatchers.Main) {
        updatePostSupport(postResponse, false)
    }
}
