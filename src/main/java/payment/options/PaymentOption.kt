package payment.options

import com.zaldedex.mydeal.features.payment_method.SecureFieldsCreditCardWebView

/**
 * Every option except CreditCardVO and CreditCardOption is a singleton; those two hold a mutable web
 * view reference that is null until set.
 */
sealed class PaymentOption {
    object StoredCardOption : PaymentOption() // Stored Card
    data class CreditCardVO(
        var creditCardWebView: SecureFieldsCreditCardWebView? = null
    ) : PaymentOption() // Pay With A New Card
    object WalletPayOption : PaymentOption() // Apple Pay / Google Pay
    object PayPalOption : PaymentOption() // Pay With Paypal
    object LaybyOption : PaymentOption() // Layby
    object OxipayOption : PaymentOption() // Oxipay
    object BankTransferOption : PaymentOption() // Pay By Bank Transfer

    // The providers a checkout offers (app/checkout/payment/PaymentMethodMapping.kt)
    data class CreditCardOption(
        var creditCardWebView: SecureFieldsCreditCardWebView? = null
    ) : PaymentOption() // WPay card
    object PaypalOption : PaymentOption()
    object ZipPayOption : PaymentOption()
    object GooglePayOption : PaymentOption()
    object AfterPayOption : PaymentOption()
    object PaypalPi4Option : PaymentOption()
    object UnsupportedOption : PaymentOption()
}
