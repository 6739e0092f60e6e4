/*
 * Lightbox screen state: an optional error, the selected review, and an image index starting at 0.
 */
package app.lightbox

import com.zaldedex.module.domain.features.reviews.model.ProductReview

data class LightboxUiState(
    val error: LightboxError? = null,
    val selectedReview: ProductReview? = null,
    val selectedImageIndex: Int = 0
)
