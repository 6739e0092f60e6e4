/*
 * Converts payment provider records into the app's payment option types by matching each
 * provider's name string.
 */
package app.checkout.payment

import com.zaldedex.module.domain.features.checkout.PaymentProvider
import payment.options.PaymentOption

/**
 * Keeps list order and size; names must match exactly, so any other name, such as "paypal",
 * becomes UnsupportedOption.
 */
fun List<PaymentProvider>.toPaymentMethods(): List<PaymentOption> =
    map { paymentMethod ->
        when (paymentMethod.provider) {
            "WPayCard" -> PaymentOption.CreditCardOption()
            "Paypal" -> PaymentOption.PaypalOption
            "ZipPay" -> PaymentOption.ZipPayOption
            "GooglePay" -> PaymentOption.GooglePayOption
            "AfterPay" -> PaymentOption.AfterPayOption
            "PaypalPi4" -> PaymentOption.PaypalPi4Option
            else -> PaymentOption.UnsupportedOption
        }
    }
