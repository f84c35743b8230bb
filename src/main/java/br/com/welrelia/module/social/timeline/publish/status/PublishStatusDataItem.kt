/*
 * Wraps a PublishStatus as a list row. The id, status and draft are copied when the item is
 * created, so later changes to the mutable PublishStatus don't update these fields.
 */
package br.com.welrelia.module.social.timeline.publish.status

import br.com.welrelia.module.social.draft.PostDraft

sealed class PublishStatusDataItem {

    abstract val id: String
    abstract val postDraft: PostDraft
    abstract val status: PublishStatusType

    data class PublishStatusItem(val publishStatus: PublishStatus) : PublishStatusDataItem() {
        override val id = publishStatus.id
        override val status = publishStatus.status
        override val postDraft = publishStatus.postDraft
    }
}
