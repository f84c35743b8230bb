package sdk.welrelia.com.core.api.v1.model

import com.google.gson.annotations.SerializedName

data class VersionServiceReturn(
        @SerializedName("version")
        val _version: String? = null,
        @SerializedName("revision")
        val revision: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("info")
        val info: String? = null,
        @SerializedName("versionNumber")
        val versionNumber: String? = null,
        @SerializedName("release")
        val release: String? = null) {

    /**
     * Prefers versionNumber when present, e.g. versionNumber "1.7" and release "R2" give "welrelia
     * 1.7-R2"; a null release prints as "null".
     */
    val version: String get() {
        return if (!versionNumber.isNullOrEmpty()) {
            "welrelia $versionNumber-$release"
        } else {
            // Falls back to the raw version field, or an empty string when both are missing.
            _version ?: ""
        }
    }
}
