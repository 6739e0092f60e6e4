/*
 * Carries a photo's id and two urls through a Parcel: writeToParcel writes the three strings in
 * field order and CREATOR reads them back in that same order, so the two must change together.
 */
package com.zaldedex.module.domain.features.common

import android.os.Parcel
import android.os.Parcelable

/**
 * A customer photo: its id, the full-size url and the small-size url.
 */
data class Image(
    val id: String,
    val fullSizeUrl: String,
    val thumbnailUrl: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fullSizeUrl)
        parcel.writeString(thumbnailUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                // A null string in any of the three slots throws here through !!.
                return Image(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }
}
