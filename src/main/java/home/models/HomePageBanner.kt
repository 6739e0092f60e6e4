package home.models

import app.wishlist.domain.DealIdWishlist
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.mydeal.domain.model.RecentlyViewed

data class HomePageBanner(
    val bannerID: Long,
    val bannerType: String,
    val targetClientType: String,
    val headerText: String,
    val description: String?,
    val sortOrder: Int,
    val createdDate: String,
    val endDate: String?,
    val backgroundColor: String,
    val textColor: String,
    val flagShowSeeAll: Boolean,
    val flagShowRandomly: Boolean,
    val flagIsLazyLoad: Boolean,
    val lazyLoadUrl: String?,
    val subBanners: List<SubBanner>,
    var products: List<Deal>,
    val recentlyViewedDealList: List<RecentlyViewed>? = null
) {
    /**
     * Overwrites inWishlist on every deal, false as well as true, so earlier flags are cleared;
     * Deal objects change in place. Empty products does nothing.
     */
    fun markWishlistedDeals(wishlist: DealIdWishlist) {
        for (deal in products) {
            deal.inWishlist = wishlist.dealIds.contains(deal.id)
        }
    }
}
