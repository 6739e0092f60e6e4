/*
 * Carries one secondary rating entry (its id, label, numeric value with its range, display text
 * and percentage) in a form that can be written to and rebuilt from a Parcel.
 */
package com.zaldedex.module.domain.features.reviews.model

import android.os.Parcel
import android.os.Parcelable

data class ReviewSecondaryRating(
    val id: String,
    val label: String,
    val value: Float,
    val valueRange: Float,
    val valueText: String,
    val percentage: Float,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in CREATOR, or each later field would pick up
     * the wrong value. The three strings are read back with !!, so they must be written as
     * non-null values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeFloat(value)
        parcel.writeFloat(valueRange)
        parcel.writeString(valueText)
        parcel.writeFloat(percentage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewSecondaryRating> = object : Parcelable.Creator<ReviewSecondaryRating> {
            override fun createFromParcel(parcel: Parcel) = ReviewSecondaryRating(
                id = parcel.readString()!!,
                label = parcel.readString()!!,
                value = parcel.readFloat(),
                valueRange = parcel.readFloat(),
                valueText = parcel.readString()!!,
                percentage = parcel.readFloat()
            )

            override fun newArray(size: Int): Array<ReviewSecondaryRating?> = arrayOfNulls(size)
        }
    }
}
