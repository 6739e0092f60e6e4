/*
 * Carries whether an EDR unlink succeeded plus an optional error, both private, and makes them
 * Parcelable by writing the flag as an Int before the string.
 */
package com.zaldedex.mydeal.domain.usecase.features.edr.model

import android.os.Parcel
import android.os.Parcelable

class EdrUnlink (
    private val flagIsSuccess: Boolean,
    private val error: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (flagIsSuccess) 1 else 0)
        parcel.writeString(error)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EdrUnlink> {
        override fun createFromParcel(parcel: Parcel): EdrUnlink {
            // Argument order mirrors writeToParcel: the Int flag, where nonzero means true, is
            // read before the error string.
            return EdrUnlink(
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EdrUnlink?> {
            return arrayOfNulls(size)
        }
    }
}
