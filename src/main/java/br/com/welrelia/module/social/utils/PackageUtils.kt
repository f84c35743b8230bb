/*
 * Answers whether a package is installed by asking PackageManager for its info.
 */
package br.com.welrelia.module.social.utils

import android.content.Context
import android.content.pm.PackageManager

class PackageUtils {

    companion object {

        fun isAppWithPackageNameInstalled(context: Context, packageName: String): Boolean =
            try {
                context.packageManager.getPackageInfo(packageName, 0)
                // Reaching here means the lookup succeeded; the info itself is not used.
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
    }
}
