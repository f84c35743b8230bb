package sdk.welrelia.com.core.api.v1.model

import com.google.gson.annotations.SerializedName

/**
 * Claims read from a JWT payload; exp and iat are in seconds.
 */
data class JwtInformation(
    @field:SerializedName("exp") val exp: Long? = null,
    @field:SerializedName("iat") val iat: Long? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("fullName") val fullName: String? = null,
    @field:SerializedName("userIdpId") val userIdpId: String? = null,
    @field:SerializedName("tenantIdpId") val tenantIdpId: String? = null,
    @field:SerializedName("tenantCode") val tenantCode: String? = null
)
