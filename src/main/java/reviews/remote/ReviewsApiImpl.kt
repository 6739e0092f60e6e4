/*
 * Builds review and product requests for the Conversations client and awaits them as coroutines.
 * Both requests exclude ratings-only content and restrict content locale to the same en* pattern.
 * fetchReviews then adds the caller's filters and one sort, while fetchProduct fixes newest-first
 * order. Results come back through ReviewCallback and ProductCallback, which resume the suspended
 * call.
 */
package reviews.remote

import com.zaldedex.module.domain.features.reviews.model.ProductReviewSort
import com.zaldedex.module.domain.features.reviews.model.ReviewFilter
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.EqualityOperator
import com.bazaarvoice.bvandroidsdk.PDPContentType
import com.bazaarvoice.bvandroidsdk.Product
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageRequest
import com.bazaarvoice.bvandroidsdk.ReviewOptions
import com.bazaarvoice.bvandroidsdk.ReviewResponse
import com.bazaarvoice.bvandroidsdk.ReviewsRequest
import com.bazaarvoice.bvandroidsdk.SortOrder
import kotlin.coroutines.suspendCoroutine

class ReviewsApiImpl(
    private val bvClient: BVConversationsClient
) : ReviewsApi {

    override suspend fun fetchReviews(
        productId: String,
        limit: Int,
        offset: Int,
        filters: Set<ReviewFilter>,
        sort: ProductReviewSort,
    ): ReviewResponse {
        // limit and offset page through results, so limit 10 with offset 20 asks for the third
        // page of ten.
        val request = ReviewsRequest.Builder(productId, limit, offset)
            .addFilter(ReviewOptions.Filter.IsRatingsOnly, EqualityOperator.EQ, "false")
            .addFilter(ReviewOptions.Filter.ContentLocale, EqualityOperator.EQ, "en*")

        // Each filter adds at most one condition; a RatingFilter with rating 4 adds Rating EQ "4".
        filters.forEach {
            when (it) {
                is ReviewFilter.RatingFilter ->
                    request.addFilter(
                        ReviewOptions.Filter.Rating,
                        EqualityOperator.EQ,
                        it.rating.toString()
                    )
                is ReviewFilter.AllReviews ->
                    request.addFilter(ReviewOptions.Filter.HasPhotos, EqualityOperator.EQ, "true")
                // No star filter: adds no condition.
                is ReviewFilter.UnratedReviews -> Unit
            }
        }

        // At most one sort is added; the most-recent option orders by submission time, descending.
        when (sort) {
            ProductReviewSort.MOST_RECENT ->
                request.addSort(ReviewOptions.Sort.SubmissionTime, SortOrder.DESC)
            ProductReviewSort.RATING_ASCENDING ->
                request.addSort(ReviewOptions.Sort.Rating, SortOrder.ASC)
            ProductReviewSort.RATING_DESCENDING ->
                request.addSort(ReviewOptions.Sort.Rating, SortOrder.DESC)

            // Any other sort adds no sort order to the request
            else -> Unit
        }

        // Suspends until the callback resumes the continuation, which must happen exactly once
        // because a second resume throws.
        return suspendCoroutine { continuation ->
            bvClient.prepareCall(request.build()).loadAsync(ReviewCallback(continuation))
        }
    }

    override suspend fun fetchProduct(
        productId: String,
        reviewLimit: Int
    ): Product {
        // Requests review statistics plus up to reviewLimit reviews, newest first, with the same
        // two content filters as fetchReviews.
        val request = ProductDisplayPageRequest.Builder(productId)
            .addIncludeStatistics(PDPContentType.Reviews)
            .addReviewSort(ReviewOptions.Sort.SubmissionTime, SortOrder.DESC)
            .addIncludeContent(PDPContentType.Reviews, reviewLimit)
            .addReviewFilter(ReviewOptions.Filter.IsRatingsOnly, EqualityOperator.EQ, "false")
            .addReviewFilter(ReviewOptions.Filter.ContentLocale, EqualityOperator.EQ, "en*")

        return suspendCoroutine { continuation ->
            bvClient.prepareCall(request.build()).loadAsync(ProductCallback(continuation))
        }
    }
}
