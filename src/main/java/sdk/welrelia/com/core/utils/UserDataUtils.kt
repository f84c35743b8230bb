/*
 * Reads and updates the logged-in user, session, tenant and server, plus the JWT and refresh
 * tokens, by fetching the repository from Injection.provideSdkRepository on each call. Token
 * accessors act on repository.apiConfigurable.authenticable, while the update functions change the
 * logged session or server object and then persist it through updateSession or updateServer. The
 * suspend functions change or remove sessions in the repository first and then call setTokenTemp
 * with an empty string. Context extensions at the end forward to the same functions.
 */
package sdk.welrelia.com.core.utils

import android.content.Context

import sdk.welrelia.com.core.datasource.Injection
import sdk.welrelia.com.core.datasource.model.Server
import sdk.welrelia.com.core.datasource.model.Session
import sdk.welrelia.com.core.datasource.model.SessionComplete
import sdk.welrelia.com.core.datasource.model.Tenant
import sdk.welrelia.com.core.datasource.model.User

/**
 * Every function here obtains the repository anew through Injection.provideSdkRepository rather
 * than keeping a reference.
 */
fun isAuthenticated(context: Context): Boolean =
    Injection.provideSdkRepository(context).isAuthenticated

fun getUserLogged(context: Context): User? =
    Injection.provideSdkRepository(context).userLogged

fun getSessionLogged(context: Context): Session? =
    Injection.provideSdkRepository(context).sessionLogged

fun getSessionCompleteLogged(context: Context): SessionComplete? =
    Injection.provideSdkRepository(context).sessionCompleteLogged

fun getSessionCompleteById(context: Context, id: String): SessionComplete =
    Injection.provideSdkRepository(context).getSessionCompletedById(id)

fun getSessions(context: Context): List<Session> =
    Injection.provideSdkRepository(context).listSessions

fun getSessionsComplete(context: Context): List<SessionComplete> =
    Injection.provideSdkRepository(context).listSessionsComplete

fun getTenantLogged(context: Context): Tenant =
    Injection.provideSdkRepository(context).tenantLogged

fun getServerLogged(context: Context): Server? =
    Injection.provideSdkRepository(context).serverLogged

fun getHeaderAuthorization(context: Context): String {
    val repository = Injection.provideSdkRepository(context)
    // An empty JWT yields an empty header, while a token "abc" gives "Bearer abc".
    return if (repository.apiConfigurable.authenticable.jwtToken.isEmpty()) "" else "Bearer ${repository.apiConfigurable.authenticable.jwtToken}"
}

fun getSessionType(context: Context): String {
    return Injection.provideSdkRepository(context).apiConfigurable.authenticable.sessionType
}

/**
 * Stores the raw token, and getHeaderAuthorization adds the Bearer prefix when reading it.
 */
fun setHeaderAuthorization(context: Context, token: String) {
    Injection.provideSdkRepository(context)
        .apiConfigurable
        .authenticable
        .jwtToken = token
}

fun updateRefreshToken(context: Context, refreshToken: String) {
    val repository = Injection.provideSdkRepository(context)
    // The refresh token goes both to the API credentials and to the logged session, and the
    // session is persisted only when one is logged in.
    repository.apiConfigurable.authenticable.refreshToken = refreshToken
    repository.sessionLogged?.refreshToken = refreshToken
    repository.sessionLogged?.let { repository.updateSession(it) }
}

fun updateVersionServer(context: Context, versionServer: String) {
    val repository = Injection.provideSdkRepository(context)
    repository.serverLogged?.version = versionServer
    // versionUpdate records the change time as epoch milliseconds in string form, and updateServer
    // is skipped when no server is logged.
    repository.serverLogged?.versionUpdate = System.currentTimeMillis().toString()
    repository.serverLogged?.let { repository.updateServer(it) }
}

fun getUrlServer(context: Context): String {
    return Injection.provideSdkRepository(context).apiConfigurable.urlConnection
}

fun verifyTokenExpired(context: Context): Boolean {
    val jwtToken = Injection.provideSdkRepository(context).apiConfigurable.authenticable.jwtToken
    // A missing stored token date falls back to 0L, and needGetNewJWTToken decides from the token,
    // that date and the current calendar.
    return needGetNewJWTToken(jwtToken, getDateTokenTemp(context) ?: 0L, getCalendarNow())
}

suspend fun changeSession(context: Context, sessionId: String) {
    // setTokenTemp runs only after changeTenant returns, the same order the two remove functions
    // below use.
    Injection.provideSdkRepository(context).changeTenant(sessionId)
    setTokenTemp(context, "")
}

suspend fun removeSession(context: Context, sessionId: String) {
    Injection.provideSdkRepository(context).removeSession(sessionId)
    setTokenTemp(context, "")
}

suspend fun removeSessionByUrlAndLogin(context: Context, url: String, login: String) {
    Injection.provideSdkRepository(context).removeSessionByUrlAndLogin(url, login)
    setTokenTemp(context, "")
}

/**
 * Suspends like the remove functions but only reads and leaves the temporary token alone.
 */
suspend fun getSessionsByUrlAndLogin(
    context: Context,
    url: String,
    login: String
): List<Session> =
    Injection.provideSdkRepository(context).getSessionsByUrlAndLogin(url, login)

// The same functions called on a Context.
@JvmName("isAuthenticatedOf") fun Context.isAuthenticated() = isAuthenticated(this)
@JvmName("getUserLoggedOf") fun Context.getUserLogged() = getUserLogged(this)
@JvmName("getSessionLoggedOf") fun Context.getSessionLogged() = getSessionLogged(this)
@JvmName("getSessionCompleteLoggedOf") fun Context.getSessionCompleteLogged() = getSessionCompleteLogged(this)
@JvmName("getServerLoggedOf") fun Context.getServerLogged() = getServerLogged(this)
@JvmName("getHeaderAuthorizationOf") fun Context.getHeaderAuthorization() = getHeaderAuthorization(this)
@JvmName("getUrlServerOf") fun Context.getUrlServer() = getUrlServer(this)
@JvmName("verifyTokenExpiredOf") fun Context.verifyTokenExpired() = verifyTokenExpired(this)
@JvmName("changeSessionOf") suspend fun Context.changeSession(sessionId: String) = changeSession(this, sessionId)
@JvmName("removeSessionOf") suspend fun Context.removeSession(sessionId: String) = removeSession(this, sessionId)
