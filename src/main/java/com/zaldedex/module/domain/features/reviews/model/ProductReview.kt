/*
 * Models one customer review and copies it to and from an Android Parcel. writeToParcel and
 * ReviewParcelCreator.createFromParcel must visit the fields in the same order, because the Parcel
 * stores values by position only. A nullable field is written as an int presence flag followed by
 * its value. Each list is written as its size followed by its elements, and each element is
 * written by its own type's writeToParcel and read back by that type's CREATOR. The computed flags
 * and formatAuthor build display data from the stored fields without changing them.
 */
package com.zaldedex.module.domain.features.reviews.model

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.common.Image
import java.util.Date

/**
 * Domain model for a customer product review.
 *
 */
data class ProductReview(
    val id: String,

    val submissionId: String,

    val submissionDate: Date,

    val userNickname: String,

    /**
     * Location, e.g. "Makati, Philippines"
     */
    val userLocation: String,

    val title: String,

    val reviewText: String,

    val rating: Float,

    /**
     * Indicates if the reviewer recommended the content (e.g. book)
     * being reviewed.
     */
    val isRecommended: Boolean?,

    val isSyndicated: Boolean,

    val syndicatedSource: ReviewSyndicatedSource?,

    val isVerifiedPurchaser: Boolean,

    /**
     * Additional ratings provided by the reviewer (e.g., ease of use, quality, etc.)
     */
    val secondaryRatings: List<ReviewSecondaryRating>,

    val responses: List<ProductReviewResponse>,

    val photos: List<Image>
) : Parcelable {

    val hasPhotos: Boolean
        get() = photos.isNotEmpty()

    val hasResponses: Boolean
        get() = responses.isNotEmpty()

    val hasSecondaryRatings: Boolean
        get() = secondaryRatings.isNotEmpty()

    /**
     * Uses namePlaceholder when the nickname is blank, and adds the location after a comma only
     * when it is not blank. For example, a blank nickname with location "Makati, Philippines" and
     * placeholder "Anonymous" gives "Anonymous, Makati, Philippines", and a blank location returns
     * the nickname alone.
     */
    fun formatAuthor(namePlaceholder: String): String {
        val nickname = userNickname.ifBlank { namePlaceholder }
        val location = userLocation
            .takeIf(String::isNotBlank)
            ?.let { location ->
                ", $location"
            }
            .orEmpty()
        return nickname + location
    }

    override fun describeContents(): Int {
        return 0
    }

    class ReviewParcelCreator : Parcelable.Creator<ProductReview> {
        override fun createFromParcel(parcel: Parcel): ProductReview {
            return ProductReview(
                id = parcel.readString(),
                submissionId = parcel.readString(),
                submissionDate = parcel.readSerializable() as Date,
                userNickname = parcel.readString(),
                userLocation = parcel.readString(),
                title = parcel.readString(),
                reviewText = parcel.readString(),
                rating = parcel.readFloat(),
                isRecommended = when (parcel.readInt()) {
                    // A zero flag means isRecommended was null. Any other flag means a second int
                    // follows that holds the boolean as 0 or 1.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                isSyndicated = parcel.readInt() != 0,
                syndicatedSource = when (parcel.readInt()) {
                    0 -> null
                    else -> ReviewSyndicatedSource.CREATOR.createFromParcel(parcel)
                },
                isVerifiedPurchaser = parcel.readInt() != 0,
                secondaryRatings = mutableListOf<ReviewSecondaryRating>().apply {
                    // The count read here was written by writeToParcel as secondaryRatings.size.
                    // This loop must read exactly that many elements, so that the responses count
                    // after it is read from the right position.
                    repeat(parcel.readInt()) {
                        add(ReviewSecondaryRating.CREATOR.createFromParcel(parcel))
                    }
                },
                responses = mutableListOf<ProductReviewResponse>().apply {
                    repeat(parcel.readInt()) {
                        add(ProductReviewResponse.CREATOR.createFromParcel(parcel))
                    }
                },
                photos = mutableListOf<Image>().apply {
                    repeat(parcel.readInt()) {
                        add(Image.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ProductReview?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(submissionId)
        out.writeSerializable(submissionDate)
        out.writeString(userNickname)
        out.writeString(userLocation)
        out.writeString(title)
        out.writeString(reviewText)
        out.writeFloat(rating)
        // Writes 0 for null, or 1 followed by the value, so the reader can tell null apart from
        // false.
        when (isRecommended) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (isRecommended) 1 else 0)
            }
        }
        out.writeInt(if (isSyndicated) 1 else 0)
        when (syndicatedSource) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                syndicatedSource.writeToParcel(out, flags)
            }
        }
        out.writeInt(if (isVerifiedPurchaser) 1 else 0)
        out.writeInt(secondaryRatings.size)
        secondaryRatings.forEach { ratting ->
            ratting.writeToParcel(out, flags)
        }
        out.writeInt(responses.size)
        responses.forEach { response ->
            response.writeToParcel(out, flags)
        }
        // Photos are written last. Any new field must go at the same position in both
        // writeToParcel and createFromParcel.
        out.writeInt(photos.size)
        photos.forEach { photo ->
            photo.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ReviewParcelCreator()
    }
}
