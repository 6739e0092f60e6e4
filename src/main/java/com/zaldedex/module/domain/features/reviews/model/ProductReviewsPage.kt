/*
 * Pairs one page of reviews with the offset, limit and total that place it in the full result set,
 * and lets both travel through a Parcel. PageInfo derives the previous and next offsets and the
 * page flags from those three numbers on each access rather than storing them, so they always
 * match the current values.
 */
package com.zaldedex.module.domain.features.reviews.model

import android.os.Parcel
import android.os.Parcelable

data class ProductReviewsPage(
    val reviews: List<ProductReview>,
    val info: PageInfo,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Reviews go first as a count plus elements, then the page info; CREATOR reads them back
        // in the same order.
        parcel.writeInt(reviews.size)
        reviews.forEach { it.writeToParcel(parcel, flags) }
        info.writeToParcel(parcel, flags)
    }

    data class PageInfo(
        val offset: Int,
        val limit: Int,
        val totalResults: Int,
    ) : Parcelable {
        /**
         * Negative results become null. With offset 5 and limit 10 the result is -5, so
         * hasPreviousPage is false even though offset is above zero. With offset 20 and limit 10
         * it gives 10.
         */
        val previousOffset: Int? get() = (offset - limit).takeIf { it >= 0 }
        val nextOffset: Int get() = offset + limit
        val hasPreviousPage: Boolean get() = previousOffset != null
        /**
         * With offset 20, limit 10 and totalResults 25, nextOffset is 30, so hasMore is false;
         * with totalResults 31 it would be true.
         */
        val hasMore: Boolean get() = nextOffset < totalResults

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(offset)
            parcel.writeInt(limit)
            parcel.writeInt(totalResults)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PageInfo> = object : Parcelable.Creator<PageInfo> {
                override fun createFromParcel(parcel: Parcel) = PageInfo(
                    offset = parcel.readInt(),
                    limit = parcel.readInt(),
                    totalResults = parcel.readInt()
                )

                override fun newArray(size: Int): Array<PageInfo?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviewsPage> = object : Parcelable.Creator<ProductReviewsPage> {
            override fun createFromParcel(parcel: Parcel) = ProductReviewsPage(
                reviews = (0 until parcel.readInt()).map { ProductReview.CREATOR.createFromParcel(parcel) },
                info = PageInfo.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<ProductReviewsPage?> = arrayOfNulls(size)
        }
    }
}
