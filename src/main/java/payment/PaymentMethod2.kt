package payment

import com.zaldedex.module.domain.features.checkout.CustomerCard

/**
 * Each payment option carries its own hasErrors flag; EmptyPayment always reports false.
 */
sealed class PaymentMethod2(open val hasErrors: Boolean) {

    /**
     * True only for ZipPay, AfterPay and PaypalPi4. Plain Paypal, ExistingPaypal, card options,
     * GooglePay and EmptyPayment all return false.
     */
    val requiresAction: Boolean
        get() = this is ZipPay || this is AfterPay || this is PaypalPi4

    /** Represents creditCard item. */
    data class CreditCard(
        val secureFieldCode: String = "",
        val saveForNxtTime: Boolean = true,
        val paymentProvider: String,
        override val hasErrors: Boolean = false
    ) : PaymentMethod2(hasErrors)

    /** Represents existing creditCard item. */
    data class ExistingCreditCard(
        val card: CustomerCard,
        private val paymentProvider: String,
        override val hasErrors: Boolean
    ) : PaymentMethod2(hasErrors)

    /** Represents paypal item. */
    data class Paypal(override val hasErrors: Boolean = false) : PaymentMethod2(hasErrors)

    /** Represents paypal pi4 item. */
    data class PaypalPi4(override val hasErrors: Boolean = false) : PaymentMethod2(hasErrors)

    /** Represents existing paypal item. */
    data class ExistingPaypal(
        val agreementID: Long = 0,
        val customerID: Long = 0,
        val email: String = "",
        override val hasErrors: Boolean = false
    ) : PaymentMethod2(hasErrors)

    /** Represents zipPay item. */
    data class ZipPay(override val hasErrors: Boolean = false) : PaymentMethod2(hasErrors)

    /** Represents afterPay item. */
    data class AfterPay(override val hasErrors: Boolean = false) : PaymentMethod2(hasErrors)

    /** Represents googlePay item. */
    data class GooglePay(override val hasErrors: Boolean = false) : PaymentMethod2(hasErrors)

    /** Represents the empty payment method. */
    object EmptyPayment : PaymentMethod2(false)
}
