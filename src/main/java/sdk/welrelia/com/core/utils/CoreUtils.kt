/*
 * Holds the library's shared mutable settings and endpoint paths as top-level values. It also
 * reduces server URLs to a bare host and keeps a temporary token with its creation time in private
 * shared preferences. When nothing is stored, the token reads back as an empty string and the time
 * as 0; needGetNewJWTToken treats either as needing a new token.
 */
package sdk.welrelia.com.core.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import sdk.welrelia.com.core.pojos.internal.ApplicationType

internal var APPLICATION: ApplicationType ?= null

@PublishedApi
internal var DEBUG_MODE: Boolean = false

internal const val LOG_TAG = "WelreliaSDK"

internal const val URL_REFRESH_JWT = "/authentication/api/v1/login/mobile"

internal const val URL_VERSION = "/portal/api/servlet/version"

//EndPoint
internal const val requestTokenEndpointUrl = "/portal/api/rest/oauth/request_token"

internal const val authorizationWebsiteUrl = "/portal/api/rest/oauth/authorize"

internal const val accessTokenEndpointUrl = "/portal/api/rest/oauth/access_token"

internal const val oauthCallBack = "/portal/api/rest/oauth/oauthauthorized"

internal const val URL_IDENTITY_PROD = "https://app.fluigidentity.com"

internal var URL_IDENTITY = URL_IDENTITY_PROD

internal var BIOMETRY_ENABLE = false

internal var SHOW_ADVANCED_ACCESS = true

internal var WELRELIA_LOGIN = false

internal var WELRELIA_LOGIN_URL: String? = null

internal fun getBaseUrlServer(urlServer: String?): String? {
    var result: String? = urlServer
    if (result != null) {
        var i = result.indexOf("://")
        if (i != -1) result = result.substring(i + 3)
        i = result.indexOf("www")
        if (i != -1) result = result.substring(i + 4)
        i = result.indexOf("/")
        if (i != -1) result = result.substring(0, i)
    }
    return result
}

/**
 * apply() writes asynchronously; the wall-clock millis saved here mark when the token's lifetime
 * starts.
 */
internal fun setTokenTemp(context: Context, token: String) {
    val jTemp = context.getSharedPreferences("jTemp", Activity.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = jTemp.edit()
    editor.putString("token", token)
    editor.putLong("token_created", System.currentTimeMillis())
    editor.apply()
}

internal fun getTokenTemp(context: Context): String? {
    val jTemp = context.getSharedPreferences("jTemp", Activity.MODE_PRIVATE)
    return jTemp.getString("token", "")
}

internal fun getDateTokenTemp(context: Context): Long? {
    val jTemp = context.getSharedPreferences("jTemp", Activity.MODE_PRIVATE)
    return jTemp.getLong("token_created", 0L)
}
