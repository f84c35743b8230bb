package br.com.welrelia.module.social.utils

import android.content.Context

class NavigationUtils {

    /**
     * This delegates to the app-wide NavigationUtils of the same name in br.com.welrelia.utils.
     */
    companion object {

        /**
         * The app's swipe (gesture) navigation: true when it opened the start screen.
         */
        fun executeSwipeNavigation(context: Context): Boolean =
            br.com.welrelia.utils.NavigationUtils.executeSwipeNavigation(context)
    }
}
