/*
 * Wraps one image URL and parcels it as a single string, read back by the constructor that CREATOR
 * calls.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable

data class ProductImage(
    val url: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        url = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductImage> {
        override fun createFromParcel(parcel: Parcel): ProductImage {
            return ProductImage(parcel)
        }

        override fun newArray(size: Int): Array<ProductImage?> {
            return arrayOfNulls(size)
        }
    }
}
