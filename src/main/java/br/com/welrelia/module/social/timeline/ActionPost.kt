/*
 * Callback that receives an action type, the post it targets and a position to redraw.
 */
package br.com.welrelia.module.social.timeline

import br.com.welrelia.module.social.api.model.PostResponse

interface ActionPost {
    fun clickAction(actionsPostType: ActionsToPostType, post: PostResponse, positionToRedraw: Int)
}
