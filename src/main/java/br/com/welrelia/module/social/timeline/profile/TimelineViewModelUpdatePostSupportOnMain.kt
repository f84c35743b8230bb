/*
 * Suspends the caller while updatePostSupport runs on the main thread for the given position,
 * passing true.
 */
package br.com.welrelia.module.social.timeline.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TimelineViewModel.updatePostSupportOnMain(positionToRedraw: Int) =
    withContext(Dispatchers.Main) { updatePostSupport(positionToRedraw, true) }
