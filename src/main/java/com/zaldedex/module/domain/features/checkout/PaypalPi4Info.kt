/*
 * Holds an eligibility flag and an error message, and converts them to and from an Android Parcel,
 * writing the flag as 1 or 0 before the message.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class PaypalPi4Info(
    val isEligible: Boolean,
    val errorMessage: String
) : Parcelable {

    fun isIneligible(): Boolean {
        return !isEligible
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEligible) 1 else 0)
        parcel.writeString(errorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaypalPi4Info> {
        override fun createFromParcel(parcel: Parcel): PaypalPi4Info {
            // The message is read with !!, so a null string in the parcel throws.
            return PaypalPi4Info(
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaypalPi4Info?> {
            return arrayOfNulls(size)
        }
    }
}
