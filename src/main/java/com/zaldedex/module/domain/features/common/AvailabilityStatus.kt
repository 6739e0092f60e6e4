/*
 * Enumerates the availability states an item can be in, including UNKNOWN.
 */
package com.zaldedex.module.domain.features.common

enum class AvailabilityStatus {
    AVAILABLE,
    SOLD_OUT,
    UNAVAILABLE,
    UNKNOWN
}
