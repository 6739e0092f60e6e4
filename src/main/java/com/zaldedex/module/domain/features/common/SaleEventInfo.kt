/*
 * Carries optional coupon and sale details and round-trips them through a Parcel: a code, titles,
 * a banner image URL, end times as strings and three BigDecimal amounts. Every field is nullable
 * with a null default, so a partly filled instance is valid. writeToParcel emits six strings, then
 * three Serializable values, and the private constructor reads them back in that exact order.
 */
package com.zaldedex.module.domain.features.common

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class SaleEventInfo(
    val couponCode: String? = null,
    val couponTitle: String? = null,
    val couponSubTitle: String? = null,
    val couponBannerImageUrl: String? = null,
    val couponEndTime: String? = null,
    val saleEndTime: String? = null,
    val couponDiscountRate: BigDecimal? = null,
    val couponMinCartValue: BigDecimal? = null,
    val couponDiscountFixedValue: BigDecimal? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaleEventInfo> = SaleEventInfoCreator()
    }

    private constructor(parcel: Parcel) : this(
        couponCode = parcel.readString(),
        couponTitle = parcel.readString(),
        couponSubTitle = parcel.readString(),
        couponBannerImageUrl = parcel.readString(),
        couponEndTime = parcel.readString(),
        saleEndTime = parcel.readString(),
        couponDiscountRate = parcel.readSerializable() as BigDecimal?,
        couponMinCartValue = parcel.readSerializable() as BigDecimal?,
        couponDiscountFixedValue = parcel.readSerializable() as BigDecimal?
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel strings carry null themselves, so these six fields need no presence markers.
        parcel.writeString(couponCode)
        parcel.writeString(couponTitle)
        parcel.writeString(couponSubTitle)
        parcel.writeString(couponBannerImageUrl)
        parcel.writeString(couponEndTime)
        parcel.writeString(saleEndTime)
        // BigDecimal values go through Java serialization. A null amount is written as a null
        // Serializable and comes back as null through the nullable cast.
        parcel.writeSerializable(couponDiscountRate)
        parcel.writeSerializable(couponMinCartValue)
        parcel.writeSerializable(couponDiscountFixedValue)
    }

    class SaleEventInfoCreator : Parcelable.Creator<SaleEventInfo> {
        override fun createFromParcel(parcel: Parcel): SaleEventInfo {
            return SaleEventInfo(parcel)
        }

        override fun newArray(size: Int): Array<SaleEventInfo?> {
            return arrayOfNulls(size)
        }
    }
}
