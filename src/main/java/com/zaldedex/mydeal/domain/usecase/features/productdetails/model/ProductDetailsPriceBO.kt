/*
 * Holds the prices shown for a product's details: four optional price items, an optional
 * save-label text and an earning point count. It turns them into an Android Parcel and back.
 * writeToParcel and the Parcel constructor must use the same layout. For each nullable price there
 * is a 0/1 presence int, followed, when it is 1, by that item's own fields. The prices go in the
 * order sale, rrp, was, from-sell, then come the label string and the point int.
 */
package com.zaldedex.mydeal.domain.usecase.features.productdetails.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ProductDetailsPriceBO(
    val salePrice: PricingItemBO?,
    val rrp: PricingItemBO?,
    val wasPrice: PricingItemBO?,
    val fromSellPrice: PricingItemBO?,
    val saveLabelText: String?,
    val edrEarningPoint: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductDetailsPriceBO> {
        override fun createFromParcel(parcel: Parcel): ProductDetailsPriceBO = ProductDetailsPriceBO(parcel)
        override fun newArray(size: Int): Array<ProductDetailsPriceBO?> = arrayOfNulls(size)
    }

    /**
     * Reads fields in the order writeToParcel wrote them. A 0 flag yields null and reads no item
     * data, so a null salePrice followed by a present rrp reads as 0, then 1, then rrp's fields.
     */
    @Suppress("ComplexMethod")
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<PricingItemBO>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<PricingItemBO>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<PricingItemBO>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<PricingItemBO>().createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("ComplexMethod")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each item writes itself inline rather than through writeParcelable, so no class name is
        // stored and the constructor must know the item type.
        if (salePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            salePrice.writeToParcel(parcel, flags)
        }

        if (rrp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rrp.writeToParcel(parcel, flags)
        }

        if (wasPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wasPrice.writeToParcel(parcel, flags)
        }

        if (fromSellPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fromSellPrice.writeToParcel(parcel, flags)
        }

        parcel.writeString(saveLabelText)
        parcel.writeInt(edrEarningPoint)
    }
}
