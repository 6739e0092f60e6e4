package app.analytics2

/**
 * origin is the only attribute sent with this event.
 */
data class MOECheckoutViewEvent(
    private val origin: String
) : ScreenEvent(
    eventName = "Checkout",
    attributes = mapOf(
        "origin" to origin,
    )
)
