/*
 * Holds the outcome of an MFA request and makes it Parcelable by hand. writeToParcel writes both
 * flags as ints and then the error, and CREATOR reads them back in that same order.
 */
package com.zaldedex.mydeal.account.security.usecase

import android.os.Parcel
import android.os.Parcelable

class UpdateMFA(
    val flagIsSuccess: Boolean,
    val requiresStepUpAuthentication: Boolean,
    private val error: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (flagIsSuccess) 1 else 0)
        out.writeInt(if (requiresStepUpAuthentication) 1 else 0)
        out.writeString(error)
    }

    companion object CREATOR : Parcelable.Creator<UpdateMFA> {
        override fun createFromParcel(parcel: Parcel): UpdateMFA {
            // The read order must match writeToParcel, and any nonzero int becomes true.
            return UpdateMFA(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString())
        }

        override fun newArray(size: Int): Array<UpdateMFA?> {
            return arrayOfNulls(size)
        }
    }
}
