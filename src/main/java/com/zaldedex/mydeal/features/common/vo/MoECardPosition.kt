/*
 * Lists card placements, each with a description string.
 */
package com.zaldedex.mydeal.features.common.vo

enum class MoECardPosition(val description: String) {
    TOP("Top"),
    BELOW_PRODUCT_DESCRIPTION("BelowProductDescription"),
    Bottom("Bottom"),
    UNKNOWN("Unknown")
}
