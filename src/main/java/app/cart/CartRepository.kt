package app.cart

import com.zaldedex.module.network.features.cart.models.response.CartDataResponse
import com.zaldedex.module.network.features.cart.models.response.freight_protection.FreightProtectionResponse
import com.zaldedex.module.network.features.cart.models.response.remove.RemoveItemDataResponse
import com.zaldedex.module.network.features.cart.models.response.updateQty.QtyUpdateDataResponse
import io.reactivex.Single

/**
 * Cart repository interface for managing cart operations
 */
interface CartRepository {
    
    /**
     * Get cart details by cart ID
     * @param cartID The cart ID to fetch details for
     * @return cart data response
     */
    fun getCart(cartID: String?): Single<CartDataResponse>
    
    /**
     * Remove items from cart
     * @param cartID The cart ID
     * @param cartLineIDs List of cart line IDs to remove
     * @return remove response
     */
    fun removeItems(cartID: String?, cartLineIDs: List<Long>): Single<RemoveItemDataResponse>
    
    /**
     * Get cart details for the given post code, suburb and state
     * @param cartID The cart ID
     * @param postCode Postal code
     * @param suburb Suburb
     * @param state State
     * @return updated cart data
     */
    fun setShippingLocation(
        cartID: String?,
        postCode: String,
        suburb: String,
        state: String
    ): Single<CartDataResponse>
    
    /**
     * Update quantity for a cart item
     * @param cartID The cart ID
     * @param cartLineID The cart line ID
     * @param qty New quantity
     * @return update response
     */
    fun updateQuantity(
        cartID: String?,
        cartLineID: Long,
        qty: Int
    ): Single<QtyUpdateDataResponse>
    
    /**
     * Get cart details for the given post code and suburb
     * @param cartID The cart ID
     * @param postCode Postal code
     * @param suburb Suburb
     * @return updated cart data
     */
    fun estimateShipping(
        cartID: String?,
        postCode: String,
        suburb: String
    ): Single<CartDataResponse>
    
    /**
     * Set freight protection for cart
     * @param cartID The cart ID
     * @param addFreightProtection Whether to add freight protection
     * @return freight protection response
     */
    fun setFreightProtection(
        cartID: String,
        addFreightProtection: Boolean
    ): Single<FreightProtectionResponse>
}
