/*
 * Holds string constants shared across the module. The plain keys hold their own names as values.
 * The ACTION_GLOBAL_ values are dotted action names under the br.com.welrelia prefix, so each one
 * must match, character for character, wherever the same action string is declared or resolved.
 */
package br.com.welrelia.module.usersettings

object SharedConstants {
    const val ONLY_ERASE_LOCAL_PARAMETER = "ONLY_ERASE_LOCAL_PARAMETER"
    const val LAST = "LAST"

    const val INTENT_TYPE = "INTENT_TYPE"
    const val ALIAS = "ALIAS"

    const val DOCUMENT_ID = "DOCUMENT_ID"

    const val UPDATE_FLUTTER = "UPDATE_FLUTTER"
    const val ENABLE_SOCIAL_LINK = "ENABLE_SOCIAL_LINK"
    const val FORCE_SHOW_BOTTOM_NAVIGATION = "FORCE_SHOW_BOTTOM_NAVIGATION"

    /**
     * These values are compared as whole strings, so renaming a constant is harmless but changing
     * its value breaks any sender or receiver still using the old string.
     */
    const val ACTION_GLOBAL_OPEN_FOLDER = "br.com.welrelia.OpenFolder"
    const val ACTION_GLOBAL_LOGOFF = "br.com.welrelia.Logoff"
    const val ACTION_GLOBAL_OPEN_CONFIG = "br.com.welrelia.configurations"
    const val ACTION_GLOBAL_OPEN_DOCUMENT = "br.com.welrelia.OpenDocument"
    const val ACTION_GLOBAL_INTERCEPT_LINK = "br.com.welrelia.InterceptLink"
    const val ACTION_GLOBAL_PROFILE = "br.com.welrelia.Profile"

    const val INTENT_FROM_MODULE = "INTENT_FROM_MODULE"
}
