/*
 * Fetches a deal's product details and its price and stock from one DealRepository, then combines
 * the two with Single.zip. The deal can be looked up either by numeric id and link type or by URL.
 * Both requests start when the returned Single is subscribed, and if either one fails the combined
 * Single fails.
 */
package com.zaldedex.module.domain.usecase

import deal.DealRepository
import app.repository2.ProductDetailsRepository
import com.zaldedex.module.domain.features.productdetails.model.DealPriceStock
import com.zaldedex.module.domain.features.productdetails.model.ProductDetails
import io.reactivex.Single
class GetDealDetailsUseCase(
    private val productRepository: DealRepository,
) : ProductDetailsRepository {
    /**
     * The id goes to both requests, linkType goes only to the details request, and the four
     * optional strings go only to the price/stock request; nulls are passed through as they are.
     */
    override fun getProductDetails(
        id: Int,
        linkType: Int,
        variantId: String?,
        queryId: String?,
        sortKey: String?,
        position: String?,
    ): Single<Pair<ProductDetails, DealPriceStock>> =
        // Zips both responses into one pair
        Single.zip(
            productRepository.getProductDetails(id, linkType),
            productRepository.getDealPriceStock(
                id,
                variantId,
                queryId,
                sortKey,
                position,
            ),
        ) { productDetails, dealPriceStockResponse ->
            Pair(productDetails, dealPriceStockResponse)
        }

    /**
     * The same url drives both requests, so both results refer to one deal.
     */
    override fun getProductDetailsByUrl(url: String): Single<Pair<ProductDetails, DealPriceStock>> =
        // Zips both responses into one pair
        Single.zip(
            productRepository.getProductDetailsViaUrl(url),
            productRepository.getDealPriceStock(url),
        ) { productDetails, dealPriceStockResponse ->
            Pair(productDetails, dealPriceStockResponse)
        }
}
