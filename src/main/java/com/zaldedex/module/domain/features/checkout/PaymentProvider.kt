/*
 * Pairs a payment provider name with whether it is enabled, and converts the pair to and from an
 * Android Parcel, writing the name and then the flag as 1 or 0.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class PaymentProvider(
    val provider: String,
    val enabled: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider)
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentProvider> {
        override fun createFromParcel(parcel: Parcel): PaymentProvider {
            // Any nonzero int reads back as enabled.
            return PaymentProvider(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentProvider?> {
            return arrayOfNulls(size)
        }
    }
}
