/*
 * Callback contract for asking a host to switch its pager to a page index.
 */
package br.com.welrelia.module.social.lists.users

interface UserTabAction {
    fun selectPagerIndex(pageIndex: Int)
}
