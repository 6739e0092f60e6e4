/*
 * Holds one stored payment method's card, customer and provider fields; only type lacks a default,
 * so callers must pass it, though it may be null.
 */
package app.payment.model

data class DBPaymentMethod(
    val id: Long? = null,
    val type: String?,
    val customerCardId: Long? = null,
    val customerId: Long? = null,
    val email: String? = null,
    val cardType: String? = null,
    val cardHolderName: String? = null,
    val cardNumber: String? = null,
    val month: String? = null,
    val year: String? = null,
    val csv: String? = null,
    val isDefaultCard: Boolean? = null,
    val saveForNxtTime: Boolean? = null,
    val cardImgUrl: String? = null,
    val paymentProvider: String? = null,
    val secureFieldCode: String? = null
) {
    companion object
}
