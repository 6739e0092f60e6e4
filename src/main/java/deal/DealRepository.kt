/*
 * Declares how product details, deal price and stock, and deal alerts are fetched. Every call
 * returns an RxJava Single, which emits one value or an error, except getPriceStock. That one is a
 * suspend function that returns the price and stock directly.
 */
package deal

import com.zaldedex.module.domain.features.productdetails.model.DealPriceStock
import com.zaldedex.module.domain.features.productdetails.model.ProductDetails
import io.reactivex.Single

interface DealRepository {
    fun getProductDetailsViaUrl(url: String): Single<ProductDetails>

    fun getDealPriceStock(url: String): Single<DealPriceStock>

    fun getProductDetails(id: Int, linkType: Int): Single<ProductDetails>

    fun setDealAlert(email: String, dealId: Long): Single<Boolean>

    suspend fun getPriceStock(id: Int, variantId: String?, queryId: String?): DealPriceStock

    fun getDealPriceStock(
        id: Int,
        variantId: String?,
        queryId: String?,
        sortKey: String?,
        position: String?
    ): Single<DealPriceStock>
}
