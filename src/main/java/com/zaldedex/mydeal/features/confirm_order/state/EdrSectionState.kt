/*
 * Display states for the checkout EDR section, adding INELIGIBLE and GONE to the coupon set.
 */
package com.zaldedex.mydeal.features.confirm_order.state

enum class EdrSectionState {
    EXPANDED,
    COLLAPSED,
    APPLIED,
    INELIGIBLE,
    GONE,
}
