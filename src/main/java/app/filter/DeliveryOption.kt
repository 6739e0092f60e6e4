/*
 * Delivery choices form a closed set, and each subclass holds a default label that a caller may
 * replace.
 */
package app.filter

/**
 * Data-class equality compares both the subclass type and its value text.
 */
sealed class DeliveryOption(open val value: String) {
    data class FreeDelivery(override val value: String = "Free Delivery") : DeliveryOption(value)
    data class FreightCalculator(override val value: String = "Freight Calculator") :
        DeliveryOption(value)

    data class FlatDelivery(override val value: String = "Flat Delivery") : DeliveryOption(value)
    data class LimitedFreeDelivery(override val value: String = "Limited Free Delivery") :
        DeliveryOption(value)
}
