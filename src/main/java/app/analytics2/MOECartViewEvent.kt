/*
 * Cart screen view event. It passes the origin and four nullable amounts to ScreenEvent as a
 * snake_case attribute map, and a null amount stays in the map as a null entry.
 */
package app.analytics2

data class MOECartViewEvent(
    private val origin: String,
    private val cartTotalValue: Double?,
    private val shippingCost: Double?,
    private val shippingDiscount: Double?,
    private val edrDollar: Double?
) : ScreenEvent(
    screenName = "Cart",
    attr = mapOf(
        "origin" to origin,
        "cart_total_value" to cartTotalValue,
        "shipping_cost" to shippingCost,
        "shipping_discount" to shippingDiscount,
        "edr_dollar" to edrDollar,
    )
)
