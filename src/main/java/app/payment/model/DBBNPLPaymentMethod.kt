/*
 * Holds a payment method's optional id and required type string.
 */
package app.payment.model

data class DBBNPLPaymentMethod(
    val id: Long? = null,
    val type: String
) {
    companion object
}
