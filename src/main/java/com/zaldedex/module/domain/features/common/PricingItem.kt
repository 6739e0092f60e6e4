/*
 * Pairs a price with its kind, which can be read from JSON through the Gson names on each field
 * and passed through an Android Parcel. The Parcel constructor reads in the order writeToParcel
 * writes: first the type's name, then the BigDecimal as a Serializable.
 */
package com.zaldedex.module.domain.features.common

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class PricingItem(
    @SerializedName("priceType")
    val priceType: PriceType = PriceType.UNKNOWN,
    @SerializedName("price")
    val price: BigDecimal
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricingItem> = PricingItemCreator()
    }

    private constructor(parcel: Parcel) : this(
        priceType = PriceType.valueOf(parcel.readString()!!),
        price = parcel.readSerializable() as BigDecimal
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(priceType.name)
        // BigDecimal has no Parcel primitive, so it goes through Java serialization, and the cast
        // on read expects a non-null value.
        parcel.writeSerializable(price)
    }

    class PricingItemCreator : Parcelable.Creator<PricingItem> {
        override fun createFromParcel(parcel: Parcel): PricingItem {
            return PricingItem(parcel)
        }

        override fun newArray(size: Int): Array<PricingItem?> {
            return arrayOfNulls(size)
        }
    }
}
