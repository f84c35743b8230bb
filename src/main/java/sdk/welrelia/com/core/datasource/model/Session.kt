package sdk.welrelia.com.core.datasource.model

import java.util.UUID

/**
 * A row of the `session` table. user and tenant hold the ids of the session's user and tenant rows;
 * only the logged session has authenticated set.
 */
data class Session(
    var id: String = UUID.randomUUID().toString(),
    var user: String = "",
    var tenant: String = "",
    var consumerKey: String = "",
    var consumerSecret: String = "",
    var sessionToken: String = "",
    var secretToken: String = "",
    var sessionType: String = "",
    var identityUrl: String = "",
    var refreshToken: String = "",
    var authenticated: Boolean = false
)
