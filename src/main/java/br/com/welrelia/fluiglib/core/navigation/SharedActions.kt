/*
 * Constant strings for intent actions and a route extra key. RecentlyAccessedDialog.onClick uses
 * OPEN_FLUTTER and FLUTTER_ROUTE.
 */
package br.com.welrelia.fluiglib.core.navigation

object SharedActions {

    const val OPEN_FLUTTER = "br.com.welrelia.openFlutter"
    const val FLUTTER_ROUTE = "FLUTTER_ROUTE"
    const val OPEN_ALERTS = "br.com.welrelia.activities.AlertsFragmentActivity"

}
