/*
 * Mutable user record; each new instance gets a random UUID string as id unless one is passed, and
 * every other field defaults to empty.
 */
package sdk.welrelia.com.core.datasource.model

import java.util.UUID

data class User(
    var id: String = UUID.randomUUID().toString(),
    var name: String = "",
    var alias: String = "",
    var login: String = "",
    var email: String = "",
    var code: String = "",
    var lastUserUpdate: String = "",
    var foundationId: String = "",
    var idpId: String = "",
)
