/*
 * Pairs a link text with an optional url and parcels them as two strings, link first.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class BreadCrumb(
    val link: String,
    val url: String?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BreadCrumb> = object : Parcelable.Creator<BreadCrumb> {
            override fun createFromParcel(parcel: Parcel): BreadCrumb {
                // Position alone decides which string becomes link and which becomes url, so this
                // must read in the order that writeToParcel writes.
                return BreadCrumb(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<BreadCrumb?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        dest.writeString(url)
    }
}
