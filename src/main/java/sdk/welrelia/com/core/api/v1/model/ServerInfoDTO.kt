/*
 * Carries the server URL that is nested inside a user record.
 */
package sdk.welrelia.com.core.api.v1.model

import com.google.gson.annotations.SerializedName

data class ServerInfoDTO (
    @field:SerializedName("serverURL") val serverUrl: String? = null
)
