/*
 * Checkout screen view event whose only attribute is its origin.
 */
package app.analytics2

data class MOECheckoutViewEvent(
    private val origin: String
) : ScreenEvent(
    screenName = "Checkout",
    attr = mapOf(
        "origin" to origin,
    )
)
