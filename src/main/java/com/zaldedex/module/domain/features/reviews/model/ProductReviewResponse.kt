/*
 * Holds one reply to a review, with the responding department, the reply text, its author and its
 * creation date, and copies it through an Android Parcel. The Date is stored with
 * writeSerializable and cast back after readSerializable. The three strings must be read in the
 * order they are written.
 */
package com.zaldedex.module.domain.features.reviews.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ProductReviewResponse(
    val department: String,

    val response: String,

    val responseBy: String,

    val createdDate: Date
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    class ResponseParcelCreator : Parcelable.Creator<ProductReviewResponse> {
        override fun createFromParcel(parcel: Parcel): ProductReviewResponse {
            return ProductReviewResponse(
                department = parcel.readString()!!,
                response = parcel.readString()!!,
                responseBy = parcel.readString()!!,
                createdDate = parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<ProductReviewResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order here must match createFromParcel field for field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(department)
        out.writeString(response)
        out.writeString(responseBy)
        out.writeSerializable(createdDate)
    }

    companion object {
        @JvmField
        val CREATOR = ResponseParcelCreator()
    }
}
