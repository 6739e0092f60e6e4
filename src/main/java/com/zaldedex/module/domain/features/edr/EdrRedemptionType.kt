/*
 * Three redemption types, with no data or behaviour beyond their names.
 */
package com.zaldedex.module.domain.features.edr

enum class EdrRedemptionType {
    AUTOMATIC_SAVINGS,
    BANK_FOR_CHRISTMAS,
    QANTAS_POINTS
}
