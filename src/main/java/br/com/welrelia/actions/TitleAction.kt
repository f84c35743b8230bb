/*
 * Contract for screens that accept a title text, which may be null.
 */
package br.com.welrelia.actions

interface TitleAction {
    fun setTitle(title: String?)
}
