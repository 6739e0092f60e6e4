/*
 * Describes a category link with its display name, sort position and NavLink target, and parcels
 * those three values in declaration order.
 */
package com.zaldedex.mydeal.domain.usecase.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.search.models.home.NavLink

data class ShopMoreCategoryLinkBO(
    val categoryName: String,
    val sortOrder: Int,
    val navLink: NavLink
) : Parcelable {
    /**
     * The name and the NavLink are both asserted non-null, which holds for parcels from
     * writeToParcel because neither property is nullable; NavLink is loaded with this class's
     * class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(ShopMoreCategoryLinkBO::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        parcel.writeInt(sortOrder)
        parcel.writeParcelable(navLink, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopMoreCategoryLinkBO> {
        override fun createFromParcel(parcel: Parcel): ShopMoreCategoryLinkBO {
            return ShopMoreCategoryLinkBO(parcel)
        }

        override fun newArray(size: Int): Array<ShopMoreCategoryLinkBO?> {
            return arrayOfNulls(size)
        }
    }
}
