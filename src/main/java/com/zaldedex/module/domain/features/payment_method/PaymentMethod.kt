package com.zaldedex.module.domain.features.payment_method

/**
 * The payment method chosen for a checkout. None means nothing is chosen yet.
 */
sealed class PaymentMethod {

    data class CreditCard(
        val secureFieldCode: String = "",
        val saveForNxtTime: Boolean = false,
        val paymentProvider: String,
    ) : PaymentMethod()

    data class ExistingCreditCard(
        val cardId: Long,
        val customerId: Long,
        val cardType: String,
        val cardNumber: String,
        val isDefaultCard: Boolean,
        val cardImageUrl: String,
        val paymentProvider: String,
    ) : PaymentMethod()

    data class ExistingPaypal(
        val agreementId: Long,
        val customerId: Long,
        val email: String,
    ) : PaymentMethod()

    object Paypal : PaymentMethod()

    object PaypalPi4 : PaymentMethod()

    object ZipPay : PaymentMethod()

    object AfterPay : PaymentMethod()

    object GooglePay : PaymentMethod()

    object None : PaymentMethod()

    /** The pay-later methods (the three that get their own tag in toTag). */
    val isPayLater: Boolean
        get() = this is AfterPay || this is PaypalPi4 || this is ZipPay
}
