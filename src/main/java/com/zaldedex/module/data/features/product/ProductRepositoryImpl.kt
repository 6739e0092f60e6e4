/*
 * Implements ProductRepository by forwarding each call to either a remote deal API or a local
 * product store, so the only shared state is the postal suburb saved locally and read back by both
 * getters. Suspending methods move their work onto the injected dispatcher with withContext and
 * return the source's result unchanged, including null. Methods that return Single pass the remote
 * Single straight through or wrap the local read, so the subscriber chooses the threads for those.
 */
package com.zaldedex.module.data.features.product

import app.deals.DealApi
import com.zaldedex.module.domain.features.common.RatingReviews
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.productdetails.model.CalculateFreight
import com.zaldedex.module.domain.features.productdetails.model.Freight
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import product.ProductRepository
import com.zaldedex.module.local.features.product.ProductLocalSource
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ProductRepositoryImpl(
    private val remoteSource: DealApi,
    private val productLocalSource: ProductLocalSource,
    private val ioDispatcher: CoroutineDispatcher
) : ProductRepository {
    override fun getRatingReviews(
        id: Int,
        paginationToken: String,
        rating: Int
    ): Single<RatingReviews> =
        remoteSource.getRatingReviews(id, paginationToken, rating)

    override suspend fun savePostalSuburb(suburb: PostalSuburbSuggestion) {
        // Saving happens on the injected dispatcher, so a caller on the main thread does not block
        // on the local write.
        return withContext(ioDispatcher) {
            productLocalSource.setPostalSuburb(suburb)
        }
    }

    /**
     * The local read is deferred until subscription and runs again on every subscribe. If the
     * store yields null, the Single signals an error instead of a value, while the suspend getter
     * below returns that null.
     */
    override fun getPostalSuburbSingle(): Single<PostalSuburbSuggestion> =
        Single.fromCallable { productLocalSource.getPostalSuburb() }

    override suspend fun getPostalSuburb(): PostalSuburbSuggestion? {
        return withContext(ioDispatcher) {
            productLocalSource.getPostalSuburb()
        }
    }

    /**
     * The query is passed through unchanged, with no trimming or minimum length, and a null result
     * from the API reaches the caller as null.
     */
    override suspend fun getPostalSuburbSuggestions(
        query: String
    ): List<PostalSuburbSuggestion>? {
        return withContext(ioDispatcher) {
            remoteSource.searchPostalSuburbs(query)
        }
    }

    override suspend fun calculateFreight(
        request: CalculateFreight
    ): Freight? {
        return withContext(ioDispatcher) {
            remoteSource.calculateFreight(request)
        }
    }

    override fun getReviewSummary(dealId: Int): Single<ReviewSummary> =
        remoteSource.getReviewSummary(dealId)

    override fun getDealRatingReviews(
        dealId: Long,
        paginationToken: String,
        rating: Int
    ): Single<RatingReviews> =
        remoteSource.getDealRatingReviews(dealId, paginationToken, rating)
}
