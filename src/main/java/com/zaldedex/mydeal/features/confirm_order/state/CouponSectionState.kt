/*
 * Display states for the checkout coupon section: EXPANDED, COLLAPSED and APPLIED.
 */
package com.zaldedex.mydeal.features.confirm_order.state

enum class CouponSectionState {
    EXPANDED,
    COLLAPSED,
    APPLIED,
}
