/*
 * Suspending helper that sends PublishCommentLoad on Dispatchers.Main, so callers on any
 * dispatcher can use it.
 */
package br.com.welrelia.module.social.timeline.details.comments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostDetailsCommentsViewModel.sendPublishCommentLoad() {
    withContext(Dispatchers.Main) {
        sendAction(PostDetailsCommentsViewModel.Action.PublishCommentLoad)
    }
}
