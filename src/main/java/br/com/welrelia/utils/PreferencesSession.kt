/*
 * Stores and restores per-server feed limits and a link-matching pattern in a SharedPreferences
 * file whose name ends with the key, mirroring each value into the global Constants. setConstants
 * writes values taken from a map and updates Constants at once. loadConstants reads them back,
 * using defaults for any that are missing. The file also wraps reading and writing of the initial
 * screen setting.
 */
package br.com.welrelia.utils

import android.content.Context

import br.com.welrelia.module.usersettings.*

fun setInitialActivity(context: Context, key: String, activity: String) {
    setInitialScreenActivity(context, key, activity)
}

/**
 * The default screen is derived from the same key's show-home setting and passed to
 * getInitialScreenActivity.
 */
fun getInitialActivity(context: Context, key: String): String? {
    val defaultScreen = Utils.getDefaultScreen(getShowHome(context = context, key))
    return getInitialScreenActivity(context, key, defaultScreen)
}

fun setConstants(context: Context, key: String, map: Map<String, Any>) {
    val sharedPreferences = context.getSharedPreferences(
        "app_welrelia_prefs" + key, Context.MODE_PRIVATE
    )
    val editor = sharedPreferences.edit()
    // Keys other than the four handled below are ignored. Numeric values may arrive as Double or
    // Int, and any other type is skipped. A Double is truncated, so 20.9 is stored as "20" and
    // sets the constant to 20.
    for (s in map.keys)
        when (s) {
            "COMMENTS_PER_LOAD" -> {
                if (map[s] is Double) {
                    editor.putString(
                        "COMMENTS_PER_LOAD",
                        (map[s] as Double).toInt().toString()
                    )
                    Constants.MAX_COMMENTS_PER_LOAD = (map[s] as Double).toInt()
                }

                if (map[s] is Int) {
                    editor.putString(
                        "COMMENTS_PER_LOAD",
                        map[s].toString()
                    )
                    Constants.MAX_COMMENTS_PER_LOAD = (map[s] as Int)
                }
            }
            "MAX_POSTS_PER_LOAD" -> {
                if (map[s] is Double) {
                    editor.putString(
                        "MAX_POSTS_PER_LOAD",
                        (map[s] as Double).toInt().toString()
                    )
                    Constants.MAX_POSTS_PER_LOAD = (map[s] as Double).toInt()
                }

                if (map[s] is Int) {
                    editor.putString(
                        "MAX_POSTS_PER_LOAD",
                        map[s].toString()
                    )
                    Constants.MAX_POSTS_PER_LOAD = (map[s] as Int)
                }
            }

            "POST_SIZE" -> {
                if (map[s] is Double) {
                    editor.putString(
                        "POST_SIZE",
                        (map[s] as Double).toInt().toString()
                    )
                    Constants.POST_SIZE = (map[s] as Double).toInt()
                }

                if (map[s] is Int) {
                    editor.putString(
                        "POST_SIZE",
                        map[s].toString()
                    )
                    Constants.POST_SIZE = (map[s] as Int)
                }
            }

            "PATTERN_URL_LINK_TEXT" -> {
                // This branch requires a String value; any other type makes the cast throw
                // ClassCastException.
                editor.putString(
                    "PATTERN_URL_LINK_TEXT",
                    map[s] as String
                )
                Constants.PATTERN_URL_LINK_TEXT = (map[s] as String)
            }
        }
    // apply persists the edits asynchronously, while Constants were already updated in memory
    // during the loop.
    editor.apply()
}

fun loadConstants(context: Context, key: String) {
    val sharedPreferences = context.getSharedPreferences(
        "app_welrelia_prefs" + key, Context.MODE_PRIVATE
    )
    // Stored values may be decimal strings; fall back to parsing them as doubles
    try {
        Constants.MAX_POSTS_PER_LOAD =
            sharedPreferences.getString("MAX_POSTS_PER_LOAD", "20")!!.toInt()
    } catch (e: Exception) {
        Constants.MAX_POSTS_PER_LOAD =
            sharedPreferences.getString("MAX_POSTS_PER_LOAD", "20")!!.toDouble()
                .toInt()
    }

    try {
        Constants.MAX_COMMENTS_PER_LOAD =
            sharedPreferences.getString("COMMENTS_PER_LOAD", "20")!!.toInt()
    } catch (e: Exception) {
        Constants.MAX_COMMENTS_PER_LOAD =
            sharedPreferences.getString("COMMENTS_PER_LOAD", "20")!!.toDouble()
                .toInt()
    }

    try {
        Constants.POST_SIZE = sharedPreferences.getString("POST_SIZE", "600")!!.toInt()
    } catch (e: Exception) {
        Constants.POST_SIZE =
            sharedPreferences.getString("POST_SIZE", "600")!!.toDouble().toInt()
    }

    // The pattern needs no parsing and falls back to the built-in expression when none was stored.
    Constants.PATTERN_URL_LINK_TEXT = sharedPreferences.getString(
        "PATTERN_URL_LINK_TEXT", "(\\b(www[.]|http(s?)://)([a-zA-Z0-9./?&=;_%-:]+[a-zA-Z0-9]+))"
    )
}
