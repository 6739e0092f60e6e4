/*
 * These states decide EdrDiscount's isRedeemable and qualifiesFor results.
 */
package com.zaldedex.module.domain.features.edr

enum class EdrEligibility {
    ELIGIBLE,
    MIXED,
    INELIGIBLE
}
