/*
 * Holds the aggregate review data for one product: average rating, totals, recommendation figures,
 * per-star counts, the reviews and per-attribute averages. It also turns these totals into display
 * counts and fractions. selectCount and resolveResultCount both fall back to countForFilter when
 * the count they are given is zero, so the stored counts stand in for an empty result. The whole
 * object, including nested reviews and averages, travels through an Android Parcel, and CREATOR
 * must read values in exactly the order writeToParcel writes them.
 */
package com.zaldedex.module.domain.features.reviews.model

import android.os.Parcel
import android.os.Parcelable

data class ProductReviewSummary(
    val productId: String,
    val averageRating: Float,
    val totalReviewCount: Int,
    val recommendedCount: Int?,
    val recommendedPercent: String?,
    val oneStarCount: Int?,
    val twoStarCount: Int?,
    val threeStarCount: Int?,
    val fourStarCount: Int?,
    val fiveStarCount: Int?,
    val reviewList: List<ProductReview>,
    val averageCustomerRatings: List<AverageCustomerRating>?,
) : Parcelable {

    /**
     * Returns itemsCount unless it is zero, in which case the stored count for the filter is used.
     * For example, itemsCount 0 with a rating-4 filter returns fourStarCount, or 0 when that is
     * null.
     */
    fun selectCount(
        itemsCount: Int,
        filter: ReviewFilter,
    ): Int =
        if (itemsCount == 0) {
            countForFilter(filter)
        } else {
            itemsCount
        }

    /**
     * Rating filters map 1 to 5 to the matching star count. A null count or a rating outside 1 to
     * 5 gives 0. Every other filter gets totalReviewCount.
     */
    fun countForFilter(filter: ReviewFilter): Int =
        when (filter) {
            is ReviewFilter.RatingFilter ->
                when (filter.rating) {
                    1 -> oneStarCount ?: 0
                    2 -> twoStarCount ?: 0
                    3 -> threeStarCount ?: 0
                    4 -> fourStarCount ?: 0
                    5 -> fiveStarCount ?: 0
                    else -> 0
                }

            else -> totalReviewCount
        }

    /**
     * The zero check runs first, so a zero totalResults always falls back to countForFilter, even
     * for UnratedReviews. Only a non-zero result for UnratedReviews is replaced by
     * totalReviewCount.
     */
    fun resolveResultCount(totalResults: Int, filter: ReviewFilter): Int =
        when {
            totalResults == 0 -> countForFilter(filter)
            filter == ReviewFilter.UnratedReviews -> totalReviewCount
            else -> totalResults
        }

    /**
     * Yields a fraction of totalReviewCount, not a percent, because the multiply and divide by 100
     * cancel: 3 of 12 gives 0.25. A zero total or a null value returns 0 before any division by
     * zero.
     */
    fun percentOf(value: Int?): Float {
        if (totalReviewCount == 0 || value == null) return 0f
        return (value.toFloat() / totalReviewCount.toFloat() * 100f) / 100f
    }

    // Parcelable boilerplate
    override fun describeContents(): Int = 0
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(productId)
        parcel.writeFloat(averageRating)
        parcel.writeInt(totalReviewCount)
        // Each nullable Int is written as a presence flag, 0 for absent and 1 for present,
        // followed by the value only when present. createFromParcel reads the flag first to know
        // whether a value follows.
        if (recommendedCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recommendedCount)
        }
        parcel.writeString(recommendedPercent)
        if (oneStarCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(oneStarCount)
        }
        if (twoStarCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(twoStarCount)
        }
        if (threeStarCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(threeStarCount)
        }
        if (fourStarCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fourStarCount)
        }
        if (fiveStarCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fiveStarCount)
        }
        // Lists are written as their size followed by each element, and the reader uses that size
        // to know how many elements to rebuild.
        parcel.writeInt(reviewList.size)
        reviewList.forEach { it.writeToParcel(parcel, flags) }
        // The nullable list gets a presence flag before its size, so null and empty stay distinct
        // after a round trip.
        if (averageCustomerRatings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(averageCustomerRatings.size)
            averageCustomerRatings.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviewSummary> = object : Parcelable.Creator<ProductReviewSummary> {
            // Arguments are evaluated in declaration order, which matches the write order;
            // reordering either side shifts every later read. productId is a non-null String on
            // write, so the !! holds for parcels produced by writeToParcel.
            override fun createFromParcel(parcel: Parcel): ProductReviewSummary = ProductReviewSummary(
                productId = parcel.readString()!!,
                averageRating = parcel.readFloat(),
                totalReviewCount = parcel.readInt(),
                recommendedCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                recommendedPercent = parcel.readString(),
                oneStarCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                twoStarCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                threeStarCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                fourStarCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                fiveStarCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                reviewList = (0 until parcel.readInt()).map { ProductReview.CREATOR.createFromParcel(parcel) },
                averageCustomerRatings = if (parcel.readInt() == 0) {
                    null
                } else {
                    (0 until parcel.readInt()).map { AverageCustomerRating.CREATOR.createFromParcel(parcel) }
                },
            )

            override fun newArray(size: Int): Array<ProductReviewSummary?> = arrayOfNulls(size)
        }
    }
}
