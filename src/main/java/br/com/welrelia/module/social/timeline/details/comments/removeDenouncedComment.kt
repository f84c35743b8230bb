/*
 * Drops a denounced comment through the same removeComment path that deletions use.
 */
package br.com.welrelia.module.social.timeline.details.comments

import br.com.welrelia.module.social.api.model.Comment

internal fun PostDetailsCommentsViewModel.removeDenouncedComment(comment: Comment) {
    removeComment(comment)
}
