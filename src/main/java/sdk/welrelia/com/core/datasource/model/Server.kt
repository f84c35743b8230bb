package sdk.welrelia.com.core.datasource.model

import java.util.UUID

/**
 * versionUpdate is the time of the last version change, in epoch milliseconds as text.
 */
data class Server(
    var id: String = UUID.randomUUID().toString(),
    var urlBase: String = "",
    var url: String = "",
    var version: String = "",
    var versionUpdate: String = ""
)
