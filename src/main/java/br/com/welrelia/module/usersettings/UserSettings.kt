/*
 * Persists small user and app settings as key-value pairs. Each setting has a pair of top-level
 * functions: the setter opens a named SharedPreferences file in private mode and writes one value,
 * and the getter reads it back or returns a fixed default when the key is absent. Callers pass the
 * key, so one file can hold several entries, but a getter only sees what its own setter wrote when
 * both use the same file name, key and value type. Writes use apply(), so a get right after a set
 * in the same process already sees the new value, while the disk write finishes later.
 */
package br.com.welrelia.module.usersettings

import android.content.Context

import java.util.Date

/**
 * apply() returns nothing and reports no write failure, so callers cannot learn whether the value
 * reached disk.
 */
fun setInitialScreenActivity(context: Context, key: String, activity: String) {
    val sharedPreferences = context.getSharedPreferences("initial_screen", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putString(key, activity)
        apply()
    }
}

/**
 * The stored string is returned if present, otherwise valueDefault, which defaults to an empty
 * string. The result is nullable only because the platform getString signature allows null.
 */
fun getInitialScreenActivity(context: Context, key: String, valueDefault: String = ""): String? {
    val sharedPreferences = context.getSharedPreferences("initial_screen", Context.MODE_PRIVATE)
    return sharedPreferences.getString(key, valueDefault)
}
fun setShowHome(context: Context, key: String, show: Boolean) {
    val sharedPreferences = context.getSharedPreferences("show_home", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean(key, show)
        apply()
    }
}

/**
 * An absent key reads as true, so the home screen counts as shown until a setter stores false.
 */
fun getShowHome(context: Context, key: String): Boolean {
    val sharedPreferences = context.getSharedPreferences("show_home", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, true)
}

/**
 * The parameter is named show but is stored as the document_security flag for the given key.
 */
fun setEnableDocumentSecurity(context: Context, key: String, show: Boolean) {
    val sharedPreferences = context.getSharedPreferences("document_security", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean(key, show)
        apply()
    }
}

/**
 * An absent key reads as false. Reading a key that was stored with another type makes
 * SharedPreferences throw ClassCastException.
 */
fun getEnableDocumentSecurity(context: Context, key: String): Boolean {
    val sharedPreferences = context.getSharedPreferences("document_security", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, false)
}

fun setEditableProfile(context: Context, key: String, show: Boolean) {
    val sharedPreferences = context.getSharedPreferences("editable_profile", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean(key, show)
        apply()
    }
}

fun getEditableProfile(context: Context, key: String): Boolean {
    val sharedPreferences = context.getSharedPreferences("editable_profile", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, false)
}

fun setTheme(context: Context, key: String, theme: String) {
    val sharedPreferences = context.getSharedPreferences("theme_default", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putString(key, theme)
        apply()
    }
}

/**
 * With no stored value the result is the literal "THEME1", so callers always get some theme name
 * for a missing key.
 */
fun getTheme(context: Context, key: String): String? {
    val sharedPreferences =
        context.getSharedPreferences("theme_default", Context.MODE_PRIVATE)
    return sharedPreferences.getString(key, "THEME1")
}

fun setThemeColor(context: Context, key: String, theme: String) {
    val sharedPreferences = context.getSharedPreferences("theme_default_color", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putString(key, theme)
        apply()
    }
}

/**
 * With no stored value the result is the literal "#0897E9".
 */
fun getThemeColor(context: Context, key: String): String? {
    val sharedPreferences =
        context.getSharedPreferences("theme_default_color", Context.MODE_PRIVATE)
    return sharedPreferences.getString(key, "#0897E9")
}

fun setVisualizeUsersProfile(context: Context, key: String, visualize: Boolean) {
    val sharedPreferences = context.getSharedPreferences("visualize_users_profile", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean(key, visualize)
        apply()
    }
}

fun getVisualizeUsersProfile(context: Context, key: String): Boolean {
    val sharedPreferences =
        context.getSharedPreferences("visualize_users_profile", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, false)
}

fun setNotificationQuantity(context: Context, key: String, quantity: Int) {
    val sharedPreferences = context.getSharedPreferences("notification_quantity", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putInt(key, quantity)
        apply()
    }
}

/**
 * 0 is returned both for a missing key and for a stored zero, so the two cases cannot be told
 * apart.
 */
fun getNotificationQuantity(context: Context, key: String): Int {
    val sharedPreferences =
        context.getSharedPreferences("notification_quantity", Context.MODE_PRIVATE)
    return sharedPreferences.getInt(key, 0)
}

fun setStyleGuideControl(context: Context, key: String, hash: String) {
    val sharedPreferences = context.getSharedPreferences("styleguide_control", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putString(key, hash)
        apply()
    }
}

/**
 * The empty-string default makes "never stored" and "stored empty" look the same to callers.
 */
