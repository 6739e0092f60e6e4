/*
 * Holds a coupon's code, discount and optional payment method, and writes them to a Parcel by hand
 * in a fixed field order that CREATOR reads back in the same order.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CouponInfo(
    val couponCode: String,
    val discountAmount: BigDecimal,
    val paymentMethod: String?
) : Parcelable {
    /**
     * Each supports check is true only when paymentMethod is non-null, non-blank and not equal to
     * the named method; a null or blank paymentMethod makes all five return false.
     */
    fun supportsPaypal(): Boolean {
        return !paymentMethod.isNullOrBlank() && paymentMethod != "Paypal"
    }

    fun supportsZipPay(): Boolean {
        return !paymentMethod.isNullOrBlank() && paymentMethod != "ZipPay"
    }

    fun supportsAfterPay(): Boolean {
        return !paymentMethod.isNullOrBlank() && paymentMethod != "AfterPay"
    }

    fun supportsGooglePay(): Boolean {
        return !paymentMethod.isNullOrBlank() && paymentMethod != "GooglePay"
    }

    fun supportsWPayCard(): Boolean {
        return !paymentMethod.isNullOrBlank() && paymentMethod != "WPayCard"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponCode)
        // The BigDecimal goes through Java serialization and createFromParcel casts it back, so
        // this second slot must stay a serialized BigDecimal.
        dest.writeSerializable(discountAmount)
        dest.writeString(paymentMethod)
    }

    companion object CREATOR : Parcelable.Creator<CouponInfo> {
        override fun createFromParcel(parcel: Parcel): CouponInfo {
            return CouponInfo(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CouponInfo?> {
            return arrayOfNulls(size)
        }
    }
}
