/*
 * Rows of the mention suggestion list: one per mention, with a null alias read as empty, plus a
 * footer row whose alias is empty.
 */
package br.com.welrelia.module.social.timeline.publish.mention

import br.com.welrelia.module.social.api.model.Mention

sealed class MentionDataItem {
    abstract val alias: String

    data class MentionItem(val mention: Mention) : MentionDataItem() {
        override val alias: String = mention.alias.orEmpty()
    }

    object Footer : MentionDataItem() {
        override val alias: String = ""
    }
}
