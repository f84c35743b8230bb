/*
 * On the main dispatcher, hands postResponse to updateTimelineAfterRemove, the same removal path
 * that denouncePost uses.
 */
package br.com.welrelia.module.social.timeline.profile

import br.com.welrelia.module.social.api.model.PostResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimelineViewModel.deletePost(
    postResponse: PostResponse
) = withContext(Dispatchers.Main) {
    updateTimelineAfterRemove(postResponse)
}
