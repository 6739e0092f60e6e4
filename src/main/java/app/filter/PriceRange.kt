/*
 * Models price buckets as a sealed set of data classes whose value defaults to a dollar-formatted
 * label.
 */
package app.filter

sealed class PriceRange(private val rawValue: String) {
    abstract val value: String

    data class Between100And500(
            override val value: String = "$100-$500") : PriceRange(value)

    data class Between300And500(
            override val value: String = "$300-$500") : PriceRange(value)

    data class Between50And100(
            override val value: String = "$50-$100") : PriceRange(value)

    data class GreaterThan500(
            override val value: String = ">$500") : PriceRange(value)

    data class LessThan300(
            override val value: String = "<$300") : PriceRange(value)

    data class LessThan50(
            override val value: String = "<$50") : PriceRange(value)
}
