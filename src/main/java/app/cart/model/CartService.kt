/*
 * Declares the reactive cart operations. Reads return Flowable streams of the whole cart or of one
 * item group. Each change returns a Single that emits one result or a refreshed CartDetails, while
 * clearCart signals only completion or an error.
 */
package app.cart.model

import app.checkout3.DryzoneItemGroup
import app.sale.model.BlockKnifeSaleErrorGroup
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
interface CartService {

    fun getCartDetails(): Flowable<CartDetails>
    fun getStaleItemGroup(): Flowable<StaleItemGroup>
    fun getDryzoneItemGroup(): Flowable<DryzoneItemGroup>
    fun getBlockKnifeSaleGroup(): Flowable<BlockKnifeSaleErrorGroup>

    fun clearCart(): Completable

    fun updateCartLineQuantity(
        lineItem: LineItem,
        requestedQty: Int
    ): Single<QtyUpdateResult>

    fun removeCartLine(
        cartLineID: Long,
    ): Single<RemoveItemResult>

    fun removeCartLines(
        cartLineIDs: List<Long>,
    ): Single<RemoveItemResult>

    fun refreshCart(): Single<CartDetails>

    fun getFreightProtection(
        addFreightProtection: Boolean
    ): Single<FreightProtection>

    fun updateDeliveryArea(
        postCode: String,
        suburb: String,
    ): Single<CartDetails>

    /**
     * Differs from updateDeliveryArea only by the extra state argument, and both emit a
     * CartDetails.
     */
    fun updateDeliveryAddress(
        postCode: String,
        suburb: String,
        state: String,
    ): Single<CartDetails>
}
