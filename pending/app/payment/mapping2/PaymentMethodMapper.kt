package app.payment.mapping2

import app.payment.model.BnplPaymentMethod
import app.payment.model.PaymentMethodRecord
import com.zaldedex.module.domain.features.payment_method.PaymentMethod

/**
 * Only the three pay-later variants get their own tag; cards, Google Pay, PayPal and any other
 * method all become "none".
 */
fun PaymentMethod.toTag(): BnplPaymentMethod = when (this) {
    is PaymentMethod.AfterPay -> BnplPaymentMethod(type = "after_pay")
    is PaymentMethod.PaypalPi4 -> BnplPaymentMethod(type = "paypal_pay")
    is PaymentMethod.ZipPay -> BnplPaymentMethod(type = "zip_pay")
    else -> BnplPaymentMethod(type = "none")
}

/**
 * Each type string here must match a branch in fromDetails, or the record reads back as
 * PaymentMethod.None.
 */
fun PaymentMethod.toDetails(): PaymentMethodRecord = when (this) {
    is PaymentMethod.AfterPay -> PaymentMethodRecord(type = "after_pay")
    // Matched by equality rather than `is`, so this branch treats GooglePay as a single value.
    PaymentMethod.GooglePay -> PaymentMethodRecord(type = "google_pay")
    is PaymentMethod.ExistingPaypal -> PaymentMethodRecord(
        type = "existing_paypal",
        customerCardId = this.agreementId,
        customerId = this.customerId,
        email = this.email,
    )
    PaymentMethod.Paypal -> PaymentMethodRecord(type = "paypal")
    is PaymentMethod.PaypalPi4 -> PaymentMethodRecord(type = "paypal_pay")
    is PaymentMethod.ZipPay -> PaymentMethodRecord(type = "zip_pay")
    // A new card keeps its entered card fields blank
    is PaymentMethod.CreditCard -> PaymentMethodRecord(
        type = "credit_card",
        cardHolderName = "",
        cardNumber = "",
        cardExpiryMonth = "",
        cardExpiryYear = "",
        cardCvv = "",
        saveForNxtTime = this.saveForNxtTime,
        secureFieldCode = this.secureFieldCode,
    )
    is PaymentMethod.ExistingCreditCard -> PaymentMethodRecord(
        type = "existing_credit_card",
        customerCardId = this.cardId,
        customerId = this.customerId,
        cardType = this.cardType,
        cardNumber = this.cardNumber,
        isDefaultCard = this.isDefaultCard,
        cardImgUrl = this.cardImgUrl,
        paymentProvider = this.paymentProvider,
    )
    else -> PaymentMethodRecord(type = "none")
}

/**
 * An unknown or missing tag gives PaymentMethod.None rather than an error.
 */
fun BnplPaymentMethod.fromTag(): PaymentMethod = when (this.type) {
    "after_pay" -> PaymentMethod.AfterPay
    "paypal_pay" -> PaymentMethod.PaypalPi4
    "zip_pay" -> PaymentMethod.ZipPay
    else -> PaymentMethod.None
}

fun PaymentMethodRecord.fromDetails(): PaymentMethod {
    // Missing fields fall back to defaults. Existing card ids become -1, existing PayPal ids
    // become 0, strings become empty and flags become false.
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
            cardImgUrl = this.cardImgUrl.orEmpty(),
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
