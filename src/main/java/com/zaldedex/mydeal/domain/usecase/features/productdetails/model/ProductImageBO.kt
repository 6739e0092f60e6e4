/*
 * Wraps one image URL as a Parcelable; the URL is the only value written, and reading asserts it
 * is non-null, so a null string in the parcel throws.
 */
package com.zaldedex.mydeal.domain.usecase.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable

data class ProductImageBO(val url: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductImageBO> {
        override fun createFromParcel(parcel: Parcel): ProductImageBO = ProductImageBO(parcel)
        override fun newArray(size: Int): Array<ProductImageBO?> = arrayOfNulls(size)
    }

    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }
}
