/*
 * Holds the immutable screen state: loading and error flags, room sections, the item list, and two
 * recently-viewed sliders that start as default-constructed objects instead of null.
 */
package app.alnoza

import app.product.vo.RecentlyViewedSliderVO
import app.rooms.RoomSections
import app.soltavel.SoltaVel

data class SoltaVelUiState(
    val isLoading: Boolean = false,
    val isErrorLoading: Boolean = false,
    val roomSections: RoomSections? = null,
    val soltaVelList: List<SoltaVel> = listOf(),
    val recentlyViewedByCategorySliderVO: RecentlyViewedSliderVO? = RecentlyViewedSliderVO(),
    val recentlyViewedByRoomSliderVO: RecentlyViewedSliderVO? = RecentlyViewedSliderVO(),
)
