/*
 * Feature gates that parse the stored server version, or an empty string when none is stored, and
 * compare it with a minimum. Connections and timeline need WelreliaVersion(1, 7, 0, 201214), and
 * favorite communities need WelreliaVersion(1, 8, 0, 221213). Connections also need the user's
 * social setting to be on.
 */
package br.com.welrelia.module.social

import android.content.Context

import br.com.welrelia.module.social.utils.SdkUserDataUtils
import br.com.welrelia.module.usersettings.getEnableSocial

import sdk.welrelia.com.core.domain.WelreliaVersion
import sdk.welrelia.com.core.utils.getSessionCompleteLogged

fun connectionsEnable(context: Context): Boolean {
    val currentVersion = WelreliaVersion(SdkUserDataUtils.getServerLoggedLocal(context)?.version.orEmpty())
    val socialFeatureEnable = currentVersion.supports(WelreliaVersion(1, 7, 0, 201214))
    // The user setting is only read when the server supports the feature
    if (!socialFeatureEnable) return false
    // Without a complete logged session the setting is read under the shared key "general" instead
    // of a user id.
    val userId = getSessionCompleteLogged(context)?.id ?: "general"
    val connectionsEnableUser = getEnableSocial(context, userId)
    return connectionsEnableUser
}

fun timelineEnable(context: Context): Boolean {
    val currentVersion = WelreliaVersion(SdkUserDataUtils.getServerLoggedLocal(context)?.version.orEmpty())
    return currentVersion.supports(WelreliaVersion(1, 7, 0, 201214))
}

fun favoriteCommunityEnable(context: Context): Boolean {
    val currentVersion = WelreliaVersion(SdkUserDataUtils.getServerLoggedLocal(context)?.version.orEmpty())
    return currentVersion.supports(WelreliaVersion(1, 8, 0, 221213))
}
