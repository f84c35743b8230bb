/*
 * List entries are either a footer or a wrapped comment, and each has an id.
 */
package br.com.welrelia.module.social.timeline.details.comments

import br.com.welrelia.module.social.api.model.Comment

sealed class CommentDataItem {
    abstract val id: Long

    object Footer : CommentDataItem() {
        override val id: Long = 0
    }

    data class CommentItem(val comment: Comment) : CommentDataItem() {
        /**
         * A null comment id becomes 0, the same id Footer has.
         */
        override val id: Long = comment.id ?: 0L
    }
}
