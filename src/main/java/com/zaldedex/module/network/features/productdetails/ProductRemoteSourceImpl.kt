package com.zaldedex.module.network.features.productdetails

import app.api.DealApi
import app.api.ReviewsApi
import com.zaldedex.module.domain.features.common.RatingReviews
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.productdetails.model.CalculateFreight
import com.zaldedex.module.domain.features.productdetails.model.DealPriceStock
import com.zaldedex.module.domain.features.productdetails.model.Freight
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.network.features.productdetails.model.DealDetailsDTO
import com.zaldedex.module.network.features.productdetails.model.DealPriceStockDTO
import com.zaldedex.module.network.features.productdetails.model.NotifyMeRequestDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.mapper.toDealPriceStock
import app.mapping.toRatingReviews
import app.mapping.toReviewSummary
import io.reactivex.Single

/**
 * Implements app.deals.DealApi by sending deal calls to productApiServices and review calls to
 * reviewApiService; the interface is written fully qualified because the imported app.api.DealApi
 * has the same simple name.
 */
class ProductRemoteSourceImpl(
    private val productApiServices: DealApi,
    private val reviewApiService: ReviewsApi,
    private val ioDispatcher: CoroutineDispatcher,
) : app.deals.DealApi {

    override fun getRatingReviews(
        id: Int,
        paginationToken: String,
        rating: Int,
    ): Single<RatingReviews> {
        // Unwraps the response envelope's data.ratingReviews and maps it to the domain
        // RatingReviews; the map step runs only on success, so a service error reaches the
        // subscriber as onError.
        return reviewApiService.getSellerReviews(id, paginationToken, rating)
            .map { it.data.ratingReviews.toRatingReviews() }
    }

    override fun getDealDetails(url: String): Single<DealDetailsDTO> {
        // Returns the raw DealDetailsDTO from the envelope's data field with no mapping, as
        // getDealDetailsByLink and getDealPriceStock also do.
        return productApiServices.getDealDetailsByUrl(url)
            .map { it.data }
    }

    override fun getDealPriceStock(url: String): Single<DealPriceStockDTO> {
        return productApiServices.getDealPriceStock(url)
            .map { it.data }
    }

    /**
     * The suspend calls switch to ioDispatcher so the network request does not run on the caller's
     * dispatcher; the Single-returning methods do no such switch.
     */
    override suspend fun calculateFreight(data: CalculateFreight): Freight =
        withContext(ioDispatcher) {
            // The response's data is already a Freight, so it is returned as is with no mapping
            // step.
            productApiServices.calculateFreight(data).data
        }

    override suspend fun getVariantPriceStock(
        id: Int,
        token: String?,
        locationId: String?,
        type: String?,
    ): DealPriceStock =
        withContext(ioDispatcher) {
            // Unlike the Single price-stock lookups, which return the DTO, this maps the response to
            // the domain DealPriceStock before returning.
            productApiServices.getDealPriceStockForUser(id, token, locationId, type).data
                .toDealPriceStock()
        }

    override fun getReviewSummary(
        dealId: Int,
    ): Single<ReviewSummary> {
        // Passes dealId straight through and maps the envelope's data to the domain ReviewSummary.
        return reviewApiService.getProductReviewSummary(dealId)
            .map { it.data.toReviewSummary() }
    }

    override fun getDealRatingReviews(
        dealId: Long,
        paginationToken: String,
        rating: Int,
    ): Single<RatingReviews> {
        // Same unwrapping and mapping as getRatingReviews, but this one reads product reviews
        // keyed by a Long deal id rather than an Int id.
        return reviewApiService.getProductReviews(dealId, paginationToken, rating)
            .map { it.data.ratingReviews.toRatingReviews() }
    }

    override fun getDealDetailsByLink(id: Int, linkType: Int): Single<DealDetailsDTO> {
        return productApiServices.getDealDetailsById(id, linkType)
            .map { it.data }
    }

    override fun getVariantPriceStockByKey(
        id: Int,
        variantId: String?,
        algoliaUserToken: String?,
        queryId: String?,
        sortKey: String?,
        position: String?,
    ): Single<DealPriceStockDTO> {
        // Arguments are passed by position, so their order here must match the service method's
        // parameter order; null values are forwarded unchanged.
        return productApiServices.getDealPriceStockForVariant(
            id,
            variantId,
            algoliaUserToken,
            queryId,
            sortKey,
            position
        )
            .map { it.data }
    }

    override fun subscribeDealAlert(email: String, dealId: Long): Single<Boolean> {
        // The email is sent in the request's username field.
        val notifyMeRequest = NotifyMeRequestDTO(
            username = email,
            dealId = dealId
        )

        // Only the notificationSubscribed flag from the response data reaches the caller.
        return productApiServices.notifyMeForDeal(notifyMeRequest)
            .map { it.data.notificationSubscribed }
    }

    override suspend fun searchPostalSuburbs(query: String): List<PostalSuburbSuggestion> {
        return withContext(ioDispatcher) {
            // orEmpty turns a null suggestions list into an empty list, so callers get an empty
            // list instead of null when the response carries no suggestions.
            productApiServices.searchPostalSuburbList(
                query = query
            ).data.suggestions.orEmpty()
        }
    }
}
