/*
 * Loads product reviews and review summaries through ReviewsApi and maps the responses to domain
 * models with Gson and an offset-aware date parser. Each outcome is wrapped in Result2, so callers
 * branch on Success or Error rather than catching exceptions.
 */
package com.zaldedex.module.data.features.reviews

import app.result.NetworkError
import app.result.Result2
import app.reviews.mapping.toProductReviewSummary
import app.reviews.mapping.toProductReviewsPage
import com.google.gson.Gson
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSort
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary
import com.zaldedex.module.domain.features.reviews.model.ProductReviewsPage
import com.zaldedex.module.domain.features.reviews.model.ReviewFilter
import java.time.format.DateTimeFormatter
import kotlin.coroutines.cancellation.CancellationException
import reviews.remote.ReviewsApi
import reviews.repository.ProductReviewRepository

/**
 * Reviews of a product from Bazaarvoice. The Bazaarvoice product id is the prefix followed by the
 * product id; a failed call answers an error instead of throwing.
 */
class ReviewRepositoryImpl(
    private val remote: ReviewsApi,
    private val gson: Gson,
) : ProductReviewRepository {

    /** Bazaarvoice dates carry an offset, e.g. 2024-05-01T10:00:00.000+00:00. */
    private val dateTimeFormatterBV: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    override suspend fun getProductReviews(
        prefix: String,
        productId: String,
        limit: Int,
        offset: Int,
        filters: Set<ReviewFilter>,
        sort: ProductReviewSort
    ): Result2<ProductReviewsPage> = call {
        // The id sent is prefix + productId with no separator: prefix "A" and product "42" become
        // "A42".
        remote.fetchReviews(prefix + productId, limit, offset, filters, sort)
            .toProductReviewsPage(gson, dateTimeFormatterBV)
    }

    override suspend fun getProductReviewDisplay(
        prefix: String,
        productId: String,
        reviewLimit: Int
    ): Result2<ProductReviewSummary> = call {
        remote.fetchProduct(prefix + productId, reviewLimit)
            .toProductReviewSummary(gson, dateTimeFormatterBV)
    }

    /**
     * Wraps the single filter into a one-element set and runs it through getProductReviews.
     */
    override suspend fun getFilteredProductReviews(
        prefix: String,
        productId: String,
        limit: Int,
        offset: Int,
        filter: ReviewFilter,
        sort: ProductReviewSort
    ): Result2<ProductReviewsPage> = getProductReviews(prefix, productId, limit, offset, setOf(filter), sort)

    /**
     * Inline, so the block runs in the caller's coroutine and may call suspend functions. Failures
     * in the mapping step are caught too, because it runs inside the block.
     */
    private inline fun <T> call(block: () -> T): Result2<T> =
        try {
            Result2.Success(block())
        } catch (e: CancellationException) {
            // Cancellation must keep propagating. Caught here, it would turn a cancelled load into
            // a NetworkError and the coroutine would keep running.
            throw e
        } catch (e: Exception) {
            // Only Exception is caught, so an Error such as OutOfMemoryError still throws.
            Result2.Error(NetworkError(e))
        }
}
