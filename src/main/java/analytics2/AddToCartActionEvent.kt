/*
 * Track event whose type defaults to ADD_TO_CART; callers must supply trackData.
 */
package analytics2

import com.forter.mobile.fortersdk.models.TrackType

data class AddToCartActionEvent(
    override val trackType: TrackType = TrackType.ADD_TO_CART,
    override val trackData: String
) : TrackEvent
