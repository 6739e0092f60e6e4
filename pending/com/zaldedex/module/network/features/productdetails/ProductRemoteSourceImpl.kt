package com.zaldedex.module.network.features.productdetails

import apiservice.DealApi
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
import datasource.ProductRemoteSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pricestockmapper.toDealPriceStock
import reviewmapper.toRatingReview
import reviewmapper.toReviewSummary
import rg.r_2

/**
 * Each method unwraps the response's data field, so callers never see the envelope.
 */
class ProductRemoteSourceImpl(
    private val productApiServices: DealApi,
    private val reviewApiService: ReviewsApi,
    private val ioDispatcher: CoroutineDispatcher,
) : ProductRemoteSource {

    override fun getSellerReviews(
        id: Int,
        paginationToken: String,
        rating: Int,
    ): r_2<RatingReviews> {
        return reviewApiService.getSellerReviews(id, paginationToken, rating)
            .o { it.data.ratingReviews.toRatingReview() }
    }

    override fun getProductDetailsViaUrl(url: String): r_2<DealDetailsDTO> {
        return productApiServices.getDealDetailsByUrl(url)
            .o { it.data }
    }

    /**
     * This overload looks up price and stock by URL; the overload below looks it up by deal id and
     * optional variant.
     */
    override fun getDealPriceStock(url: String): r_2<DealPriceStockDTO> {
        return productApiServices.getDealPriceStock(url)
            .o { it.data }
    }

    /**
     * The suspend calls switch to ioDispatcher so the network request does not run on the caller's
     * dispatcher; the r_2-returning methods do no such switch.
     */
    override suspend fun calculateFreight(data: CalculateFreight): Freight =
        withContext(ioDispatcher) {
            productApiServices.calculateFreight(data).data
        }

    override suspend fun getPriceStock(
        id: Int,
        token: String?,
        locationId: String?,
        type: String?,
    ): DealPriceStock =
        withContext(ioDispatcher) {
            // Unlike the r_2 price-stock lookups, which return the DTO, this maps the response to
            // the domain DealPriceStock before returning.
            productApiServices.getDealPriceStockForUser(id, token, locationId, type).data
                .toDealPriceStock()
        }

    override fun getReviewSummary(
        dealId: Int,
    ): r_2<ReviewSummary> {
        return reviewApiService.getProductReviewSummary(dealId)
            .o { it.data.toReviewSummary() }
    }

    override fun getReviews(
        dealId: Long,
        paginationToken: String,
        rating: Int,
    ): r_2<RatingReviews> {
        return reviewApiService.getProductReviews(dealId, paginationToken, rating)
            .o { it.data.ratingReviews.toRatingReview() }
    }

    override fun getProductDetails(id: Int, linkType: Int): r_2<DealDetailsDTO> {
        return productApiServices.getDealDetailsById(id, linkType)
            .o { it.data }
    }

    /**
     * Every nullable parameter is passed to the API unchanged, so null stays null in the request.
     */
    override fun getDealPriceStock(
        id: Int,
        variantId: String?,
        algoliaUserToken: String?,
        queryId: String?,
        sortKey: String?,
        position: String?,
    ): r_2<DealPriceStockDTO> {
        return productApiServices.getDealPriceStockForVariant(
            id,
            variantId,
            algoliaUserToken,
            queryId,
            sortKey,
            position
        )
            .o { it.data }
    }

    /**
     * The result is the subscription flag reported by the server, not whether the request was
     * sent.
     */
    override fun notifyMe(email: String, dealId: Long): r_2<Boolean> {
        val notifyMeRequest = NotifyMeRequestDTO(
            email = email,
            dealId = dealId
        )

        return productApiServices.notifyMeForDeal(notifyMeRequest)
            .o { it.data.isNotificationSubscribed }
    }

    override suspend fun getSuburbSuggestions(query: String): List<PostalSuburbSuggestion> {
        return withContext(ioDispatcher) {
            // A response without suggestions yields an empty list, so callers never receive null
            // here.
            productApiServices.searchPostalSuburbList(
                query = query
            ).data.suggestions.orEmpty()
        }
    }
}
