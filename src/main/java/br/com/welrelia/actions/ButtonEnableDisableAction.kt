/*
 * Contract for screens that can turn their form button on or off.
 */
package br.com.welrelia.actions

interface ButtonEnableDisableAction {
    fun enableButtonForm(enable: Boolean)
}
