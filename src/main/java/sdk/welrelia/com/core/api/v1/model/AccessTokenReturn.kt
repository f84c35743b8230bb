package sdk.welrelia.com.core.api.v1.model

import com.google.gson.annotations.SerializedName

/**
 * The server's OAuth tokens reply: token is the JWT sent as "Bearer", accessToken and
 * accessTokenSecret are the OAuth pair kept in the session.
 */
data class AccessTokenReturn(
    @field:SerializedName("token") val token: String? = null,
    @field:SerializedName("accessToken") val accessToken: String? = null,
    @field:SerializedName("accessTokenSecret") val accessTokenSecret: String? = null
)