fun getStyleGuideControl(context: Context, key: String): String? {
    val sharedPreferences =
        context.getSharedPreferences("styleguide_control", Context.MODE_PRIVATE)
    return sharedPreferences.getString(key, "")
}

fun setPushStatus(context: Context, key: String, status: String) {
    val sharedPreferences = context.getSharedPreferences("push_status", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putString(key, status)
        apply()
    }
}

fun getPushStatus(context: Context, key: String): String? {
    val sharedPreferences =
        context.getSharedPreferences("push_status", Context.MODE_PRIVATE)
    return sharedPreferences.getString(key, "")
}

fun setEnableDownloadFavorites(context: Context, key: String, enable: Boolean) {
    val sharedPreferences = context.getSharedPreferences("enable_download_favorites", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean(key, enable)
        apply()
    }
}

fun getEnableDownloadFavorites(context: Context, key: String): Boolean {
    val sharedPreferences =
        context.getSharedPreferences("enable_download_favorites", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, false)
}

/**
 * The time is kept as a String, so callers must convert it themselves before doing any arithmetic.
 */
fun setTimeSyncProcess(context: Context, key: String, time: String) {
    val sharedPreferences = context.getSharedPreferences("time_sync_process", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putString(key, time)
        apply()
    }
}

/**
 * With no stored value the result is the string "60", not a number. Callers parse it, and a stored
 * non-numeric value would fail at that point, not here.
 */
fun getTimeSyncProcess(context: Context, key: String): String? {
    val sharedPreferences =
        context.getSharedPreferences("time_sync_process", Context.MODE_PRIVATE)
    return sharedPreferences.getString(key, "60")
}

fun setModeSyncProcess(context: Context, key: String, mode: String) {
    val sharedPreferences = context.getSharedPreferences("mode_sync_process", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putString(key, mode)
        apply()
    }
}

/**
 * With no stored value the result is "WIFI".
 */
fun getModeSyncProcess(context: Context, key: String): String? {
    val sharedPreferences =
        context.getSharedPreferences("mode_sync_process", Context.MODE_PRIVATE)
    return sharedPreferences.getString(key, "WIFI")
}

/**
 * The file name, offline_bpm_priority_mode, differs from the function name. Both the setter and
 * the getter must keep using that exact name.
 */
fun setOfflinePriority(context: Context, key: String, mode: String) {
    val sharedPreferences = context.getSharedPreferences("offline_bpm_priority_mode", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putString(key, mode)
        apply()
    }
}

/**
 * The default is the string "0", not an Int.
 */
fun getOfflinePriority(context: Context, key: String): String? {
    val sharedPreferences =
        context.getSharedPreferences("offline_bpm_priority_mode", Context.MODE_PRIVATE)
    return sharedPreferences.getString(key, "0")
}

/**
 * The value is stored with putLong, so the getter must read it with getLong on the same key.
 */
fun setLastSyncWorkflow(context: Context, key: String, time: Long) {
    val sharedPreferences =
        context.getSharedPreferences("last_time_sync_workflow", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putLong(key, time)
        apply()
    }
}

/**
 * 0 means no time has been stored for this key.
 */
fun getLastSyncWorkflow(context: Context, key: String): Long {
    val sharedPreferences =
        context.getSharedPreferences("last_time_sync_workflow", Context.MODE_PRIVATE)
    return sharedPreferences.getLong(key, 0)
}

fun setStatusSyncProcess(context: Context, key: String, status: String) {
    val sharedPreferences = context.getSharedPreferences("status_sync_process", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putString(key, status)
        apply()
    }
}

fun getStatusSyncProcess(context: Context, key: String): String? {
    val sharedPreferences =
        context.getSharedPreferences("status_sync_process", Context.MODE_PRIVATE)
    // With no stored value the result is "SUCCESS", so a status that was never written reads as
    // success.
    return sharedPreferences.getString(key, "SUCCESS")
}

fun setCacheTime(context: Context, key: String, time: String) {
    val sharedPreferences = context.getSharedPreferences("cache_time", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putString(key, time)
        apply()
    }
}

fun getCacheTime(context: Context, key: String): String? {
    val sharedPreferences =
        context.getSharedPreferences("cache_time", Context.MODE_PRIVATE)
    // With no stored value the result is the string "5".
    return sharedPreferences.getString(key, "5")
}

fun setShowNotifications(context: Context, key: String, visualize: Boolean) {
    val sharedPreferences = context.getSharedPreferences("show_notifications", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean(key, visualize)
        apply()
    }
}

/**
 * An absent key reads as true.
 */
fun getShowNotifications(context: Context, key: String): Boolean {
    val sharedPreferences =
        context.getSharedPreferences("show_notifications", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, true)
}

fun setEnableSession(context: Context, key: String, enable: Boolean) {
    val sharedPreferences = context.getSharedPreferences("enable_session", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean(key, enable)
        apply()
    }
}

fun getEnableSession(context: Context, key: String): Boolean {
    val sharedPreferences =
        context.getSharedPreferences("enable_session", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, true)
}

