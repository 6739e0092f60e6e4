/*
 * Holds the lightbox arguments for a product review's photos. The image list is read live from
 * review.photos, so it cannot drift from the review. Parceling is hand-written: the creator must
 * read the values in the same order that writeToParcel writes them, which is selected image, then
 * review, then product id.
 */
package com.zaldedex.mydeal.features.lightbox

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.ProductReview

data class LightboxReviewImagesArgs(
    override val selectedImage: Image?,
    val review: ProductReview,
    val productId: String,
) : LightboxDefaultArgs() {

    override val images: List<Image>
        get() = review.photos

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(selectedImage, flags)
        parcel.writeParcelable(review, flags)
        parcel.writeString(productId)
    }

    class ReviewImagesArgsCreator : Parcelable.Creator<LightboxReviewImagesArgs> {
        override fun newArray(size: Int): Array<LightboxReviewImagesArgs?> {
            return arrayOfNulls(size)
        }

        /**
         * Only the selected image may come back null. The review and product id are asserted
         * non-null, so a parcel that lacks either one throws here.
         */
        override fun createFromParcel(source: Parcel): LightboxReviewImagesArgs {
            return LightboxReviewImagesArgs(
                source.readParcelable(LightboxReviewImagesArgs::class.java.classLoader),
                source.readParcelable(LightboxReviewImagesArgs::class.java.classLoader)!!,
                source.readString()!!
            )
        }
    }

    /**
     * Android looks up a static CREATOR field to rebuild this class from a parcel.
     */
    companion object {
        @JvmField
        val CREATOR = ReviewImagesArgsCreator()
    }
}
