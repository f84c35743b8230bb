/*
 * On the main dispatcher, passes postResponse to updateTimelineAfterRemove, so a denounce updates
 * the timeline exactly as deletePost does.
 */
package br.com.welrelia.module.social.timeline.profile

import br.com.welrelia.module.social.api.model.PostResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimelineViewModel.denouncePost(
    postResponse: PostResponse
) = withContext(Dispatchers.Main) {
    updateTimelineAfterRemove(postResponse)
}
