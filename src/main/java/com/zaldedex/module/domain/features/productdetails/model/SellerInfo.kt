/*
 * Holds optional seller details: header, name, link and rating, each nullable and defaulting to
 * null. The two strings are written directly because writeString and readString carry null
 * themselves. The link and the rating are each preceded by a 1/0 presence int, and
 * createFromParcel must read them in the same order.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.common.NavLink

data class SellerInfo(
    val header: String? = null,
    val name: String? = null,
    val link: NavLink? = null,
    val rating: SellerRating? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SellerInfo> {
        override fun createFromParcel(parcel: Parcel): SellerInfo {
            return SellerInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else NavLink.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) SellerRating.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<SellerInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(name)
        if (link == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            link.writeToParcel(parcel, flags)
        }
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rating.writeToParcel(parcel, flags)
        }
    }
}
