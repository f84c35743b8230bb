/*
 * Wraps a user as a row of the reactions list, with the user's alias as its key.
 */
package br.com.welrelia.module.social.timeline.details

import br.com.welrelia.module.social.api.model.User

sealed class ReactionDataItem {
    abstract val alias: String?

    data class ReactionItem(val comment: User) : ReactionDataItem() {
        override val alias: String? = comment.alias
    }
}
