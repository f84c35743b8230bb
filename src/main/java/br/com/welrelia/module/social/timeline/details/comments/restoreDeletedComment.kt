/*
 * Puts a deleted comment back into the list, then sends CommentsChangeState to signal that the
 * list changed.
 */
package br.com.welrelia.module.social.timeline.details.comments

import br.com.welrelia.module.social.api.model.Comment

internal fun PostDetailsCommentsViewModel.restoreDeletedComment(comment: Comment) {
    addNewCommentToList(comment)
    sendAction(PostDetailsCommentsViewModel.Action.CommentsChangeState)
}
