/*
 * Holds a roundel's multiplier and bonus point texts plus an optional offer id, and exposes a
 * single text for display. It moves through an Android Parcel, with a 0/1 flag written before the
 * offer id.
 */
package com.zaldedex.module.domain.features.common

import android.os.Parcel
import android.os.Parcelable

data class EdrRoundelInfo(
    val multiplierPoint: String?,
    val bonusPoint: String?,
    val offerID: Long?
) : Parcelable {

    /**
     * Prefers multiplierPoint, then bonusPoint, then an empty string: null and "50" gives "50",
     * and both null gives "". It is computed on each call and is not written to the parcel.
     */
    val displayPoints: String get() = multiplierPoint ?: bonusPoint ?: ""

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(multiplierPoint)
        parcel.writeString(bonusPoint)
        if (offerID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(offerID)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EdrRoundelInfo> {
        override fun createFromParcel(parcel: Parcel): EdrRoundelInfo {
            return EdrRoundelInfo(parcel)
        }

        override fun newArray(size: Int): Array<EdrRoundelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
