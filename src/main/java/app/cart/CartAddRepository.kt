package app.cart

import com.zaldedex.module.network.features.cart.models.response.add.AddToCartDataResponse
import com.zaldedex.module.network.features.cart.models.response.buy_now.BuyNowResponse
import io.reactivex.Single

/**
 * Cart-Add repository interface for adding items to cart and buy now operations
 */
interface CartAddRepository {
    
    /**
     * Add item to cart
     * @param cartID The cart ID
     * @param quantity Requested quantity
     * @param dealID Deal ID
     * @param variantID Variant ID
     * @param postCode Postal code
     * @param algoliaUserToken Algolia user token
     * @param queryId Query ID
     * @param sortKey Sort key
     * @return add to cart response
     */
    fun addToCartRx(
        cartID: String?,
        quantity: Int,
        dealID: Long?,
        variantID: Int?,
        postCode: String?,
        algoliaUserToken: String?,
        queryId: String?,
        sortKey: String?
    ): Single<AddToCartDataResponse>
    
    /**
     * Add item to cart (suspended function version)
     * @param cartID The cart ID
     * @param quantity Requested quantity
     * @param dealID Deal ID
     * @param variantID Variant ID
     * @param postCode Postal code
     * @param algoliaUserToken Algolia user token
     * @param queryId Query ID
     * @param sortKey Sort key
     * @return AddToCartDataResponse
     */
    suspend fun addToCart(
        cartID: String?,
        quantity: Int,
        dealID: Long?,
        variantID: Int?,
        postCode: String?,
        algoliaUserToken: String?,
        queryId: String?,
        sortKey: String?
    ): AddToCartDataResponse
    
    /**
     * Buy now functionality
     * @param cartID The cart ID
     * @param quantity Requested quantity
     * @param dealID Deal ID
     * @param variantID Variant ID
     * @param postCode Postal code
     * @param algoliaUserToken Algolia user token
     * @param queryId Query ID
     * @param sortKey Sort key
     * @return buy now response
     */
    fun buyNow(
        cartID: String?,
        quantity: Int,
        dealID: Long?,
        variantID: Int?,
        postCode: String?,
        algoliaUserToken: String?,
        queryId: String?,
        sortKey: String?
    ): Single<BuyNowResponse>
}
