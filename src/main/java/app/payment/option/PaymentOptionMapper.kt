package app.payment.option

import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import payment.PaymentMethod2

/**
 * Maps back to the domain type. The hasErrors flag on the options is not passed on, so a
 * round trip through toPaymentOption loses it.
 */
fun PaymentMethod2.toPaymentMethod() =
    when (this) {
        // existing payment methods
        is PaymentMethod2.ExistingCreditCard -> PaymentMethod.ExistingCreditCard(
            card.cardId,
            card.customerId,
            card.cardType,
            card.cardNumber,
            card.isDefaultCard,
            card.cardImageUrl,
            card.cardPaymentProvider
        )
        is PaymentMethod2.CreditCard -> PaymentMethod.CreditCard(
            secureFieldCode,
            saveForNxtTime,
            paymentProvider
        )
        is PaymentMethod2.Paypal -> PaymentMethod.Paypal
        is PaymentMethod2.ExistingPaypal -> PaymentMethod.ExistingPaypal(
            agreementID,
            customerID,
            email
        )
        is PaymentMethod2.ZipPay -> PaymentMethod.ZipPay
        is PaymentMethod2.AfterPay -> PaymentMethod.AfterPay
        is PaymentMethod2.PaypalPi4 -> PaymentMethod.PaypalPi4
        is PaymentMethod2.GooglePay -> PaymentMethod.GooglePay
        // EmptyPayment is an object, so it is matched by equality instead of with is.
        PaymentMethod2.EmptyPayment -> PaymentMethod.None
    }

/**
 * Converts this payment method into a PaymentMethod2.
 *
 * @param checkout source of the coupon and provider flags; when null the option has no errors
 * @return the payment option
 */
fun PaymentMethod.toPaymentOption(checkout: Checkout? = null): PaymentMethod2 {
    // With a null checkout, every hasErrors below is false, because each flag falls back
    // through ?: false or == true.
    return when (this) {
        // existing payment methods
        is PaymentMethod.ExistingCreditCard -> PaymentMethod2.ExistingCreditCard(
            card = com.zaldedex.module.domain.features.checkout.CustomerCard(
                cardId,
                customerId,
                cardType,
                cardNumber,
                isDefaultCard,
                cardImageUrl,
                paymentProvider
            ),
            paymentProvider,
            hasErrors = checkout?.appliedCoupon?.supportsWPayCard() ?: false
        )
        // new payment methods
        is PaymentMethod.CreditCard -> PaymentMethod2.CreditCard(
            secureFieldCode,
            saveForNxtTime,
            paymentProvider,
            hasErrors = checkout?.appliedCoupon?.supportsWPayCard() ?: false
        )
        PaymentMethod.Paypal -> PaymentMethod2.Paypal(
            hasErrors = checkout?.appliedCoupon?.supportsPaypal() ?: false
        )
        is PaymentMethod.ExistingPaypal -> PaymentMethod2.ExistingPaypal(
            agreementId,
            customerId,
            email,
            hasErrors = checkout?.appliedCoupon?.supportsPaypal() ?: false
        )
        // For ZipPay, AfterPay and PaypalPi4, either condition alone sets the flag: the provider
        // info marking it ineligible or blocked, or the coupon supporting it.
        PaymentMethod.ZipPay -> PaymentMethod2.ZipPay(
            hasErrors = (checkout?.zipPayInfo?.isIneligible() == true) || checkout?.appliedCoupon?.supportsZipPay() == true
        )
        PaymentMethod.AfterPay -> PaymentMethod2.AfterPay(
            hasErrors = (checkout?.afterPayInfo?.isBlocked == true) || checkout?.appliedCoupon?.supportsAfterPay() == true
        )
        // Pay in 4 checks the coupon's supportsPaypal; it has no flag of its own.
        PaymentMethod.PaypalPi4 -> PaymentMethod2.PaypalPi4(
            hasErrors = (checkout?.paypalPi4Info?.isIneligible() == true) || checkout?.appliedCoupon?.supportsPaypal() == true
        )
        // GooglePay reads nothing from checkout, so it keeps whatever PaymentMethod2.GooglePay
        // defaults to.
        PaymentMethod.GooglePay -> PaymentMethod2.GooglePay()
        PaymentMethod.None -> PaymentMethod2.EmptyPayment
    }
}

/**
 * Card and PayPal variants share a name, but PaypalPi4 gets its own label.
 */
fun PaymentMethod2.paymentTypeName(): String = when (this) {
    is PaymentMethod2.CreditCard,
    is PaymentMethod2.ExistingCreditCard -> "credit card"

    is PaymentMethod2.ExistingPaypal,
    is PaymentMethod2.Paypal -> "paypal"

    is PaymentMethod2.PaypalPi4 -> "paypal pay in 4"
    is PaymentMethod2.ZipPay -> "zippay"
    is PaymentMethod2.AfterPay -> "afterpay"
    is PaymentMethod2.GooglePay -> "googlepay"
    PaymentMethod2.EmptyPayment -> "n/a"
}

/**
 * Unlike paymentTypeName, this groups PaypalPi4 with PayPal under code 1, so the code alone cannot
 * tell them apart.
 */
fun PaymentMethod.paymentTypeCode(): Int = when (this) {
    is PaymentMethod.CreditCard,
    is PaymentMethod.ExistingCreditCard -> 10

    is PaymentMethod.ExistingPaypal,
    is PaymentMethod.PaypalPi4,
    PaymentMethod.Paypal -> 1

    PaymentMethod.ZipPay -> 3
    PaymentMethod.AfterPay -> 6
    // None is the only negative code.
    PaymentMethod.None -> -1
    PaymentMethod.GooglePay -> 12
}
