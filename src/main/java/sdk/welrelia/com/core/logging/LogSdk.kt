/*
 * Routes SDK log messages at verbose, debug, info, warning and error levels through
 * android.util.Log under one shared tag.
 */
package sdk.welrelia.com.core.logging

/**
 * No instances can be made; callers use the companion, for example LogSdk.d(message).
 */
class LogSdk private constructor() {

    /**
     * All overloads log under the single tag "WelreliaSDK"; only v and the message-only d return the
     * android.util.Log result.
     */
    companion object Log {

        /**
         * Private, so every overload reads this one value and callers cannot change it from
         * outside.
         */
        private var tag = "WelreliaSDK"

        fun v(message: String) : Int {
            return android.util.Log.v(tag, message)
        }

        fun v(message: String, error: Throwable) : Int {
            return android.util.Log.v(tag, message, error)
        }

        fun d(message: String) : Int {
            return android.util.Log.d(tag, message)
        }

        /**
         * Unlike d(message), this overload discards the count android.util.Log returns.
         */
        fun d(message: String, error: Throwable) {
            android.util.Log.d(tag, message, error)
        }

        fun i(message: String) {
            android.util.Log.i(tag, message)
        }

        fun i(message: String, error: Throwable) {
            android.util.Log.i(tag, message, error)
        }

        fun w(message: String) {
            android.util.Log.w(tag, message)
        }

        fun w(message: String, error: Throwable) {
            android.util.Log.w(tag, message, error)
        }

        /**
         * Logs only the throwable under the tag, with no message text.
         */
        fun w(error: Throwable) {
            android.util.Log.w(tag, error)
        }

        fun e(message: String) {
            android.util.Log.e(tag, message)
        }

        fun e(message: String, error: Throwable) {
            android.util.Log.e(tag, message, error)
        }
    }
}
