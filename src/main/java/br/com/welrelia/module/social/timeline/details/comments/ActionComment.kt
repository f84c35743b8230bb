/*
 * Callback receiving a comment action, the affected comment and the list position to redraw.
 */
package br.com.welrelia.module.social.timeline.details.comments

import br.com.welrelia.module.social.api.model.Comment

interface ActionComment {
    fun clickAction(
        actionsPostType: ActionsToCommentType,
        comment: Comment,
        positionToRedraw: Int
    )
}
