/*
 * Reports whether a zero-total payment succeeded and whether credit fell short.
 */
package order.checkout

data class ZeroCartPayment(
    val isSuccess: Boolean,
    val insufficientCredit: Boolean
)
