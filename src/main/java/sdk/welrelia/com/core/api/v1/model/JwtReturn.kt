package sdk.welrelia.com.core.api.v1.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of the mobile login endpoint: the JWT that authorizes later calls.
 */
data class JwtReturn(
    @field:SerializedName("token") val token: String? = null
)
