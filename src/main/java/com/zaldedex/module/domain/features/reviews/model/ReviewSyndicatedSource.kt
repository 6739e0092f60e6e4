/*
 * Describes the source of a review by client id, name and link, offers a label to display for it,
 * and supports Parcel round trips.
 */
package com.zaldedex.module.domain.features.reviews.model

import android.os.Parcel
import android.os.Parcelable

data class ReviewSyndicatedSource(
    val clientId: String,
    val name: String,
    val link: String,
) : Parcelable {

    val isSyndicated: Boolean get() = false
    /**
     * Uses a non-blank name, then a non-blank link, and otherwise an empty string; whitespace-only
     * values count as blank.
     */
    val displayName: String
        get() = name.takeIf { it.isNotBlank() } ?: link.takeIf { it.isNotBlank() } ?: ""

    override fun describeContents(): Int = 0

    /**
     * Written in the same order CREATOR reads them. Each string here is a non-null property, so
     * the !! reads succeed for parcels written by this method.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeString(name)
        parcel.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewSyndicatedSource> =
            object : Parcelable.Creator<ReviewSyndicatedSource> {
                override fun createFromParcel(parcel: Parcel) = ReviewSyndicatedSource(
                    clientId = parcel.readString()!!,
                    name = parcel.readString()!!,
                    link = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<ReviewSyndicatedSource?> = arrayOfNulls(size)
            }
    }
}
