package payment.options

import com.zaldedex.mydeal.features.payment_method.SecureFieldsCreditCardWebView

/**
 * Every option except CreditCardVO is a singleton. CreditCardVO holds a mutable web view reference
 * that is null until set.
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
}
