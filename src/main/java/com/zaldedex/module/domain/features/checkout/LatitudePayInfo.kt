/*
 * Holds LatitudePay eligibility and an error message for checkout, and makes them Parcelable;
 * writeToParcel and the CREATOR must agree on field order.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class LatitudePayInfo(
    val isEligible: Boolean,
    val errorMessage: String
) : Parcelable {

    val isIneligible: Boolean
        get() = !isEligible

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The Parcel API used here has no boolean write, so true becomes 1 and false 0; reading
        // treats any non-zero int as true.
        parcel.writeInt(if (isEligible) 1 else 0)
        parcel.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatitudePayInfo> {
            override fun createFromParcel(parcel: Parcel): LatitudePayInfo {
                // The !! throws only if the string read back is null, which cannot come from
                // writeToParcel because errorMessage is non-null.
                return LatitudePayInfo(
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LatitudePayInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
