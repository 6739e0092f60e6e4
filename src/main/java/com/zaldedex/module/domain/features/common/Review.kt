/*
 * Describes a single review tied to a deal id: author name, verified flag, star rating, text and
 * both raw and formatted creation dates. It serializes these field by field into a Parcel.
 * RatingReviews embeds these records back to back, so the number and order of writes here must
 * stay in step with the private constructor.
 */
package com.zaldedex.module.domain.features.common

import android.os.Parcel
import android.os.Parcelable

data class Review(
    val dealId: Long,
    val name: String,
    val isVerifiedBuyer: Boolean,
    val rating: Double,
    val description: String,
    val dateCreated: String,
    val dateCreatedFormatted: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Review> = ReviewCreator()
    }

    private constructor(parcel: Parcel) : this(
        dealId = parcel.readLong(),
        name = parcel.readString()!!,
        isVerifiedBuyer = parcel.readInt() != 0,
        rating = parcel.readDouble(),
        description = parcel.readString()!!,
        dateCreated = parcel.readString()!!,
        dateCreatedFormatted = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dealId)
        parcel.writeString(name)
        // The verified flag is written as 1 or 0 and read back as nonzero.
        parcel.writeInt(if (isVerifiedBuyer) 1 else 0)
        parcel.writeDouble(rating)
        parcel.writeString(description)
        parcel.writeString(dateCreated)
        parcel.writeString(dateCreatedFormatted)
    }

    class ReviewCreator : Parcelable.Creator<Review> {
        override fun createFromParcel(parcel: Parcel): Review {
            return Review(parcel)
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }
}
