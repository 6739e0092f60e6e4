/*
 * Turns add-to-cart and buy-now arguments into a JSON request body and hands it, with the cart ID,
 * to CartApi. All three methods build the same seven-property JsonObject and serialize it through
 * createJsonBody inherited from JsonBodyFactory. They differ only in which CartApi call receives
 * the body and whether the result comes back as a Single or directly from a suspend call. The cart
 * ID travels as a separate argument and is never placed in the body.
 */
package app.cart

import app.api.CartApi
import app.json.JsonBodyFactory
import com.zaldedex.module.network.features.cart.models.response.add.AddToCartDataResponse
import com.zaldedex.module.network.features.cart.models.response.buy_now.BuyNowResponse
import com.google.gson.JsonObject
import io.reactivex.Single

/**
 * Cart-Add repository implementation using CartApi directly
 */
class CartAddRepositoryImpl(
    private val cartApiServices: CartApi
) : JsonBodyFactory(), CartAddRepository {
    
    override fun addToCartRx(
        cartID: String?,
        quantity: Int,
        dealID: Long?,
        variantID: Int?,
        postCode: String?,
        algoliaUserToken: String?,
        queryId: String?,
        sortKey: String?
    ): Single<AddToCartDataResponse> {
        // Gson's addProperty takes nullable values and stores a null argument as JSON null under
        // its key rather than leaving the key out; note that postCode is sent under
        // PostCodeSuburb.
        val jsonObject = JsonObject().apply {
            addProperty("RequestedQuantity", quantity)
            addProperty("DealID", dealID)
            addProperty("VariantID", variantID)
            addProperty("PostCodeSuburb", postCode)
            addProperty("algoliaUserToken", algoliaUserToken)
            addProperty("queryId", queryId)
            addProperty("sortKey", sortKey)
        }
        
        // The object is serialized to a string before createJsonBody wraps it, so the request
        // carries exactly the keys added above.
        val requestBody = createJsonBody(jsonObject.toString())
        
        return cartApiServices.addToCartRx(cartID, requestBody)
    }
    
    override suspend fun addToCart(
        cartID: String?,
        quantity: Int,
        dealID: Long?,
        variantID: Int?,
        postCode: String?,
        algoliaUserToken: String?,
        queryId: String?,
        sortKey: String?
    ): AddToCartDataResponse {
        // Same payload as addToCartRx; any key change must be made in all three methods to keep
        // them in step.
        val jsonObject = JsonObject().apply {
            addProperty("RequestedQuantity", quantity)
            addProperty("DealID", dealID)
            addProperty("VariantID", variantID)
            addProperty("PostCodeSuburb", postCode)
            addProperty("algoliaUserToken", algoliaUserToken)
            addProperty("queryId", queryId)
            addProperty("sortKey", sortKey)
        }
        
        val requestBody = createJsonBody(jsonObject.toString())
        
        // Unlike addToCartRx, this suspends and returns the response itself rather than a Single.
        return cartApiServices.addToCart(cartID, requestBody)
    }
    
    override fun buyNow(
        cartID: String?,
        quantity: Int,
        dealID: Long?,
        variantID: Int?,
        postCode: String?,
        algoliaUserToken: String?,
        queryId: String?,
        sortKey: String?
    ): Single<BuyNowResponse> {
        // Buy now sends the identical payload; only the endpoint and response type differ.
        val jsonObject = JsonObject().apply {
            addProperty("RequestedQuantity", quantity)
            addProperty("DealID", dealID)
            addProperty("VariantID", variantID)
            addProperty("PostCodeSuburb", postCode)
            addProperty("algoliaUserToken", algoliaUserToken)
            addProperty("queryId", queryId)
            addProperty("sortKey", sortKey)
        }
        
        val requestBody = createJsonBody(jsonObject.toString())
        
        return cartApiServices.buyNow(cartID, requestBody)
    }
}
