/*
 * Track event whose type defaults to REMOVE_FROM_CART; callers must supply trackData.
 */
package analytics2

import com.forter.mobile.fortersdk.models.TrackType

data class RemoveFromCartActionEvent(
    override val trackType: TrackType = TrackType.REMOVE_FROM_CART,
    override val trackData: String
) : TrackEvent
