/*
 * Holds a payment provider name and whether it is enabled. The Parcel stores the Boolean as an
 * int, 1 or 0; on reading, any nonzero value becomes true. The provider is read with !!, so a null
 * string there throws.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable

data class SupportedPayment(
    val provider: String,
    val enabled: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SupportedPayment> {
        override fun createFromParcel(parcel: Parcel): SupportedPayment {
            return SupportedPayment(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SupportedPayment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider)
        parcel.writeInt(if (enabled) 1 else 0)
    }
}
