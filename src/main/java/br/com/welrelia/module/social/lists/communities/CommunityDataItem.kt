/*
 * Models the rows of a community list as a sealed type: one row kind wraps a Community, and a
 * single Footer object closes the list.
 */
package br.com.welrelia.module.social.lists.communities

import br.com.welrelia.module.social.api.model.Community

sealed class CommunityDataItem {
    data class CommunityItem(val community: Community): CommunityDataItem() {
        /**
         * A null community alias becomes an empty string, so alias is never null here.
         */
        override val alias: String = community.alias ?: ""
    }

    object Footer: CommunityDataItem() {
        override val alias: String = ""
    }

    abstract val alias: String
}
