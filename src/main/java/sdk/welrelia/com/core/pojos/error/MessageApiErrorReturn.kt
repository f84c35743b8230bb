/*
 * Holds an error body read from JSON by Gson. Every field is nullable and stays null when its key
 * is missing.
 */
package sdk.welrelia.com.core.pojos.error

import com.google.gson.annotations.SerializedName

data class MessageApiErrorReturn(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("helpUrl")
    val helpUrl: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("detailedMessage")
    val detailedMessage: String? = null,
    @SerializedName("mfa_token")
    val mfaToken: String? = null
)
