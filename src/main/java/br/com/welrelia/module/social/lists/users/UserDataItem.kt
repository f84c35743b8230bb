/*
 * Entries for user lists: either a wrapped User, whose alias falls back to empty when null, or a
 * single Footer with an empty alias.
 */
package br.com.welrelia.module.social.lists.users

import br.com.welrelia.module.social.api.model.User

sealed class UserDataItem {
    abstract val alias: String

    data class UserItem(val user: User) : UserDataItem() {
        override val alias: String = user.alias ?: ""
    }

    object Footer : UserDataItem() {
        override val alias: String = ""
    }
}
