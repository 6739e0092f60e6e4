/*
 * Holds a breadcrumb's link text and optional url, and carries them through an Android Parcel by
 * writing and reading the two strings in the same order.
 */
package com.zaldedex.module.domain.features.common

import android.os.Parcel
import android.os.Parcelable

data class BreadCrumbItem(
    val link: String,
    val url: String?
) : Parcelable {
    /**
     * Fields are read in write order; link is non-null, so the !! holds for any parcel written by
     * writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BreadCrumbItem> {
        override fun createFromParcel(parcel: Parcel): BreadCrumbItem {
            return BreadCrumbItem(parcel)
        }

        override fun newArray(size: Int): Array<BreadCrumbItem?> {
            return arrayOfNulls(size)
        }
    }
}
