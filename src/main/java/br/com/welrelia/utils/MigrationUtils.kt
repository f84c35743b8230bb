/*
 * Converts SDK session records into ServerInformation objects. Connection fields are copied
 * directly from each SessionComplete. Per-server settings are read back from stored user settings,
 * keyed by the session id. getServersFromSessions converts every stored session.
 * getServerFromSessionsByHost returns the first converted session whose url contains the given
 * host, ignoring case.
 */
package br.com.welrelia.utils

import android.content.Context

import br.com.welrelia.fluiglib.core.database.ServerInformation
import br.com.welrelia.module.usersettings.*

import sdk.welrelia.com.core.datasource.model.SessionComplete
import sdk.welrelia.com.core.utils.getSessionsComplete

/**
 * Arguments are positional and must follow ServerInformation's constructor order. versionUpdate is
 * widened with toLong, and name is passed last. Each get* call reads a separate setting under
 * sessionComplete.id.
 */
fun migrateSdkToWelrelia(context: Context, sessionComplete: SessionComplete): ServerInformation {
    return ServerInformation(
        sessionComplete.id,
        sessionComplete.urlBase,
        sessionComplete.url,
        sessionComplete.version,
        sessionComplete.versionUpdate.toLong(),
        sessionComplete.login,
        sessionComplete.userFoundationId,
        sessionComplete.tenantFoundationId,
        sessionComplete.description,
        sessionComplete.tenantCode,
        sessionComplete.authenticated,
        sessionComplete.sessionToken,
        sessionComplete.secretToken,
        getTheme(context, sessionComplete.id),
        getNotificationQuantity(context, sessionComplete.id),
        getInitialActivity(context, sessionComplete.id),
        getStyleGuideControl(context, sessionComplete.id),
        getEnableDocumentSecurity(context, sessionComplete.id),
        getShowHome(context, sessionComplete.id),
        getVisualizeUsersProfile(context, sessionComplete.id),
        getEditableProfile(context, sessionComplete.id),
        getPushStatus(context, sessionComplete.id),
        getEnableDownloadFavorites(context, sessionComplete.id),
        getTimeSyncProcess(context, sessionComplete.id),
        getModeSyncProcess(context, sessionComplete.id),
        getLastSyncWorkflow(context, sessionComplete.id),
        getStatusSyncProcess(context, sessionComplete.id),
        getCacheTime(context, sessionComplete.id),
        getShowNotifications(context, sessionComplete.id),
        getEnableSession(context, sessionComplete.id),
        getEnableSocial(context, sessionComplete.id),
        getEnableLogLogin(context, sessionComplete.id),
        getOfflinePriority(context, sessionComplete.id),
        sessionComplete.name
    )
}

fun getServersFromSessions(context: Context): List<ServerInformation> {
    // A null session list yields an empty list rather than null.
    return getSessionsComplete(context)?.map { sessionComplete ->
        migrateSdkToWelrelia(context, sessionComplete)
    } ?: emptyList()
}

fun getServerFromSessionsByHost(context: Context, host: String): ServerInformation? {
    // Each session is fully converted before its url is tested, so settings are read even for
    // sessions that do not match. The result is null when nothing matches or when the session list
    // is null.
    return getSessionsComplete(context)?.firstNotNullOfOrNull { sessionComplete ->
        migrateSdkToWelrelia(context, sessionComplete).takeIf { compareServerContains(it.url, host) }
    }
}

/**
 * This is a substring test, not equality: a link "ABC/path" matches server "abc" because both
 * sides are lowercased first.
 */
fun compareServerContains(link: String, server: String): Boolean =
    link.lowercase().contains(server.lowercase())
