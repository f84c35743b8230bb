package sdk.welrelia.com.core.api.v1.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the e-mail belongs to a user, and in how many companies.
 */
data class CompaniesCountReturn(
    @field:SerializedName("userExists") val userExists: Boolean? = null,
    @field:SerializedName("companyCount") val companyCount: Int? = null
)
