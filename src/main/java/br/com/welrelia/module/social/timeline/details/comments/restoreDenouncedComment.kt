/*
 * Puts a denounced comment back into the list, then sends CommentsChangeState, the same steps as
 * restoring a deleted comment.
 */
package br.com.welrelia.module.social.timeline.details.comments

import br.com.welrelia.module.social.api.model.Comment

internal fun PostDetailsCommentsViewModel.restoreDenouncedComment(comment: Comment) {
    addNewCommentToList(comment)
    sendAction(PostDetailsCommentsViewModel.Action.CommentsChangeState)
}