fun setEnableSocial(context: Context, key: String, enable: Boolean) {
    val sharedPreferences = context.getSharedPreferences("enable_new_social", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean(key, enable)
        apply()
    }
}

/**
 * The file used is enable_new_social, and an absent key reads as true.
 */
fun getEnableSocial(context: Context, key: String): Boolean {
    val sharedPreferences =
        context.getSharedPreferences("enable_new_social", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, true)
}

/**
 * The default is the literal "menu_items". setMenuItems always writes under the fixed key
 * "menu_items", so only getMenuItems(context, "menu_items") can return stored items. Any other
 * key, or no stored value, returns the string "menu_items" itself. For example, after
 * setMenuItems(ctx, "[a]"), a call with "menu_items" returns "[a]", while a call with "x" returns
 * "menu_items".
 */
fun getMenuItems(context: Context, key: String): String? {
    val sharedPreferences =
        context.getSharedPreferences("menu_items", Context.MODE_PRIVATE)
    return sharedPreferences.getString(key, "menu_items")
}

/**
 * There is no key parameter: every call overwrites the single "menu_items" entry.
 */
fun setMenuItems(context: Context, items: String) {
    val sharedPreferences = context.getSharedPreferences("menu_items", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putString("menu_items", items)
        apply()
    }
}

fun setEnableLogLogin(context: Context, key: String, enable: Boolean) {
    val sharedPreferences = context.getSharedPreferences("enable_log_login", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean(key, enable)
        apply()
    }
}

fun getEnableLogLogin(context: Context, key: String): Boolean {
    val sharedPreferences =
        context.getSharedPreferences("enable_log_login", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, true)
}

/**
 * The caller cannot pass a time. Date().time stores the current wall-clock time in milliseconds
 * since the epoch.
 */
fun setDateSendUseSocialMetric(context: Context, key: String) {
    val sharedPreferences = context.getSharedPreferences("date_send_social_event", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putLong(key, Date().time)
        apply()
    }
}

/**
 * 0L means no send time has been recorded for this key.
 */
fun getDateSendUseSocialMetric(context: Context, key: String): Long {
    val sharedPreferences =
        context.getSharedPreferences("date_send_social_event", Context.MODE_PRIVATE)
    return sharedPreferences.getLong(key, 0L)
}

/**
 * The value goes to the file named enable_cookies, and the getter must use that same name.
 */
fun setAnalyticsSession(context: Context, key: String, cookies: String) {
    val sharedPreferences = context.getSharedPreferences("enable_cookies", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putString(key, cookies)
        apply()
    }
}

/**
 * orEmpty() turns the nullable platform result into a non-null String, so callers get "" when
 * nothing is stored.
 */
fun getAnalyticsSession(context: Context, key: String): String {
    val sharedPreferences = context.getSharedPreferences("enable_cookies", Context.MODE_PRIVATE)
    return sharedPreferences.getString(key, "").orEmpty()
}

/**
 * This is a one-way flag under the fixed key "was_performed": it only ever writes true, and no
 * function in this set clears it.
 */
fun setDataMigrationToFlutterConfigWasPerformed(context: Context) {
    val sharedPreferences = context.getSharedPreferences("migration_config_flutter_was_performed", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean("was_performed", true)
        apply()
    }
}

/**
 * It returns false until the setter above has run at least once.
 */
fun getDataMigrationToFlutterConfigWasPerformed(context: Context): Boolean {
    val sharedPreferences = context.getSharedPreferences("migration_config_flutter_was_performed", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean("was_performed", false)
}

/**
 * The entry lives in the file named menu_displayed and is only ever set to true here, so once
 * marked, a key stays marked unless something else clears that file.
 */
fun setOnboardingDisplayed(context: Context, key: String) {
    val sharedPreferences = context.getSharedPreferences("menu_displayed", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean(key, true)
        apply()
    }
}

/**
 * An absent key reads as false, so onboarding counts as not yet displayed.
 */
fun getOnboardingDisplayed(context: Context, key: String): Boolean {
    val sharedPreferences = context.getSharedPreferences("menu_displayed", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, false)
}

fun setFlutterIsLastActivity(context: Context, key: String, value: Boolean) {
    val sharedPreferences = context.getSharedPreferences("last_flutter_screen", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean(key, value)
        apply()
    }
}

/**
 * An absent key reads as false.
 */
fun getFlutterIsLastActivity(context: Context, key: String): Boolean {
    val sharedPreferences = context.getSharedPreferences("last_flutter_screen", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, false)
}

fun setSocialFirstActivity(context: Context, key: String, value: Boolean) {
    val sharedPreferences = context.getSharedPreferences("is_social_first_activity", Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        putBoolean(key, value)
        apply()
    }
}

/**
 * An absent key reads as false.
 */
fun getSocialFirstActivity(context: Context, key: String): Boolean {
    val sharedPreferences = context.getSharedPreferences("is_social_first_activity", Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(key, false)
}
