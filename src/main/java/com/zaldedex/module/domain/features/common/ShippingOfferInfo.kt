/*
 * Holds an offer amount paired with a minimum amount. Gson fills it from JSON, and it travels
 * between Android components as a hand-written Parcelable.
 */
package com.zaldedex.module.domain.features.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ShippingOfferInfo(
    @SerializedName("offerAmount")
    val offerAmount: BigDecimal,

    @SerializedName("minimumAmount")
    val minimumAmount: BigDecimal
) : Parcelable {

    /**
     * Reads both amounts in the same order that writeToParcel writes them. Reordering either side
     * would swap offerAmount and minimumAmount.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(offerAmount)
        parcel.writeSerializable(minimumAmount)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors or other special content.
        return 0
    }

    /**
     * The platform needs a creator named CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ShippingOfferInfo> {
        override fun createFromParcel(parcel: Parcel): ShippingOfferInfo {
            return ShippingOfferInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShippingOfferInfo?> {
            return arrayOfNulls(size)
        }
    }
}
