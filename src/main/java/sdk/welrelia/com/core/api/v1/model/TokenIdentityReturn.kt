/*
 * Decoded token response; the snake_case JSON keys map onto camelCase properties, and expiresIn
 * stays a String that callers must parse.
 */
package sdk.welrelia.com.core.api.v1.model

import com.google.gson.annotations.SerializedName

data class TokenIdentityReturn(
    @field:SerializedName("token_type") val tokenType: String? = null,
    @field:SerializedName("expiresIn") val expiresIn: String? = null,
    @field:SerializedName("access_token") val accessToken: String? = null,
    @field:SerializedName("refresh_token") val refreshToken: String? = null,
    @field:SerializedName("jwt") val jwt: String? = null
)
