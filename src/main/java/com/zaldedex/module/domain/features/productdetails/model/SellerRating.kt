/*
 * Pairs a seller badge type with a rating score held as a string. Gson maps the JSON keys
 * "badgeType" and "ratingScore" onto it, and the key ratingScore lands in the property score. In
 * the Parcel it is just the two nullable strings in that order, with no presence markers.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SellerRating(
    @SerializedName("badgeType")
    val badgeType: String?,
    @SerializedName("ratingScore")
    val score: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SellerRating> {
        override fun createFromParcel(parcel: Parcel): SellerRating {
            return SellerRating(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SellerRating?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(badgeType)
        parcel.writeString(score)
    }
}
