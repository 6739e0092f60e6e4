/*
 * Holds a product's coupon and sale details and carries them through Android Parcels.
 * isCouponValid combines a non-blank coupon code with isCouponExpired, which parses couponEndTime
 * as an ISO-8601 instant and compares it with the current local time. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. The three BigDecimal values go
 * through Java serialization, and the flag is stored as an int.
 */
package com.zaldedex.mydeal.features.productdetails.vo

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

data class SaleEventInfoVO(
    val couponCode: String?,
    val couponTitle: String?,
    val couponSubTitle: String?,
    val couponBannerImageUrl: String?,
    val couponEndTime: String?,
    val saleEndTime: String?,
    val couponDiscountRate: BigDecimal?,
    val couponMinCartValue: BigDecimal?,
    val couponDiscountFixedValue: BigDecimal?,
    val edrEligible: Boolean
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, so a change to one must be mirrored in the
     * other, or every later field shifts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readInt() != 0
    )

    /**
     * For example, a blank code such as "" makes the coupon invalid whatever its end time is.
     */
    fun isCouponValid(): Boolean =
        couponCode.isNullOrBlank().not() && !isCouponExpired()

    // A missing or unparseable end time counts as expired.
    fun isCouponExpired(): Boolean {
        val endDateTime = couponEndTime?.let { endTime ->
            runCatching {
                // A value such as "2030-01-01T00:00:00Z" parses and is moved to the device zone; a
                // parse failure becomes null through runCatching.
                Instant.parse(endTime).atZone(ZoneId.systemDefault()).toLocalDateTime()
            }.getOrNull()
        }

        // An end time equal to now is not before it, so it is not yet expired.
        return endDateTime?.isBefore(LocalDateTime.now()) ?: true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponCode)
        parcel.writeString(couponTitle)
        parcel.writeString(couponSubTitle)
        parcel.writeString(couponBannerImageUrl)
        parcel.writeString(couponEndTime)
        parcel.writeString(saleEndTime)
        parcel.writeSerializable(couponDiscountRate)
        parcel.writeSerializable(couponMinCartValue)
        parcel.writeSerializable(couponDiscountFixedValue)
        // The constructor reads any nonzero int as true.
        parcel.writeInt(if (edrEligible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Makes CREATOR a static field, which the Parcelable machinery looks up by that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SaleEventInfoVO> {
            override fun createFromParcel(parcel: Parcel): SaleEventInfoVO {
                return SaleEventInfoVO(parcel)
            }

            override fun newArray(size: Int): Array<SaleEventInfoVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
