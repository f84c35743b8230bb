/*
 * On the main dispatcher, calls updatePostWatching with false for the post at positionToRedraw.
 */
package br.com.welrelia.module.social.timeline.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimelineViewModel.deleteNotifyPost(
    positionToRedraw: Int
) = withContext(Dispatchers.Main) {
    updatePostWatching(positionToRedraw, false)
}
