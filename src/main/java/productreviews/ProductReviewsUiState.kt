package productreviews

import app.ui.models.RadioOption
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.ProductReview
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary
import com.zaldedex.module.domain.features.reviews.model.ProductReviewsPage

/**
 * Stores the UI data for the product reviews screen.
 */
data class ProductReviewsUiState constructor(
  val isLoading: Boolean = false,
  val error: ProductReviewsError? = null,
  val productReviewSummary: ProductReviewSummary? = null,
  val reviews: List<ProductReview> = emptyList(),
  val pageInfo: ProductReviewsPage.PageInfo? = null,
  val selectedRating: RadioOption = RadioOption(0, "", true),
  val selectedSort: RadioOption = RadioOption(0, "", true),
  val customerImages: List<Image> = emptyList(),
  val showCustomerImagesViewMore: Boolean = false,
  val showCustomerImages: Boolean = false,
  val showReviewCardImages: Boolean = false,
  val showReviewsWithImagesOnly: Boolean = false,
)
