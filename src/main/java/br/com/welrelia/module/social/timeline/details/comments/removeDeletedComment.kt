/*
 * Drops a deleted comment from the list through the shared removeComment path.
 */
package br.com.welrelia.module.social.timeline.details.comments

import br.com.welrelia.module.social.api.model.Comment

internal fun PostDetailsCommentsViewModel.removeDeletedComment(comment: Comment) {
    removeComment(comment)
}
