/*
 * Carries a company, user, substitute and process combination. Gson maps it under identical JSON
 * names, and it is Serializable so it can be passed between components; every field defaults to
 * null.
 */
package br.com.welrelia.ws.`object`

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubstituteProcess(
        @SerializedName(value = "companyId") val companyId: Int? = null,
        @SerializedName(value = "userId") val userId: String? = null,
        @SerializedName(value = "substituteId") val substituteId: String? = null,
        @SerializedName(value = "process") val process: String? = null) : Serializable
