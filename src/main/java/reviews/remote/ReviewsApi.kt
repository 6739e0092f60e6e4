/*
 * Declares suspending calls for loading a product's reviews page by page with filters and a sort,
 * and for loading one product with a bounded number of its reviews.
 */
package reviews.remote

import com.zaldedex.module.domain.features.reviews.model.ProductReviewSort
import com.zaldedex.module.domain.features.reviews.model.ReviewFilter
import com.bazaarvoice.bvandroidsdk.Product
import com.bazaarvoice.bvandroidsdk.ReviewResponse

interface ReviewsApi {
    suspend fun fetchReviews(
        productId: String,
        limit: Int,
        offset: Int,
        filters: Set<ReviewFilter>,
        sort: ProductReviewSort,
    ): ReviewResponse

    suspend fun fetchProduct(
        productId: String,
        reviewLimit: Int
    ): Product
}
