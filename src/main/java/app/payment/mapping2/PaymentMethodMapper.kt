/*
 * Converts domain payment methods to and from two stored forms, each keyed by a type string: a tag
 * form that covers only AfterPay, PaypalPi4 and ZipPay, and a detail record for the wider set.
 * Each reader matches the strings its writer emits, and any unmatched variant or string becomes
 * none, so an unknown variant is lost after a round trip.
 */
package app.payment.mapping2

import app.payment.model.DBBNPLPaymentMethod
import app.payment.model.DBPaymentMethod
import com.zaldedex.module.domain.features.payment_method.PaymentMethod

/**
 * Card, wallet and stored methods all fall to "none" here, which fromTag reads back as
 * PaymentMethod.None.
 */
fun PaymentMethod.toTag(): DBBNPLPaymentMethod = when (this) {
    is PaymentMethod.AfterPay -> DBBNPLPaymentMethod(type = "after_pay")
    is PaymentMethod.PaypalPi4 -> DBBNPLPaymentMethod(type = "paypal_pay")
    is PaymentMethod.ZipPay -> DBBNPLPaymentMethod(type = "zip_pay")
    else -> DBBNPLPaymentMethod(type = "none")
}

/**
 * Because new-card fields are stored blank, fromDetails rebuilds a CreditCard only from the save
 * flag, field code and provider.
 */
fun PaymentMethod.toDetails(): DBPaymentMethod = when (this) {
    is PaymentMethod.AfterPay -> DBPaymentMethod(type = "after_pay")
    PaymentMethod.GooglePay -> DBPaymentMethod(type = "google_pay")
    is PaymentMethod.ExistingPaypal -> DBPaymentMethod(
        type = "existing_paypal",
        customerCardId = this.agreementId,
        customerId = this.customerId,
        email = this.email,
    )
    PaymentMethod.Paypal -> DBPaymentMethod(type = "paypal")
    is PaymentMethod.PaypalPi4 -> DBPaymentMethod(type = "paypal_pay")
    is PaymentMethod.ZipPay -> DBPaymentMethod(type = "zip_pay")
    // A new card keeps its entered card fields blank
    is PaymentMethod.CreditCard -> DBPaymentMethod(
        type = "credit_card",
        cardHolderName = "",
        cardNumber = "",
        month = "",
        year = "",
        csv = "",
        saveForNxtTime = this.saveForNxtTime,
        secureFieldCode = this.secureFieldCode,
        paymentProvider = this.paymentProvider,
    )
    is PaymentMethod.ExistingCreditCard -> DBPaymentMethod(
        type = "existing_credit_card",
        customerCardId = this.cardId,
        customerId = this.customerId,
        cardType = this.cardType,
        cardNumber = this.cardNumber,
        isDefaultCard = this.isDefaultCard,
        cardImgUrl = this.cardImageUrl,
        paymentProvider = this.paymentProvider,
    )
    else -> DBPaymentMethod(type = "none")
}

/**
 * Inverse of toTag: a stored "zip_pay" gives PaymentMethod.ZipPay, while "credit_card" or any
 * unknown string gives PaymentMethod.None.
 */
fun DBBNPLPaymentMethod.fromTag(): PaymentMethod = when (this.type) {
    "after_pay" -> PaymentMethod.AfterPay
    "paypal_pay" -> PaymentMethod.PaypalPi4
    "zip_pay" -> PaymentMethod.ZipPay
    else -> PaymentMethod.None
}

/**
 * Missing fields get defaults instead of failing: an existing card with null customerCardId and
 * customerId returns cardId -1 and customerId -1, while an existing PayPal record with the same
 * nulls gets 0 for both; null strings become empty and null flags false.
 */
fun DBPaymentMethod.fromDetails(): PaymentMethod {
    // The existing_paypal case reads agreementId from customerCardId, matching where toDetails
    // stores it.
    return when (this.type) {
        "after_pay" -> PaymentMethod.AfterPay
        "credit_card" -> PaymentMethod.CreditCard(
            saveForNxtTime = this.saveForNxtTime ?: false,
            secureFieldCode = this.secureFieldCode.orEmpty(),
            paymentProvider = this.paymentProvider.orEmpty(),
        )
        "existing_credit_card" -> PaymentMethod.ExistingCreditCard(
            cardId = this.customerCardId ?: -1,
            customerId = this.customerId ?: -1,
            cardType = this.cardType.orEmpty(),
            cardNumber = this.cardNumber.orEmpty(),
            isDefaultCard = this.isDefaultCard ?: false,
            cardImageUrl = this.cardImgUrl.orEmpty(),
            paymentProvider = this.paymentProvider.orEmpty(),
        )
        "existing_paypal" -> PaymentMethod.ExistingPaypal(
            agreementId = this.customerCardId ?: 0,
            customerId = this.customerId ?: 0,
            email = this.email.orEmpty(),
        )
        "google_pay" -> PaymentMethod.GooglePay
        "paypal" -> PaymentMethod.Paypal
        "paypal_pay" -> PaymentMethod.PaypalPi4
        "zip_pay" -> PaymentMethod.ZipPay
        else -> PaymentMethod.None
    }
}
