/*
 * Helpers for terms consent: a two-button dialog, per-key flags kept in two private
 * SharedPreferences files (one recording that terms are required, the other that they were
 * accepted), and a launcher for TermsActivity. userNeedToAcceptTerms combines both flags for a
 * server id.
 */
package br.com.welrelia.lgpd

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Each button runs its callback when tapped, and cancelable decides whether the dialog can be
 * dismissed without either callback running.
 */
fun createDialogWithActions(
    activity: FragmentActivity,
    titleDialog: String,
    messageDialog: String,
    positiveLabel: String,
    negativeLabel: String,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    cancelable: Boolean
) {
    val builder = AlertDialog.Builder(activity)
    builder.setTitle(titleDialog)
        .setMessage(messageDialog)
        .setPositiveButton(positiveLabel) { _, _ -> positiveAction() }
        .setNegativeButton(negativeLabel) { _, _ -> negativeAction() }
        .setCancelable(cancelable)
        .create()
        .show()
}

fun setUserTermsNeeded(context: Context, key: String, show: Boolean) {
    val prefs = context.getSharedPreferences("user_terms_needed", Context.MODE_PRIVATE)
    val editor = prefs.edit()
    editor.putBoolean(key, show)
    // apply writes to disk asynchronously, but the in-memory value is visible to readers at once.
    editor.apply()
}

fun getUserTermsNeeded(context: Context, key: String): Boolean {
    val prefs = context.getSharedPreferences("user_terms_needed", Context.MODE_PRIVATE)
    return prefs.getBoolean(key, false)
}

fun setUserHasAcceptedTerms(context: Context, key: String, show: Boolean) {
    val prefs = context.getSharedPreferences("user_terms_accepted", Context.MODE_PRIVATE)
    val editor = prefs.edit()
    editor.putBoolean(key, show)
    editor.apply()
}

fun getUserHasAcceptedTerms(context: Context, key: String): Boolean {
    val prefs = context.getSharedPreferences("user_terms_accepted", Context.MODE_PRIVATE)
    return prefs.getBoolean(key, false)
}

/**
 * Unset flags read as false, so a server with no saved flags needs nothing. Only needed true with
 * accepted false returns true.
 */
fun userNeedToAcceptTerms(context: Context, serverId: String): Boolean {
    val termsNeeded = getUserTermsNeeded(context, serverId)
    val termsAccepted = getUserHasAcceptedTerms(context, serverId)
    return termsNeeded && !termsAccepted
}

fun toConsentTerms(fragmentActivity: FragmentActivity) {
    fragmentActivity.startActivity(
        Intent(fragmentActivity, TermsActivity::class.java)
    )
}
