/*
 * On the main dispatcher, calls updatePostWatching with true, the inverse of deleteNotifyPost.
 */
package br.com.welrelia.module.social.timeline.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimelineViewModel.notifyPost(
    positionToRedraw: Int
) = withContext(Dispatchers.Main) {
    updatePostWatching(positionToRedraw, true)
}
