/*
 * Carries one company entry read from the server's JSON by Gson and passes it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor form a pair: CREATOR
 * rebuilds an instance by reading back the five strings in the order they were written.
 */
package sdk.welrelia.com.core.api.v1.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One company the user can log into; Parcelable so the login screens pass it in intents.
 */
data class CompanyInformationReturn(
    @field:SerializedName("companyId") val companyId: String? = null,
    @field:SerializedName("companyName") val companyName: String? = null,
    @field:SerializedName("companyDomain") val companyDomain: String? = null,
    @field:SerializedName("applicationName") val applicationName: String? = null,
    @field:SerializedName("applicationUrl") val applicationUrl: String? = null
) : Parcelable {

    /**
     * Reads the five strings in the same order writeToParcel writes them. Reordering either side
     * shifts the fields, so a companyName would land in companyId. Null fields come through
     * unchanged, because writeString and readString both carry null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyId)
        parcel.writeString(companyName)
        parcel.writeString(companyDomain)
        parcel.writeString(applicationName)
        parcel.writeString(applicationUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CompanyInformationReturn> {
        override fun createFromParcel(parcel: Parcel) = CompanyInformationReturn(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CompanyInformationReturn>(size)
    }
}
