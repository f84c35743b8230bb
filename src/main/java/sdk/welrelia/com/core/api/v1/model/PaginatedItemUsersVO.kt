/*
 * One page of decoded users, plus a flag for whether another page follows.
 */
package sdk.welrelia.com.core.api.v1.model

import com.google.gson.annotations.SerializedName

data class PaginatedItemUsersVO(
    @field:SerializedName("hasNext") val hasNext: Boolean? = null,
    @field:SerializedName("items") val items: List<UserReturn>? = null
)
