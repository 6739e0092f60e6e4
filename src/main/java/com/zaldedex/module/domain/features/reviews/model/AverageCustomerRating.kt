/*
 * Holds an average customer rating as display text, a label and a float for progress display, and
 * copies it to and from an Android Parcel. The fields are written in a fixed order.
 */
package com.zaldedex.module.domain.features.reviews.model

import android.os.Parcel
import android.os.Parcelable

data class AverageCustomerRating(
    val averageRating: String,
    val label: String,
    val averageRatingForProgress: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    class RatingParcelCreator : Parcelable.Creator<AverageCustomerRating> {
        override fun createFromParcel(parcel: Parcel): AverageCustomerRating {
            return AverageCustomerRating(
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<AverageCustomerRating?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes string, string, float in that order. RatingParcelCreator reads them back by position,
     * because Parcel values carry no names, so both sides must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(averageRating)
        out.writeString(label)
        out.writeFloat(averageRatingForProgress)
    }

    companion object {
        @JvmField
        val CREATOR = RatingParcelCreator()
    }
}
