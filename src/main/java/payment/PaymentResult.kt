package payment

/**
 * The outcome of a payment call, mapped from each provider's response (app/payment/mapping).
 * url is the provider's approval page to open when the payment still needs the buyer.
 */
data class PaymentResult(
    val paymentReceiptId: Long,
    val isSuccess: Boolean,
    val isRedirectedToCart: Boolean,
    val isFailedInsufficientCredit: Boolean,
    val url: String,
    val isProcessedAlready: Boolean,
    val errorMessage: String,
    val isCompleted: Boolean = false
)
