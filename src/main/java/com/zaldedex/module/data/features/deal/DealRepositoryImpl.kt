/*
 * Adapts the deal remote source to the deal repository contract by turning remote responses into
 * domain models. Five of the six methods return RxJava Single streams that convert each emitted
 * response with a mapper. getPriceStock is a suspend function that does its work on the injected
 * dispatcher. Both variant price-stock lookups first read the token from preferences and pass it
 * to the remote source with the request.
 */
package com.zaldedex.module.data.features.deal

import deal.DealRepository
import app.deals.DealApi
import app.mapper.toDealPriceStock
import app.productdetails.mapper.toProductDetails
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.domain.features.productdetails.model.DealPriceStock
import com.zaldedex.module.domain.features.productdetails.model.ProductDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import io.reactivex.Single

class DealRepositoryImpl(
    private val remoteSource: DealApi,
    private val preferencesRepository: PreferencesRepository,
    private val ioDispatcher: CoroutineDispatcher
) : DealRepository {

    override fun getProductDetailsViaUrl(url: String): Single<ProductDetails> =
        remoteSource.getDealDetails(url).map {
            it.toProductDetails()
        }

    override fun getDealPriceStock(url: String): Single<DealPriceStock> =
        remoteSource.getDealPriceStock(url).map {
            it.toDealPriceStock()
        }

    override fun getProductDetails(id: Int, linkType: Int): Single<ProductDetails> =
        remoteSource.getDealDetailsByLink(id, linkType).map {
            it.toProductDetails()
        }

    override fun setDealAlert(email: String, dealId: Long): Single<Boolean> {
        return remoteSource.subscribeDealAlert(email, dealId)
    }

    /**
     * Unlike the Single-based methods, this one returns the response without a mapper call, so
     * getVariantPriceStock already yields a DealPriceStock.
     */
    override suspend fun getPriceStock(id: Int, variantId: String?, queryId: String?): DealPriceStock {
        return withContext(ioDispatcher) {
            // The token is read inside withContext, so the preferences read and the remote call
            // both run on ioDispatcher rather than the caller's dispatcher.
            val token = preferencesRepository.getAlgoliaToken()
            val response = remoteSource.getVariantPriceStock(id, token, variantId, queryId)
            return@withContext response
        }
    }

    override fun getDealPriceStock(
        id: Int,
        variantId: String?,
        queryId: String?,
        sortKey: String?,
        position: String?
    ): Single<DealPriceStock> {
        // The token is read once, when this method is called and on the caller's thread, not when
        // the returned Single is subscribed.
        val token = preferencesRepository.getAlgoliaToken()
        return remoteSource.getVariantPriceStockByKey(
            id,
            variantId,
            token,
            queryId,
            sortKey,
            position
        ).map {
            it.toDealPriceStock()
        }
    }
}
