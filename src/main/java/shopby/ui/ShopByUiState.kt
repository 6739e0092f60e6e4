/*
 * Immutable UI state holding loading and error flags, category and SoltaVel lists, and two
 * recently-viewed sliders. Both sliders are nullable but default to a default-constructed
 * RecentlyViewedSliderVO.
 */
package shopby.ui

import app.product.vo.RecentlyViewedSliderVO
import app.soltavel.SoltaVel
import shop.category.ShopByCategory

data class ShopByUiState(
    val isLoading: Boolean = false,
    val isErrorLoading: Boolean = false,
    val shopByCategoryList: List<ShopByCategory> = emptyList(),
    val soltaVelList: List<SoltaVel> = emptyList(),
    val recentlyViewedByCategorySliderVO: RecentlyViewedSliderVO? = RecentlyViewedSliderVO(),
    val recentlyViewedByRoomSliderVO: RecentlyViewedSliderVO? = RecentlyViewedSliderVO(),
)
