/*
 * Shipment tracking states from pending through delivery, failure, expiry and pickup, plus
 * UNKNOWN.
 */
package com.zaldedex.module.domain.features.trackorder

enum class TrackOrderTag {
    PENDING,
    INFO_RECEIVED,
    IN_TRANSIT,
    OUT_FOR_DELIVERY,
    ATTEMPT_FAIL,
    DELIVERED,
    EXCEPTION,
    EXPIRED,
    AVAILABLE_FOR_PICKUP,
    UNKNOWN
}
