package app.payment.option

import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import payment.PaymentOption

/**
 * Maps back to the domain type. The isCouponUnlocked flag on the options is not passed on, so a
 * round trip through toPaymentOption loses it.
 */
fun PaymentOption.toPaymentMethod() =
    when (this) {
        // existing payment methods
        is PaymentOption.ExistingCreditCard -> PaymentMethod.ExistingCreditCard(
            card.cardId,
            card.customerId,
            card.cardType,
            card.cardNumber,
            card.isDefaultCard,
            card.cardImageUrl,
            card.cardPaymentProvider
        )
        is PaymentOption.CreditCard -> PaymentMethod.CreditCard(
            saveForNxtTime,
            secureFieldCode,
            paymentProvider
        )
        is PaymentOption.Paypal -> PaymentMethod.Paypal
        is PaymentOption.ExistingPaypal -> PaymentMethod.ExistingPaypal(
            agreementId,
            customerId,
            email
        )
        is PaymentOption.ZipPay -> PaymentMethod.ZipPay
        is PaymentOption.AfterPay -> PaymentMethod.AfterPay
        is PaymentOption.PaypalPi4 -> PaymentMethod.PaypalPi4
        is PaymentOption.GooglePay -> PaymentMethod.GooglePay
        // EmptyPayment is an object, so it is matched by equality instead of with is.
        PaymentOption.EmptyPayment -> PaymentMethod.None
    }

/**
 * Converts this payment method into a PaymentOption.
 *
 * @param checkout source of the coupon and provider flags; when null the option is not unlocked
 * @return PaymentOption
 */
fun PaymentMethod.toPaymentOption(checkout: Checkout? = null): PaymentOption {
    // With a null checkout, every isCouponUnlocked below is false, because each flag falls back
    // through ?: false or == true.
    return when (this) {
        // existing payment methods
        is PaymentMethod.ExistingCreditCard -> PaymentOption.ExistingCreditCard(
            card = com.zaldedex.module.domain.features.checkout.CustomerCard(
                cardId,
                customerId,
                cardType,
                cardNumber,
                isDefaultCard,
                cardImgUrl,
                paymentProvider
            ),
            paymentProvider,
            isCouponUnlocked = checkout?.appliedCoupon?.supportsWPayCard ?: false
        )
        // new payment methods
        is PaymentMethod.CreditCard -> PaymentOption.CreditCard(
            secureFieldCode,
            saveForNxtTime,
            paymentProvider,
            isCouponUnlocked = checkout?.appliedCoupon?.supportsWPayCard ?: false
        )
        PaymentMethod.Paypal -> PaymentOption.Paypal(
            isCouponUnlocked = checkout?.appliedCoupon?.supportsPaypal ?: false
        )
        is PaymentMethod.ExistingPaypal -> PaymentOption.ExistingPaypal(
            agreementId,
            customerId,
            email,
            isCouponUnlocked = checkout?.appliedCoupon?.supportsPaypal ?: false
        )
        // For ZipPay, AfterPay and PaypalPi4, either condition alone sets the flag: the provider
        // info marking it ineligible or blocked, or the coupon supporting it.
        PaymentMethod.ZipPay -> PaymentOption.ZipPay(
            isCouponUnlocked = (checkout?.zipPayInfo?.isIneligible == true) || checkout?.appliedCoupon?.supportsZipPay == true
        )
        PaymentMethod.AfterPay -> PaymentOption.AfterPay(
            isCouponUnlocked = (checkout?.afterPayInfo?.isBlocked == true) || checkout?.appliedCoupon?.supportsAfterPay == true
        )
        // Pay in 4 checks the coupon's supportsPaypal; it has no flag of its own.
        PaymentMethod.PaypalPi4 -> PaymentOption.PaypalPi4(
            isCouponUnlocked = (checkout?.paypalPi4Info?.isIneligible == true) || checkout?.appliedCoupon?.supportsPaypal == true
        )
        // GooglePay reads nothing from checkout, so it keeps whatever PaymentOption.GooglePay
        // defaults to.
        PaymentMethod.GooglePay -> PaymentOption.GooglePay()
        PaymentMethod.None -> PaymentOption.EmptyPayment
    }
}

/**
 * Card and PayPal variants share a name, but PaypalPi4 gets its own label.
 */
fun PaymentOption.paymentTypeName(): String = when (this) {
    is PaymentOption.CreditCard,
    is PaymentOption.ExistingCreditCard -> "credit card"

    is PaymentOption.ExistingPaypal,
    is PaymentOption.Paypal -> "paypal"

    is PaymentOption.PaypalPi4 -> "paypal pay in 4"
    is PaymentOption.ZipPay -> "zippay"
    is PaymentOption.AfterPay -> "afterpay"
    is PaymentOption.GooglePay -> "googlepay"
    PaymentOption.EmptyPayment -> "n/a"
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
