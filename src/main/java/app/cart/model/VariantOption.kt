/*
 * One variant option; sortOrder lets callers order name/value pairs.
 */
package app.cart.model

data class VariantOption(val optionName: String?, val optionValue: String?, val sortOrder: Int)
