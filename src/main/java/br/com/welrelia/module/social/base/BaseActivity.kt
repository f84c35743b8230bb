/*
 * Gives activities an expired-token dialog and back handling that lets swipe navigation act first.
 * The dialog's login button launches the in-package logoff action and then closes the dialog. The
 * dialog exists only after loadDialog runs, so until then the getter returns null.
 */
package br.com.welrelia.module.social.base

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.utils.NavigationUtils

open class BaseActivity : AppCompatActivity() {

    var canShowBottomNavigationBar: Boolean = false
    private var alertDialogExpiredTokenError: AlertDialog? = null

    fun getAlertDialogExpiredTokenError() = alertDialogExpiredTokenError

    fun loadDialog() {
        alertDialogExpiredTokenError = DialogErrorManager().getMessageDialog(
            this,
            this.resources.getString(R.string.something_went_wrong),
            this.resources.getString(R.string.token_expired_message),
            MessageButtonAction(this.resources.getString(R.string.do_login)) { clickLogoffAction() },
            null,
            false
        )
    }

    private fun clickLogoffAction() {
        val intent = Intent("br.com.welrelia.Logoff")
        intent.putExtra("ONLY_ERASE_LOCAL_PARAMETER", true)
        // Limiting the intent to this app's package keeps the logoff action from resolving to
        // another app.
        intent.setPackage(packageName)
        startActivity(intent)
        alertDialogExpiredTokenError?.dismiss()
    }

    override fun onBackPressed() {
        // When swipe navigation consumes the press, the default back handling is skipped.
        if (NavigationUtils.executeSwipeNavigation(this)) return
        super.onBackPressed()
    }

    /**
     * Skips the swipe-navigation check and goes straight to the default back behaviour.
     */
    open fun onApplicationBackEvent() {
        super.onBackPressed()
    }
}
