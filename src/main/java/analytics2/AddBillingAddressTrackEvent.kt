/*
 * Singleton track event sending ADD_BILLING_ADDRESS as its data under the OTHER track type.
 */
package analytics2

import com.forter.mobile.fortersdk.models.TrackType

object AddBillingAddressTrackEvent : TrackEvent {
    override val trackType: TrackType get() = TrackType.OTHER
    override val trackData: String get() = "ADD_BILLING_ADDRESS"
}
