package reviews.repository

import app.result.Result2
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSort
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary
import com.zaldedex.module.domain.features.reviews.model.ProductReviewsPage
import com.zaldedex.module.domain.features.reviews.model.ReviewFilter

/**
 * Repository for fetching product-specific reviews.
 */
interface ProductReviewRepository {

    /**
     * Get paginated reviews for a specific product with filters and sorting.
     *
     * @param productId The product ID
     * @param limit Maximum number of reviews to fetch
     * @param offset The offset for pagination
     * @param filters Set of ReviewFilter values to apply
     * @param sort The sort option for the reviews
     * @return Result containing ProductReviewsPage
     */
    suspend fun getProductReviews(
        prefix: String,
        productId: String,
        limit: Int,
        offset: Int,
        filters: Set<ReviewFilter>,
        sort: ProductReviewSort
    ): Result2<ProductReviewsPage>

    /**
     * Get a limited number of product reviews for display purposes.
     *
     * @param productId The product ID
     * @param reviewLimit Maximum number of reviews to display
     * @return Result containing ProductReviewSummary
     */
    suspend fun getProductReviewDisplay(
        prefix: String,
        productId: String,
        reviewLimit: Int = 3
    ): Result2<ProductReviewSummary>

    /**
     * Get filtered reviews for a product with pagination support.
     *
     * @param productId The product ID
     * @param limit Maximum number of reviews to fetch
     * @param offset Pagination offset
     * @param filter Filter to apply
     * @return Result containing ProductReviewsPage with paginated reviews
     */
    suspend fun getFilteredProductReviews(
        prefix: String,
        productId: String,
        limit: Int,
        offset: Int,
        filter: ReviewFilter,
        sort: ProductReviewSort
    ): Result2<ProductReviewsPage>
}
