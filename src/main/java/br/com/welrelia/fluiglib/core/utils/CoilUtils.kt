package br.com.welrelia.fluiglib.core.utils

import android.content.Context

import coil.Coil

class CoilUtils {
    companion object {
        /**
         * Set only by initializeCoil; it is never reset to false here.
         */
        var isCoilInitialized = false

        /** The social screens ask through a call; the JVM name keeps clear of the property's getter. */
        @JvmName("coilInitialized") fun isCoilInitialized() = isCoilInitialized

        fun initializeCoil(context: Context) {
            // Installs the authenticated loader as Coil's global loader, so later image loads send
            // the session Authorization header.
            Coil.setImageLoader(ImageUtils.getImageLoaderAuthenticated(context))
            this.isCoilInitialized = true
        }
    }
}
