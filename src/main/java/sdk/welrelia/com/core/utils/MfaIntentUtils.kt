/*
 * Builds a view intent for the store page of the MFA app. It prefers the installed store app's
 * market scheme and falls back to the web page when that app is missing.
 */
package sdk.welrelia.com.core.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

private val sMfaAppId = "com.welrelia.mfa"

private fun getPlayStoreUrl(context: Context): String {
    val storeContent = "details?id=$sMfaAppId"
    return try {
        // This throws NameNotFoundException when the store package is not installed, which selects
        // the https URL instead.
        context.packageManager.getPackageInfo("com.android.vending", 0)
        "market://$storeContent"
    } catch (e: PackageManager.NameNotFoundException) {
        "https://play.google.com/store/apps/$storeContent"
    }
}

internal fun getPlayStoreIntent(context: Context): Intent? {
    val playUrl: String = getPlayStoreUrl(context)
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playUrl))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    return intent
}
