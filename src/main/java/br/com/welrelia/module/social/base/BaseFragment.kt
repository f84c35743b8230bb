/*
 * Fragment version of the activity's expired-token handling. The dialog is built in onCreate, so
 * it is ready for the rest of the fragment's lifecycle. Its login button launches the in-package
 * logoff action and then dismisses the dialog.
 */
package br.com.welrelia.module.social.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.MessageButtonAction

/**
 * Base Fragment, extend this class to manage the Fragments
 */
open class BaseFragment : Fragment() {

    private var alertDialogExpiredTokenError: AlertDialog? = null

    fun getAlertDialogExpiredTokenError() = alertDialogExpiredTokenError

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, and requireActivity throws if the fragment is not yet
        // attached to an activity.
        loadDialog()
        super.onCreate(savedInstanceState)
    }

    fun loadDialog() {
        alertDialogExpiredTokenError = DialogErrorManager().getMessageDialog(
            requireActivity(),
            this.getString(R.string.errortokenexpiredtitle),
            this.getString(R.string.errortokenexpiredmessage),
            MessageButtonAction(this.getString(R.string.do_login)) { clickLogoffAction() },
            null,
            false,
            false
        )
    }

    private fun clickLogoffAction() {
        val intent = Intent("br.com.welrelia.Logoff")
        intent.putExtra("ONLY_ERASE_LOCAL_PARAMETER", true)
        // The package comes from the host activity, so this must run only while the fragment is
        // attached.
        intent.setPackage(requireActivity().packageName)
        startActivity(intent)
        alertDialogExpiredTokenError?.dismiss()
    }
}
