/*
 * Implements CartRepository as a thin pass-through to CartApi, with each method making one API
 * call and returning its Single unchanged. Cart reads, shipping location and shipping estimate all
 * use getCartDetails overloads that differ by how many location arguments are passed. Removal,
 * quantity and freight protection calls first wrap their arguments in request objects.
 */
package app.cart

import app.api.CartApi
import com.zaldedex.module.network.features.cart.models.request.FreightProtectionRequest
import com.zaldedex.module.network.features.cart.models.request.QtyUpdateRequest
import com.zaldedex.module.network.features.cart.models.request.RemoveItemRequest
import com.zaldedex.module.network.features.cart.models.response.CartDataResponse
import com.zaldedex.module.network.features.cart.models.response.freight_protection.FreightProtectionResponse
import com.zaldedex.module.network.features.cart.models.response.remove.RemoveItemDataResponse
import com.zaldedex.module.network.features.cart.models.response.updateQty.QtyUpdateDataResponse
import io.reactivex.Single

/**
 * Cart repository implementation using CartApi directly
 */
class CartDetailsRemoteSource(
    private val cartApiServices: CartApi
) : CartRepository {
    
    override fun getCart(cartID: String?): Single<CartDataResponse> {
        return cartApiServices.getCartDetails(cartID)
    }
    
    /**
     * All line IDs go in a single RemoveItemRequest, so several lines are removed with one call;
     * an empty list is still sent.
     */
    override fun removeItems(cartID: String?, cartLineIDs: List<Long>): Single<RemoveItemDataResponse> {
        val request = RemoveItemRequest(ids = cartLineIDs)
        return cartApiServices.removeItem(cartID, request)
    }
    
    override fun setShippingLocation(
        cartID: String?,
        postCode: String,
        suburb: String,
        state: String
    ): Single<CartDataResponse> {
        // Setting the shipping location is a cart-details fetch with postcode, suburb and state;
        // estimateShipping below uses the same call without state.
        return cartApiServices.getCartDetails(cartID, postCode, suburb, state)
    }
    
    override fun updateQuantity(
        cartID: String?,
        cartLineID: Long,
        qty: Int
    ): Single<QtyUpdateDataResponse> {
        val request = QtyUpdateRequest(qty = qty, cartLineItemId = cartLineID)
        return cartApiServices.updateQuantity(cartID, request)
    }
    
    override fun estimateShipping(
        cartID: String?,
        postCode: String,
        suburb: String
    ): Single<CartDataResponse> {
        return cartApiServices.getCartDetails(cartID, postCode, suburb)
    }
    
    override fun setFreightProtection(
        cartID: String,
        addFreightProtection: Boolean
    ): Single<FreightProtectionResponse> {
        val request = FreightProtectionRequest(addFreightProtection = addFreightProtection)
        return cartApiServices.updateFreightProtection(cartID, request)
    }
}
