package br.com.welrelia.module.social.timeline.details.comments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Redraws the supported comment at the given position on the main thread.
 */
internal suspend fun PostDetailsCommentsViewModel.supportCommentRedraw(positionToRedraw: Int) {
    // The redraw touches the view, so it must run on the main dispatcher; the caller's context may
    // be a background one.
    withContext(Dispatchers.Main) {
        markCommentSupported(positionToRedraw)
    }
}
