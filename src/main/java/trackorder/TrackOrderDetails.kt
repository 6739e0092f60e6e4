/*
 * Holds courier tracking data for an order. Every field is nullable and defaults to null, and the
 * class derives a typed status from the raw tag string.
 */
package trackorder

import com.zaldedex.module.domain.features.trackorder.TrackOrderTag

data class TrackOrderDetails(
    val id: String? = null,
    val trackingNumber: String? = null,
    val courierName: String? = null,
    val orderID: String? = null,
    val tag: String? = null,
    val checkpoints: List<Checkpoint>? = null,
    val helpLinks: List<HelpLink>? = null,
) {
    /**
     * Recomputed on every read by matching tag exactly and case-sensitively against nine known
     * strings. A null tag or any other value, such as "delivered" in lower case, maps to UNKNOWN.
     */
    val trackOrderTag: TrackOrderTag get() {
        return when (tag) {
            "InfoReceived" -> TrackOrderTag.INFO_RECEIVED
            "Exception" -> TrackOrderTag.EXCEPTION
            "AvailableForPickup" -> TrackOrderTag.AVAILABLE_FOR_PICKUP
            "AttemptFail" -> TrackOrderTag.ATTEMPT_FAIL
            "InTransit" -> TrackOrderTag.IN_TRANSIT
            "OutForDelivery" -> TrackOrderTag.OUT_FOR_DELIVERY
            "Expired" -> TrackOrderTag.EXPIRED
            "Pending" -> TrackOrderTag.PENDING
            "Delivered" -> TrackOrderTag.DELIVERED
            else -> TrackOrderTag.UNKNOWN
        }
    }
}
