/*
 * Declares product-details lookups, by numeric id with optional listing context or by URL, each
 * emitting the details paired with the deal, price and stock data.
 */
package app.repository2

import com.zaldedex.module.domain.features.productdetails.model.DealPriceStock
import com.zaldedex.module.domain.features.productdetails.model.ProductDetails
import io.reactivex.Single

interface ProductDetailsRepository {
    fun getProductDetails(
        id: Int,
        linkType: Int,
        variantId: String?,
        queryId: String?,
        sortKey: String?,
        position: String?
    ): Single<Pair<ProductDetails, DealPriceStock>>

    fun getProductDetailsByUrl(url: String): Single<Pair<ProductDetails, DealPriceStock>>
}
