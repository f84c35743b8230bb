/*
 * Contract for screens that can show and hide a progress indicator.
 */
package br.com.welrelia.actions

interface ProgressDialogAction {
    fun hideProgressBar()
    fun showProgressBar()
}
