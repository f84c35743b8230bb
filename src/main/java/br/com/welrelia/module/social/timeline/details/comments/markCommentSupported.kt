/*
 * Flags the comment at the given position as supported by passing true to updateCommentSupport.
 */
package br.com.welrelia.module.social.timeline.details.comments

internal fun PostDetailsCommentsViewModel.markCommentSupported(positionToRedraw: Int) {
    updateCommentSupport(positionToRedraw, true)
}
