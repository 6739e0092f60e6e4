/*
 * Holds PO box eligibility flags and an optional error message, and converts them to and from an
 * Android Parcel in the order isEligible, isAllInEligible, message.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class PoBoxInfo(
    val isEligible: Boolean = true,
    val isAllInEligible: Boolean = false,
    val errorMessage: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEligible) 1 else 0)
        parcel.writeInt(if (isAllInEligible) 1 else 0)
        parcel.writeString(errorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PoBoxInfo> {
        override fun createFromParcel(parcel: Parcel): PoBoxInfo {
            // The message stays nullable here, so a null written by writeString reads back as null
            // instead of throwing.
            return PoBoxInfo(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PoBoxInfo?> {
            return arrayOfNulls(size)
        }
    }
}
