/*
 * Holds a named category link with an integer sort order and turns it into and out of a Parcel.
 * All three fields are non-null, so there are no presence markers. The NavLink is written inline
 * by its own writeToParcel and read back by NavLink.CREATOR, which must use up exactly the bytes
 * it wrote.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.common.NavLink

data class ShopMoreCategory(
    val categoryName: String,
    val sortOrder: Int,
    val navLink: NavLink
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ShopMoreCategory> {
        override fun createFromParcel(parcel: Parcel): ShopMoreCategory {
            return ShopMoreCategory(
                parcel.readString()!!,
                parcel.readInt(),
                NavLink.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ShopMoreCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        parcel.writeInt(sortOrder)
        navLink.writeToParcel(parcel, flags)
    }
}
