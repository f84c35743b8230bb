/*
 * Asks the system's ConnectivityManager about the current default network and answers whether that
 * network has the internet capability.
 */
package br.com.welrelia.module.social.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class ConnectionUtils {

    companion object {

        /**
         * True when the active network reaches the internet.
         */
        fun isConnect(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No capabilities, as when there is no active network, counts as not connected.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
