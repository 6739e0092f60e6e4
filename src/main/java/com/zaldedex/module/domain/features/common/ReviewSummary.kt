/*
 * Collects the review count for each star level with an optional RatingReviews page and writes
 * both into a Parcel. The five counts go first, from one star to five, then a presence marker
 * decides whether a nested RatingReviews record follows; the private constructor reads in that
 * same order.
 */
package com.zaldedex.module.domain.features.common

import android.os.Parcel
import android.os.Parcelable

data class ReviewSummary(
    val oneStarReviewCount: Int,
    val twoStarReviewCount: Int,
    val threeStarReviewCount: Int,
    val fourStarReviewCount: Int,
    val fiveStarReviewCount: Int,
    val topTenFiveStarReviews: RatingReviews?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewSummary> = ReviewSummaryCreator()
    }

    private constructor(parcel: Parcel) : this(
        oneStarReviewCount = parcel.readInt(),
        twoStarReviewCount = parcel.readInt(),
        threeStarReviewCount = parcel.readInt(),
        fourStarReviewCount = parcel.readInt(),
        fiveStarReviewCount = parcel.readInt(),
        topTenFiveStarReviews = if (parcel.readInt() == 0) null else RatingReviews.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(oneStarReviewCount)
        parcel.writeInt(twoStarReviewCount)
        parcel.writeInt(threeStarReviewCount)
        parcel.writeInt(fourStarReviewCount)
        parcel.writeInt(fiveStarReviewCount)
        val reviews = topTenFiveStarReviews
        // A 0 or 1 marker comes before the nested page because the RatingReviews parcel form has
        // no way to mark its own absence. A null page leaves six ints in the parcel: the five
        // counts and the 0.
        if (reviews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested page is written inline, right after the marker, with the same flags.
            reviews.writeToParcel(parcel, flags)
        }
    }

    class ReviewSummaryCreator : Parcelable.Creator<ReviewSummary> {
        override fun createFromParcel(parcel: Parcel): ReviewSummary {
            return ReviewSummary(parcel)
        }

        override fun newArray(size: Int): Array<ReviewSummary?> {
            return arrayOfNulls(size)
        }
    }
}
