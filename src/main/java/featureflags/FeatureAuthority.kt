package featureflags

import localconfig.LocalConfig
import remoteconfig.RemoteConfigRepository

/**
 * Feature switches the screens ask about: review features from the remote "bv_reviews_config",
 * coach marks from the remote coach-mark entries, image switches kept on the device (LocalConfig).
 * Switches with no config key behind them are on.
 */
class FeatureAuthority(
    private val localConfig: LocalConfig,
    private val remoteConfigRepository: RemoteConfigRepository
) {
    /** Review paging state the product page reads; false until a caller sets it. */
    var hasMoreReviews: Boolean = false
    var showLoadingMoreReviews: Boolean = false

    val isBvReviewsEnabled: Boolean
        get() = remoteConfigRepository.getBVReviewsConfig().isBVReviewsEnabled == true

    fun isCustomerImagesEnabled(): Boolean? = remoteConfigRepository.getBVReviewsConfig().isCustomerImagesEnabled

    fun isReviewCardImagesEnabled(): Boolean? = remoteConfigRepository.getBVReviewsConfig().isReviewCardImagesEnabled

    /** The device switch for customer images on the product page. */
    fun customerImagesFlag(): Boolean = localConfig.isCustomerImagesEnabled

    fun isProductReviewImagesEnabled(): Boolean = localConfig.isProductReviewImagesEnabled

    /** Shop-by-category coach marks. */
    fun isCoachMarkEnabled(): Boolean = remoteConfigRepository.shouldShowShopByCategoryCoachMarks()

    /** Wishlist coach marks (add to cart). */
    fun isFeatureEnabled(): Boolean = remoteConfigRepository.shouldShowWishlistCoachMarks()

    /** Notification prompt on start. */
    fun isAuthorityEnabled(): Boolean = true

    /** Variant selection by product id on the product page. */
    fun isEnabled(): Boolean = true

    /** Wishlist hearts on sale items. */
    fun isAllowed(): Boolean = true
}
