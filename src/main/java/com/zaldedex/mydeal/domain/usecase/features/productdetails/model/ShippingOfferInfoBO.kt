/*
 * Holds a shipping offer's amount and the minimum spend it needs, and parcels both as Serializable
 * BigDecimals.
 */
package com.zaldedex.mydeal.domain.usecase.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ShippingOfferInfoBO(
    // Offer amount
    val offerAmount: BigDecimal,

    // Offer minimum spend amount
    val minimumAmount: BigDecimal
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ShippingOfferInfoBO> {
        override fun createFromParcel(parcel: Parcel): ShippingOfferInfoBO = ShippingOfferInfoBO(parcel)
        override fun newArray(size: Int): Array<ShippingOfferInfoBO?> = arrayOfNulls(size)
    }

    /**
     * Reads offer then minimum, matching the write order; reordering only one side would swap the
     * two amounts without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(offerAmount)
        parcel.writeSerializable(minimumAmount)
    }
}
