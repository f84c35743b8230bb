/*
 * One entry of the configuration's Authentication list, mapping three capitalized JSON keys to
 * strings that default to empty.
 */
package sdk.welrelia.com.core.pojos.internal

import com.google.gson.annotations.SerializedName

data class AuthenticationModeReturn(
    @SerializedName("Protocol")
    val protocol: String = "",
    @SerializedName("ConsumerKey")
    val consumerKey: String = "",
    @SerializedName("ConsumerSecret")
    val consumerSecret: String = ""
)
