/*
 * Lists the payment choices a checkout can hold as a sealed hierarchy, so a when over
 * PaymentMethod can cover every case without an else. Each case is Parcelable through @Parcelize,
 * which generates the parcel code from the constructor properties.
 */
package com.zaldedex.module.domain.features.payment_method

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The payment method chosen for a checkout. None means nothing is chosen yet.
 */
sealed class PaymentMethod : Parcelable {

    /**
     * Only paymentProvider lacks a default; when the others are omitted, secureFieldCode is empty
     * and saveForNxtTime is false.
     */
    @Parcelize
    data class CreditCard(
        val secureFieldCode: String = "",
        val saveForNxtTime: Boolean = false,
        val paymentProvider: String,
    ) : PaymentMethod()

    @Parcelize
    data class ExistingCreditCard(
        val cardId: Long,
        val customerId: Long,
        val cardType: String,
        val cardNumber: String,
        val isDefaultCard: Boolean,
        val cardImageUrl: String,
        val paymentProvider: String,
    ) : PaymentMethod()

    @Parcelize
    data class ExistingPaypal(
        val agreementId: Long,
        val customerId: Long,
        val email: String,
    ) : PaymentMethod()

    /**
     * Object cases carry no data and are compared by identity.
     */
    @Parcelize
    object Paypal : PaymentMethod()

    @Parcelize
    object PaypalPi4 : PaymentMethod()

    @Parcelize
    object ZipPay : PaymentMethod()

    @Parcelize
    object AfterPay : PaymentMethod()

    @Parcelize
    object GooglePay : PaymentMethod()

    @Parcelize
    object None : PaymentMethod()

    /** The pay-later methods (the three that get their own tag in toTag). */
    val isPayLater: Boolean
        get() = this is AfterPay || this is PaypalPi4 || this is ZipPay
}
