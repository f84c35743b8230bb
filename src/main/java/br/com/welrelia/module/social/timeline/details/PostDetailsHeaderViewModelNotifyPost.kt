/*
 * Runs updatePostWatching with true on the main dispatcher. deleteNotifyPostOnMain makes the same
 * call with false.
 */
package br.com.welrelia.module.social.timeline.details

import br.com.welrelia.module.social.api.model.PostResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostDetailsHeaderViewModel.notifyPostOnMain(postResponse: PostResponse) {
    withContext(Dispatchers.Main) {
        updatePostWatching(postResponse, true)
    }
}
