package sdk.welrelia.com.core.datasource.model

/**
 * A response stored as JSON under its key (id) for one session; dateCreated is in epoch
 * milliseconds.
 */
data class Cache(
    var id: String,
    var sessionId: String,
    var bodyRequest: String,
    var dateCreated: Long
)
