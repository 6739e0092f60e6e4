/*
 * Groups payment options into stored, main and other lists, each empty by default.
 */
package payment.options

data class PaymentOptions(
    val storedOptions: List<PaymentOption> = listOf(),
    val mainOptions: List<PaymentOption> = listOf(),
    val otherOptions: List<PaymentOption> = listOf()
)
