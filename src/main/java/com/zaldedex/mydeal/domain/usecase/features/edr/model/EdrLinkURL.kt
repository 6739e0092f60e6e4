/*
 * Carries the result of an EDR link-URL request and makes it Parcelable, writing and reading its
 * four fields in one fixed order.
 */
package com.zaldedex.mydeal.domain.usecase.features.edr.model

import android.os.Parcel
import android.os.Parcelable

class EdrLinkURL(
    val edrLinkingUrl: String? = null,
    val error: String? = null,
    val edrLinked: Boolean = false,
    val requiresStepUpAuthentication: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(edrLinkingUrl)
        parcel.writeString(error)
        // Each Boolean goes out as 1 or 0, and createFromParcel treats any nonzero Int as true.
        parcel.writeInt(if (edrLinked) 1 else 0)
        parcel.writeInt(if (requiresStepUpAuthentication) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EdrLinkURL> {
        override fun createFromParcel(parcel: Parcel): EdrLinkURL {
            // Reads must follow writeToParcel's order exactly: two strings, then edrLinked, then
            // requiresStepUpAuthentication.
            return EdrLinkURL(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EdrLinkURL?> {
            return arrayOfNulls(size)
        }
    }
}
