/*
 * Holds Klarna eligibility and an error message for checkout, and writes both into an Android
 * Parcel so the value can be passed between components.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class KlarnaInfo(
    val isEligible: Boolean,
    val errorMessage: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The boolean goes in as an int, 1 or 0, before the string, because createFromParcel reads
        // them back in this same order.
        parcel.writeInt(if (isEligible) 1 else 0)
        parcel.writeString(errorMessage)
    }

    val isIneligible: Boolean
        get() = !isEligible

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KlarnaInfo> {
            override fun createFromParcel(parcel: Parcel): KlarnaInfo {
                return KlarnaInfo(
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<KlarnaInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
