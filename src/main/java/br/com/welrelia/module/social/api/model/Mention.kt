/*
 * Models a mention that a spyglass mention editor can suggest, show and delete whole, and that can
 * be passed between Android components as a Parcelable or Serializable. The parcel constructor and
 * writeToParcel must use the same field order.
 */
package br.com.welrelia.module.social.api.model

import android.os.Parcel
import android.os.Parcelable
import com.linkedin.android.spyglass.mentions.Mentionable
import java.io.Serializable

/**
 * Describes mention
 */
data class Mention(
    val alias: String? = null,
    val name: String? = null,
    val type: MentionType? = null,
    val email: String? = null
) : Serializable, Mentionable {

    /**
     * Reads the fields in the order writeToParcel writes them: alias, name, type, email. A type
     * that is not a MentionType becomes null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as? MentionType,
        parcel.readString()
    )

    /**
     * The id comes from the name's hash, so two mentions with the same name share an id. A null
     * name gives 0.
     */
    override fun getSuggestibleId(): Int = name?.hashCode() ?: 0

    override fun getSuggestiblePrimaryText(): String = name!!

    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String {
        return when (mode) {
            Mentionable.MentionDisplayMode.NONE -> ""
            else -> name!!
        }
    }

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle {
        return Mentionable.MentionDeleteStyle.FULL_DELETE
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the values into the parcel
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alias)
        dest.writeString(name)
        dest.writeSerializable(type)
        dest.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<Mention> {
        override fun createFromParcel(parcel: Parcel) = Mention(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Mention>(size)
    }
}
