/*
 * Urgency levels form a closed set; each data class holds a text key, lowercase or camel case by
 * default, that a caller may override.
 */
package app.filter

sealed class UrgencyLabel(open val value: String) {
    data class Normal(override val value: String = "normal") : UrgencyLabel(value)
    data class Hurry(override val value: String = "hurry") : UrgencyLabel(value)
    data class Limited(override val value: String = "limited") : UrgencyLabel(value)
    data class SellingFast(override val value: String = "sellingFast") : UrgencyLabel(value)
}
