/*
 * Immutable state for the product reviews section: loading flag, review summary, customer images,
 * view-more flag and any failure.
 */
package app.product

import app.result.Failure
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary

data class ProductReviewsUiState(
    val isLoading: Boolean = false,
    val productReviewSummary: ProductReviewSummary? = null,
    val customerImages: List<Image>? = null,
    val showCustomerImagesViewMore: Boolean = false,
    val error: Failure? = null
)
