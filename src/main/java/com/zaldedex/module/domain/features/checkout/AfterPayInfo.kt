/*
 * Records two AfterPay eligibility flags and an error message for checkout. It parcels the flags
 * as 1/0 ints followed by the message, and derives isBlocked from the flags.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class AfterPayInfo(
    val isEligible: Boolean,
    val isAllInEligible: Boolean,
    val errorMessage: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AfterPayInfo> = object : Parcelable.Creator<AfterPayInfo> {
            override fun createFromParcel(parcel: Parcel): AfterPayInfo {
                return AfterPayInfo(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString())
            }

            override fun newArray(size: Int): Array<AfterPayInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEligible) 1 else 0)
        dest.writeInt(if (isAllInEligible) 1 else 0)
        dest.writeString(errorMessage)
    }

    /**
     * Blocked unless the items are eligible and not all-ineligible: isEligible=true with
     * isAllInEligible=false gives false, and any other pair gives true.
     */
    val isBlocked get() = !isEligible || isAllInEligible
}
