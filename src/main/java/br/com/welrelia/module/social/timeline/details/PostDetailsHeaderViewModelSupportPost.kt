/*
 * Applies a post response to the view model's support state on the main dispatcher, so callers on
 * background coroutines can safely use it.
 */
package br.com.welrelia.module.social.timeline.details

import br.com.welrelia.module.social.api.model.PostResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostDetailsHeaderViewModel.updatePostSupportOnMain(postResponse: PostResponse) {
    withContext(Dispatchers.Main) {
        this@updatePostSupportOnMain.updatePostSupport(postResponse, true)
    }
}
