/*
 * Holds one session's credentials, tokens, endpoint, version, tenant and user details together in
 * a single mutable value object.
 */
package sdk.welrelia.com.core.datasource.model

data class SessionComplete @JvmOverloads constructor(
    var id: String = "",
    var consumerKey: String = "",
    var consumerSecret: String = "",
    var sessionToken: String = "",
    var secretToken: String = "",
    var sessionType: String = "",
    var identityUrl: String = "",
    var refreshToken: String = "",
    var authenticated: Boolean = false,
    var urlBase: String = "",
    var url: String = "",
    var version: String = "",
    var versionUpdate: String = "",
    var tenantCode: String = "",
    var description: String = "",
    var tenantFoundationId: String = "",
    var name: String = "",
    var alias: String = "",
    var login: String = "",
    var email: String = "",
    var userCode: String = "",
    var lastUserUpdate: String = "",
    var userFoundationId: String = "",
    var idpId: String = ""
)
