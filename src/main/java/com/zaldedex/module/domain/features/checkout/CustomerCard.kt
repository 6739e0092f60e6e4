/*
 * Carries one saved payment card and writes its seven fields to a Parcel, which CREATOR reads back
 * by position, so both sides must keep the same order and types.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class CustomerCard(
    val cardId: Long,
    val customerId: Long,
    val cardType: String,
    val cardNumber: String,
    val isDefaultCard: Boolean,
    val cardImageUrl: String,
    val cardPaymentProvider: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(cardId)
        dest.writeLong(customerId)
        dest.writeString(cardType)
        dest.writeString(cardNumber)
        // compareTo(false) yields 1 for true and 0 for false; createFromParcel turns any nonzero
        // int back into true.
        dest.writeInt(isDefaultCard.compareTo(false))
        dest.writeString(cardImageUrl)
        dest.writeString(cardPaymentProvider)
    }

    companion object CREATOR : Parcelable.Creator<CustomerCard> {
        override fun createFromParcel(parcel: Parcel): CustomerCard {
            return CustomerCard(
                cardId = parcel.readLong(),
                customerId = parcel.readLong(),
                cardType = parcel.readString()!!,
                cardNumber = parcel.readString()!!,
                isDefaultCard = parcel.readInt() != 0,
                cardImageUrl = parcel.readString()!!,
                cardPaymentProvider = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CustomerCard?> {
            return arrayOfNulls(size)
        }
    }
}
