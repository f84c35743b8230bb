/*
 * Builds color values from the logged-in user's theme color. The session's user id selects a
 * stored theme string, which is parsed into an int color and then wrapped as a drawable or a state
 * list. Each public method reads the session and theme afresh on every call.
 */
package br.com.welrelia.fluiglib.core.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import br.com.welrelia.module.usersettings.getThemeColor

import sdk.welrelia.com.core.utils.getSessionLogged

class ColorUtils {
    companion object {
        fun getColorFromThemeLogged(context: Context): Int {
            val sessionLogged = getSessionLogged(context)
            // Without a session the theme lookup falls back to user id "0".
            val userId = sessionLogged?.id ?: "0"
            // Color.parseColor throws IllegalArgumentException when the theme string is not a
            // recognised color format, and nothing here catches it.
            return Color.parseColor(getThemeColor(context, userId))
        }

        fun getColorDrawableFromThemeLogged(context: Context): ColorDrawable {
            return ColorDrawable(getColorFromThemeLogged(context))
        }

        fun getColorStateDrawableFromThemeLogged(context: Context): ColorStateList {
            // Every entry gets the same theme color, so the list yields one color whatever the
            // view state; each of the four entries triggers its own session and theme lookup.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed)
            )

            val colors = intArrayOf(
                getColorFromThemeLogged(context),
                getColorFromThemeLogged(context),
                getColorFromThemeLogged(context),
                getColorFromThemeLogged(context),
            )

            return ColorStateList(states, colors)
        }
    }
}
