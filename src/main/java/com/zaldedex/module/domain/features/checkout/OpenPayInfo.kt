/*
 * Holds two OpenPay flags and an error message for checkout, and makes them Parcelable.
 * isAvailable combines the flags: for example isEligible true with isAllInEligible false gives
 * false, and either isEligible false or isAllInEligible true gives true. writeToParcel and
 * createFromParcel must list the fields in the same order.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class OpenPayInfo(
    val isEligible: Boolean,
    val isAllInEligible: Boolean,
    val errorMessage: String
) : Parcelable {

    /**
     * True when the user is not eligible or all of the buyer's items are not
     * allowed to use OpenPay as their payment method
     */
    val isAvailable: Boolean
        get() = !isEligible || isAllInEligible

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The two ints are told apart only by position: the first is isEligible, the second
        // isAllInEligible, then the string.
        parcel.writeInt(if (isEligible) 1 else 0)
        parcel.writeInt(if (isAllInEligible) 1 else 0)
        parcel.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenPayInfo> {
            override fun createFromParcel(parcel: Parcel): OpenPayInfo {
                // Reads in write order; swapping the two readInt calls would silently exchange the
                // flags.
                return OpenPayInfo(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OpenPayInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
