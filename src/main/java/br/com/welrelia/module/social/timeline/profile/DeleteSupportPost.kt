/*
 * On the main dispatcher, calls updatePostSupport with false for the post at positionToRedraw.
 */
package br.com.welrelia.module.social.timeline.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimelineViewModel.deleteSupportPost(
    positionToRedraw: Int
) = withContext(Dispatchers.Main) {
    updatePostSupport(positionToRedraw, false)
}
