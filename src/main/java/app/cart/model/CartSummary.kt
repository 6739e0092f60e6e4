/*
 * Carries cart totals and freight-protection state, where a null opt-in stays apart from false.
 */
package app.cart.model

data class CartSummary(
    val subTotalAmount: Double,
    val shippingTotalAmount: Double,
    val totalAmount: Double,
    val flagOptInForFreightProtection: Boolean?,
    val freightProtectionAmount: Double,
)
