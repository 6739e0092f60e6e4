/*
 * Holds the payment provider name, the saved cards and the PayPal agreement for checkout, and
 * picks one saved payment method from them. It also converts them to and from an Android Parcel:
 * writeToParcel writes the provider, the card count, each card, then the agreement. CREATOR reads
 * them in that same positional order and hands the cards and the agreement to their own creators.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.payment_method.PaymentMethod

data class PaymentInfo(
    val paymentProvider: String,
    val customerCards: List<CustomerCard>,
    val paypalAgreement: PaypalAgreement
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentProvider)
        parcel.writeInt(customerCards.size)
        for (card in customerCards) {
            card.writeToParcel(parcel, flags)
        }
        paypalAgreement.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Cards take priority over PayPal. With cards, the default card is used, or else the first
     * one. With no cards, an agreement whose email is not blank gives ExistingPaypal, and
     * otherwise the result is None. For example, two cards with neither marked default give the
     * first card.
     */
    fun toPaymentMethod(): PaymentMethod {
        return if (customerCards.isNotEmpty()) {
            val card = customerCards.find { it.isDefaultCard } ?: customerCards.first()
            PaymentMethod.ExistingCreditCard(
                cardId = card.cardId,
                customerId = card.customerId,
                cardType = card.cardType,
                cardNumber = card.cardNumber,
                isDefaultCard = card.isDefaultCard,
                cardImageUrl = card.cardImageUrl,
                paymentProvider = card.cardPaymentProvider
            )
        } else {
            if (paypalAgreement.hasEmail()) {
                PaymentMethod.ExistingPaypal(
                    agreementId = paypalAgreement.agreementID,
                    customerId = paypalAgreement.customerID,
                    email = paypalAgreement.email,
                )
            } else {
                PaymentMethod.None
            }
        }
    }

    /**
     * @return [Boolean] Whether the user has added or saved a paypal email.
     */
    fun isPaypalEnabled() = paypalAgreement.hasEmail()

    companion object CREATOR : Parcelable.Creator<PaymentInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentInfo {
            // Reading must start with the provider string to match the write order, and a null
            // string here makes !! throw.
            val paymentProvider = parcel.readString()!!
            val size = parcel.readInt()
            val customerCards = ArrayList<CustomerCard>(size)
            for (i in 0 until size) {
                customerCards.add(CustomerCard.CREATOR.createFromParcel(parcel))
            }
            val paypalAgreement = PaypalAgreement.CREATOR.createFromParcel(parcel)
            return PaymentInfo(paymentProvider, customerCards, paypalAgreement)
        }

        override fun newArray(size: Int): Array<PaymentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
