/*
 * Counterpart of markCommentSupported that passes false to updateCommentSupport, switching to
 * Dispatchers.Main first for suspending callers.
 */
package br.com.welrelia.module.social.timeline.details.comments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostDetailsCommentsViewModel.updateSupportAfterDelete(positionToRedraw: Int) {
    withContext(Dispatchers.Main) {
        updateCommentSupport(positionToRedraw, false)
    }
}
