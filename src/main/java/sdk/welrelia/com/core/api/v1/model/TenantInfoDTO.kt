/*
 * Tenant details nested in a user record; a key absent from the JSON leaves its field null.
 */
package sdk.welrelia.com.core.api.v1.model

import com.google.gson.annotations.SerializedName

data class TenantInfoDTO(
    @field:SerializedName("tenantId") val tenantId: Int? = null,
    @field:SerializedName("tenantCode") val tenantCode: String? = null,
    @field:SerializedName("tenantDescription") val tenantDescription: String? = null,
    @field:SerializedName("idpId") val idpId: String? = null
)
