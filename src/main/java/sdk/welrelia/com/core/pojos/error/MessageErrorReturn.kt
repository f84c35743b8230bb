/*
 * Gson-mapped error body whose three nullable fields stay null when their JSON keys are missing.
 */
package sdk.welrelia.com.core.pojos.error

import com.google.gson.annotations.SerializedName

data class MessageErrorReturn(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("detail")
    val detail: String? = null,
    @SerializedName("type")
    val type: String? = null
)
