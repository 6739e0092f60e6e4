/*
 * Singleton track event sending ADD_PAYMENT_METHOD as its data under the PAYMENT_INFO track type.
 */
package analytics2

import com.forter.mobile.fortersdk.models.TrackType

object AddPaymentMethodTrackEvent : TrackEvent {
    override val trackType: TrackType get() = TrackType.PAYMENT_INFO
    override val trackData: String get() = "ADD_PAYMENT_METHOD"
}
