/*
 * Sealed set of facet kinds, each defaulting value to a lowercase key.
 */
package app.filter

sealed class Facet(private val rawValue: String) {
    abstract val value: String

    /**
     * Each subclass is a data class, so equality follows value.
     */
    data class Brand(override val value: String = "brand") : Facet(value)

    data class Product(override val value: String = "product") : Facet(value)

    data class Search(override val value: String = "search") : Facet(value)

    data class Seller(override val value: String = "seller") : Facet(value)
}
