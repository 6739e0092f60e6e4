/*
 * Lists the refinement kinds, each paired with a private integer code, UNKNOWN using -1.
 */
package com.zaldedex.module.domain.features.category.models

enum class RefinementType(private val value: Int) {
    PRICE(0),
    BRAND(1),
    SHIPPING_OPTION(2),
    CONDITION(3),
    CUSTOMER_RATING(4),
    DYNAMIC(5),
    CATEGORY(6),
    UNKNOWN(-1)
}
