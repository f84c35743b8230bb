/*
 * Constants that tag list rows as default items or footers.
 */
package br.com.welrelia.module.social.utils

class ListItemType {
    companion object {
        const val DEFAULT_VIEW = 1
        const val FOOTER_VIEW = -1
        const val FOOTER_VIEW_LONG = -1L
        const val FOOTER_CONTENT = "FOOTER"
    }
}
