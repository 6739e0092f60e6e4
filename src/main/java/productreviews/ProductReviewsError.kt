/*
 * Bundles a Failure together with a ProductReviewErrorType as one immutable value.
 */
package productreviews

import app.result.Failure
import com.zaldedex.mydeal.features.productreviews.ProductReviewErrorType

data class ProductReviewsError(
    val type: ProductReviewErrorType,
    val error: Failure,
)
