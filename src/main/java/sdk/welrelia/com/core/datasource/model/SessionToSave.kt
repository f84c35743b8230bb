/*
 * Holds one flat record of server, tenant, user and session credential values as strings, plus an
 * authenticated flag, with no behaviour of its own.
 */
package sdk.welrelia.com.core.datasource.model

/**
 * Every property defaults to an empty string or false, so SessionToSave() yields an all-empty,
 * unauthenticated record; copy can change selected fields.
 */
data class SessionToSave(
    val serverUrlBase: String = "",
    val serverUrl: String = "",
    val serverVersion: String = "",
    val tenantDescription: String = "",
    val tenantCode: String = "",
    val tenantId: String = "",
    val userAlias: String = "",
    val userName: String = "",
    val userLastUpdate: String = "",
    val userCode: String = "",
    val userFoundationId: String = "",
    val userLogin: String = "",
    val userEmail: String = "",
    val userIdpId: String = "",
    val sessionConsumerKey: String = "",
    val sessionConsumerSecret: String = "",
    val sessionAccessToken: String = "",
    val sessionPrivateToken: String = "",
    val sessionType: String = "",
    val identityUrl: String = "",
    val refreshToken: String = "",
    val authenticated: Boolean = false
)
