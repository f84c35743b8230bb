/*
 * Models a tenant whose fields stay mutable after construction.
 */
package sdk.welrelia.com.core.datasource.model

import java.util.UUID

data class Tenant @JvmOverloads constructor(
    var id: String = UUID.randomUUID().toString(),
    var server: String? = null,
    var code: String = "",
    var description: String = "",
    var foundationId: String = ""
) {
}
