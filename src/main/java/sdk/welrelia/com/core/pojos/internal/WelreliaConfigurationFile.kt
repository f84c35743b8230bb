/*
 * Maps the configuration JSON to Kotlin fields and derives a typed application kind from the
 * free-form application string. Gson fills the fields from the capitalized and camel-case keys,
 * and applicationType is recomputed on each read.
 */
package sdk.welrelia.com.core.pojos.internal

import com.google.gson.annotations.SerializedName

data class WelreliaConfigurationFile(
    @SerializedName("ApplicationKey")
    val applicationKey: String?,
    @SerializedName("Authentication")
    val authenticationModes: List<AuthenticationModeReturn>,
    @SerializedName("IdentityUrl")
    val identityUrl: String?,
    @SerializedName("DebugMode")
    val debugMode: Boolean?,
    @SerializedName("application")
    val application: String?,
    @SerializedName("showAdvancedAccess")
    val showAdvancedAccess: Boolean?,
    @SerializedName("enableBiometry")
    val enableBiometry: Boolean?,
    @SerializedName("enableWelreliaLogin")
    val enableWelreliaLogin: Boolean?,
    @SerializedName("welreliaLoginUrl")
    val welreliaLoginUrl: String?
) {

    val applicationType: ApplicationType? get() {

        // Compares lowercased names, so "Boards" and "BOARDS" both yield BOARDS, while a null or
        // unknown application falls through to null.
        ApplicationType.values().forEach {
            if (application?.lowercase() == it.toString().lowercase()) {
                return it
            }
        }

        return null
    }
}
