/*
 * Holds whether the postcode mismatches and an error message, and converts them to and from an
 * Android Parcel, writing the flag first as 1 or 0 and then the message.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class PostcodeMismatchInfo(
    val hasPostcodeMismatch: Boolean,
    val errorMessage: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasPostcodeMismatch) 1 else 0)
        parcel.writeString(errorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostcodeMismatchInfo> {
        override fun createFromParcel(parcel: Parcel): PostcodeMismatchInfo {
            // The read order must match writeToParcel, and a null message in the parcel makes !!
            // throw.
            return PostcodeMismatchInfo(
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PostcodeMismatchInfo?> {
            return arrayOfNulls(size)
        }
    }
}
