/*
 * Lists the actions on a post and makes them Parcelable by writing each entry's name to the
 * parcel. The companion holds the CREATOR that Android uses to read an entry back, and getByValue,
 * which finds an entry from its ordinal.
 */
package br.com.welrelia.module.social.timeline

import android.os.Parcel
import android.os.Parcelable

import java.util.NoSuchElementException

@Suppress("unused")
enum class ActionsToPostType: Parcelable {
    SUPPORT,
    DELETE_SUPPORT,
    NOTIFY,
    DELETE_NOTIFY,
    ANSWER_FORM,
    UPDATE_TIMELINE,
    COMMENT_BUTTON_CLICK,
    DENOUNCE,
    REMOVE_POST,
    DELETE_POST,
    EDIT_POST;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, and createFromParcel reads it back with valueOf, which throws for
     * a name this enum does not have.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<ActionsToPostType> {
        override fun createFromParcel(parcel: Parcel): ActionsToPostType {
            // !! throws if the parcel holds a null string at this position.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ActionsToPostType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionsToPostType> = Creator()

        /**
         * Walks values() comparing ordinals: ordinal 4 returns ANSWER_FORM, and any ordinal
         * outside 0 to 10, such as 11, throws NoSuchElementException.
         */
        fun getByValue(ordinal: Int): ActionsToPostType {
            for (postType: ActionsToPostType in values()) {
                if(postType.ordinal == ordinal){
                    return postType
                }
            }
            // This method should always returns a type
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
