/*
 * Holds a PayPal agreement id, customer id and email, and converts them to and from an Android
 * Parcel. It writes the two longs before the email, and CREATOR reads them back in that order.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class PaypalAgreement(
    val agreementID: Long,
    val customerID: Long,
    val email: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(agreementID)
        parcel.writeLong(customerID)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A blank or whitespace-only email counts as no email, and PaymentInfo uses this to choose
     * between ExistingPaypal and None.
     */
    fun hasEmail() = email.isNotBlank()

    companion object CREATOR : Parcelable.Creator<PaypalAgreement> {
        override fun createFromParcel(parcel: Parcel): PaypalAgreement {
            return PaypalAgreement(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaypalAgreement?> {
            return arrayOfNulls(size)
        }
    }
}
