// Stand-in for com.google.firebase:firebase-analytics (not served): events and user properties
// are written to the log instead of being sent.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val CONTENT_TYPE = "content_type"
        const val SOURCE = "source"
        const val ORIGIN = "origin"
    }

    object Event {
        const val LOGIN = "login"
    }

    fun setUserProperty(name: String, value: String?) {
        Log.i(TAG, "user property $name=$value")
    }

    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "event $name ${params?.keySet()?.associateWith { params.get(it) }}")
    }

    internal companion object {
        private const val TAG = "FirebaseAnalytics"
        val instance = FirebaseAnalytics()
    }
}
