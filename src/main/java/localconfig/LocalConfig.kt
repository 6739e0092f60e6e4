package localconfig

/**
 * Local switches for the review image features.
 */
interface LocalConfig {
    val isProductReviewImagesEnabled: Boolean

    val isCustomerImagesEnabled: Boolean
}
