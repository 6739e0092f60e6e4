package com.zaldedex.module.data.features.deal

import repository.ProductRepository
import app.deals.DealApi
import mapper.asExternalModel
import productdetails.asExternalModel
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.domain.features.productdetails.model.DealPriceStock
import com.zaldedex.module.domain.features.productdetails.model.ProductDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import rg.r_2

class DealRepositoryImpl(
    private val remoteSource: DealApi,
    private val preferencesRepository: PreferencesRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ProductRepository {

    override fun getProductDetailsViaUrl(url: String): r_2<ProductDetails> =
        remoteSource.getDealDetails(url).o {
            it.asExternalModel()
        }

    override fun getDealPriceStock(url: String): r_2<DealPriceStock> =
        remoteSource.getDealPriceStock(url).o {
            it.asExternalModel()
        }

    override fun getProductDetails(id: Int, linkType: Int): r_2<ProductDetails> =
        remoteSource.getDealDetailsByLink(id, linkType).o {
            it.asExternalModel()
        }

    override fun setDealAlert(email: String, dealId: Long): r_2<Boolean> {
        // Returned unchanged. Unlike the other calls, nothing is mapped.
        return remoteSource.subscribeDealAlert(email, dealId)
    }

    /**
     * Runs on ioDispatcher so both the token read and the network call stay off the caller's
     * thread. The response is returned as is, with no mapping step.
     */
    override suspend fun getPriceStock(id: Int, variantId: String?, queryId: String?): DealPriceStock {
        return withContext(ioDispatcher) {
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
    ): r_2<DealPriceStock> {
        // The token is read on the caller's thread at call time, not on ioDispatcher.
        val token = preferencesRepository.getAlgoliaToken()
        // The argument order differs from the suspend call above: variantId comes before token
        // here. Keep it matched to this overload.
        return remoteSource.getVariantPriceStock(
            id,
            variantId,
            token,
            queryId,
            sortKey,
            position
        ).o {
            it.asExternalModel()
        }
    }
}
