/*
 * Holds one page of reviews for a deal and seller, with a pagination token and a view-more flag,
 * and flattens it into a Parcel by nesting each Review's own parcel form. writeToParcel and the
 * private constructor share a fixed order: review count, reviews, token, deal id, seller id, flag.
 */
package com.zaldedex.module.domain.features.common

import android.os.Parcel
import android.os.Parcelable

data class RatingReviews(
    val reviews: List<Review>,
    val paginationToken: String,
    val dealId: Long,
    val sellerID: Long,
    val flagViewMore: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingReviews> = RatingReviewsCreator()
    }

    private constructor(parcel: Parcel) : this(
        // Size-prefixed list of reviews, each written with its own writeToParcel
        reviews = parcel.readInt().let { size ->
            ArrayList<Review>(size).apply { repeat(size) { add(Review.CREATOR.createFromParcel(parcel)) } }
        },
        paginationToken = parcel.readString()!!,
        dealId = parcel.readLong(),
        sellerID = parcel.readLong(),
        flagViewMore = parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many Review blocks follow; two reviews give
        // 2, then two Review records back to back with no separators.
        parcel.writeInt(reviews.size)
        for (review in reviews) {
            review.writeToParcel(parcel, flags)
        }
        parcel.writeString(paginationToken)
        parcel.writeLong(dealId)
        parcel.writeLong(sellerID)
        // The boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (flagViewMore) 1 else 0)
    }

    class RatingReviewsCreator : Parcelable.Creator<RatingReviews> {
        override fun createFromParcel(parcel: Parcel): RatingReviews {
            return RatingReviews(parcel)
        }

        override fun newArray(size: Int): Array<RatingReviews?> {
            return arrayOfNulls(size)
        }
    }
}
