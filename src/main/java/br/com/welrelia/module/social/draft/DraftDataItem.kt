/*
 * List item that wraps a draft and takes its id from it.
 */
package br.com.welrelia.module.social.draft

sealed class DraftDataItem {

    abstract val id: String

    data class DraftItem(val draft: PostDraft) : DraftDataItem() {
        override val id = draft.id
    }

}
