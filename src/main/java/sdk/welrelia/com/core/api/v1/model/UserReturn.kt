/*
 * User record as decoded by Gson; tenantInfoDTO and serverInfoDTO are parsed into their own nested
 * types.
 */
package sdk.welrelia.com.core.api.v1.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key missing from the JSON simply yields null;
 * id is a Long, while lastUpdateDate stays an unparsed String.
 */
data class UserReturn(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("login") val login: String? = null,
    @field:SerializedName("code") val code: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("fullName") val fullName: String? = null,
    @field:SerializedName("idpId") val idpId: String? = null,
    @field:SerializedName("state") val state: String? = null,
    @field:SerializedName("alias") val alias: String? = null,
    @field:SerializedName("lastUpdateDate") val lastUpdateDate: String? = null,
    @field:SerializedName("tenantInfoDTO") val tenantInfoDTO: TenantInfoDTO? = null,
    @field:SerializedName("serverInfoDTO") val serverInfoDTO: ServerInfoDTO? = null
)
